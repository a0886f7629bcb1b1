package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import com.obsano.hdwallpapers.models.AppDatabase;

public final class HistoryRepository {
    public final RecentQueries historyDao;

    public HistoryRepository(Application application) {
        historyDao = AppDatabase.getInstance(application).wallpaperDao();
    }

    /**
     * Records a seen wallpaper; one seen before moves to its new time.
     */
    public static final class InsertAsyncTask extends AsyncTask<Recent, Void, Void> {
        private final RecentQueries dao;

        public InsertAsyncTask(RecentQueries dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Recent... items) {
            dao.delete(items[0]);
            dao.insert(items[0]);
            return null;
        }
    }
}
