/*
 * Gives screens access to the favourites table. getFavorite reads on the calling thread. The
 * nested tasks run insert, delete and read-all through DaoTask, off the main thread, on the item
 * passed to execute.
 */
package unnamed;

import android.app.Application;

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

    public static final class InsertAsyncTask extends DaoTask<FavoriteEntity, Void> {
        public InsertAsyncTask(FavoriteDao dao) {
            // Returns null because the task's result type is Void.
            super(item -> {
                dao.insert(item);
                return null;
            });
        }
    }

    public static final class DeleteAsyncTask extends DaoTask<FavoriteEntity, Void> {
        public DeleteAsyncTask(FavoriteDao dao) {
            super(item -> {
                dao.delete(item);
                return null;
            });
        }
    }

    public static final class GetAllFavoritesTask extends DaoTask<String, List<FavoriteEntity>> {
        public GetAllFavoritesTask(FavoriteDao dao) {
            // Reads every favourite whatever parameter execute is given, including none.
            super(unused -> dao.getAll());
        }
    }
}
