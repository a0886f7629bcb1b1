package unnamed;

/**
 * A wallpaper seen on the detail screen, and when (epoch milliseconds).
 */
public final class Recent {
    public final String id;
    public final long createdAt;

    public Recent(String id, long createdAt) {
        this.id = id;
        this.createdAt = createdAt;
    }
}
