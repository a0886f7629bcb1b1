package com.obsano.hdwallpapers.models;

import java.util.List;

import unnamed.FavoriteDao;
import unnamed.WallpaperDao;

/**
 * AppDatabase.getInstance finds this class by name, so its name and package must not change.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile FavoriteDao _favoriteDao;

  public volatile WallpaperDao _wallpaperDao;

  /**
   * Returns the database's own callback list, not a copy.
   */
  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }
}
