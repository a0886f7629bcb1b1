package unnamed;

/**
 * Another app of the developer: its name, image address and store link.
 */
public final class AppInfo {
    public final String name;
    public final String img;
    public final String urlapp;

    public AppInfo(String name, String img, String urlapp) {
        this.name = name;
        this.img = img;
        this.urlapp = urlapp;
    }
}
