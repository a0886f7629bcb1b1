package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.obsano.hdwallpapers.models.AppDatabase;

import java.util.List;

public final class FavoriteRepository {
    public final FavoriteDao favoriteDao;

    public FavoriteRepository(Application application) {
        favoriteDao = AppDatabase.getInstance(application).favoriteDao();
    }

    public FavoriteEntity getFavorite(String wallpaperId) {
        return favoriteDao.getFavorite(wallpaperId);
    }

    public static final class InsertAsyncTask extends AsyncTask<FavoriteEntity, Void, Void> {
        private final FavoriteDao dao;

        public InsertAsyncTask(FavoriteDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(FavoriteEntity... items) {
            dao.insert(items[0]);
            return null;
        }
    }

    public static final class DeleteAsyncTask extends AsyncTask<FavoriteEntity, Void, Void> {
        private final FavoriteDao dao;

        public DeleteAsyncTask(FavoriteDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(FavoriteEntity... items) {
            dao.delete(items[0]);
            return null;
        }
    }

    public static final class GetAllFavoritesTask extends AsyncTask<String, Void, List<FavoriteEntity>> {
        private final FavoriteDao dao;

        public GetAllFavoritesTask(FavoriteDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<FavoriteEntity> doInBackground(String... unused) {
            return dao.getAll();
        }
    }
}
