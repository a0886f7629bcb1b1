/*
 * Carries a catalogue version along with the other apps and categories it lists; all three are
 * fixed once built.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The loaded catalogue.
 */
public final class ConfigResponse {
    public final int version;
    public final ArrayList<AppInfo> apps;
    public final ArrayList<CategoryInfo> categories;

    public ConfigResponse(int version, ArrayList<AppInfo> apps, ArrayList<CategoryInfo> categories) {
        this.version = version;
        this.apps = apps;
        this.categories = categories;
    }
}
