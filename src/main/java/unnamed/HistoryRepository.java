/*
 * Gives screens access to the recent-wallpapers table through the database's wallpaperDao.
 */
package unnamed;

import android.app.Application;

import com.obsano.hdwallpapers.models.AppDatabase;

public final class HistoryRepository {
    public final RecentQueries historyDao;

    public HistoryRepository(Application application) {
        historyDao = AppDatabase.getInstance(application).wallpaperDao();
    }

    /**
     * Records a seen wallpaper; one seen before moves to its new time.
     */
    public static final class InsertAsyncTask extends DaoTask<Recent, Void> {
        public InsertAsyncTask(RecentQueries dao) {
            super(item -> {
                // Runs before insert, so the row for this id is removed first and the new row does
                // not clash with an existing one on the id primary key.
                dao.delete(item);
                dao.insert(item);
                return null;
            });
        }
    }
}
