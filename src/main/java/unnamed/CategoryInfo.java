/*
 * A parcelable category that carries its whole wallpaper list when passed between screens, as the
 * categories page does in an intent extra.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category of the catalogue with its wallpapers.
 */
public final class CategoryInfo implements Parcelable {
    public final boolean isDirectLink;
    public final String id;
    public final String name;
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();

    public CategoryInfo(boolean isDirectLink, String id, String name) {
        this.isDirectLink = isDirectLink;
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order (flag, id, name, list) must match the reads in createFromParcel
        // exactly, and the flag travels as 1 or 0.
        dest.writeInt(isDirectLink ? 1 : 0);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(wallpapers);
    }

    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readInt and the two readString calls
            // consume the flag, id and name in written order.
            CategoryInfo info = new CategoryInfo(in.readInt() == 1, in.readString(), in.readString());
            // Fills the final, initially empty wallpapers list in place.
            in.readTypedList(info.wallpapers, WallpaperItem.CREATOR);
            return info;
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
