/*
 * Supplies the two DAO accessors that AppDatabase declares, each creating its DAO on first use
 * with double-checked locking on this database so every caller shares one instance. getCallbacks
 * exposes the callback list that AppDatabase.getInstance copies from the configuration.
 */
package com.obsano.hdwallpapers.models;

import java.util.List;

import unnamed.FavoriteDao;
import unnamed.RecentDao;
import unnamed.RecentQueries;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile FavoriteDao _favoriteDao;

  public volatile RecentQueries _wallpaperDao;

  @Override
  public FavoriteDao favoriteDao() {
    // The volatile field plus a second check inside the lock means two threads racing here still
    // create only one FavoriteDao.
    if (_favoriteDao == null) {
      synchronized (this) {
        if (_favoriteDao == null) {
          _favoriteDao = new FavoriteDao(this);
        }
      }
    }
    return _favoriteDao;
  }

  @Override
  public RecentQueries wallpaperDao() {
    if (_wallpaperDao == null) {
      synchronized (this) {
        if (_wallpaperDao == null) {
          // The field is typed RecentQueries, but the object created is a RecentDao.
          _wallpaperDao = new RecentDao(this);
        }
      }
    }
    return _wallpaperDao;
  }

  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }
}
