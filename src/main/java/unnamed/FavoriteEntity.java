package unnamed;

/**
 * A wallpaper marked as favourite, and when (epoch milliseconds).
 */
public final class FavoriteEntity {
    public final String wallpaperId;
    public final long time;

    public FavoriteEntity(String wallpaperId, long time) {
        this.wallpaperId = wallpaperId;
        this.time = time;
    }
}
