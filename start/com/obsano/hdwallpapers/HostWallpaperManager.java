package com.obsano.hdwallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper service. Robolectric 4.18.1's own WallpaperManager shadow names a class that
 * SDK 35 lacks (android.app.wallpaper.WallpaperDescription) and so cannot load; robolectric.properties
 * puts this one in its place. It keeps the bitmap set for each screen.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager {
    private final Map<Integer, Bitmap> bitmaps = new ConcurrentHashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        for (int screen : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & screen) != 0) {
                bitmaps.put(screen, bitmap);
            }
        }
        return bitmaps.size();
    }

    /** The bitmap set for the screen (FLAG_SYSTEM or FLAG_LOCK), or null. */
    public Bitmap getBitmap(int screen) {
        return bitmaps.get(screen);
    }
}
