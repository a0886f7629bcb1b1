package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper of the catalogue. Its id is the address of its image, so an item rebuilt from a
 * stored id shows the same image.
 */
public final class WallpaperItem implements Parcelable {
    public final String id;

    public WallpaperItem(String id) {
        this.id = id;
    }

    public String getUrl() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Parcelable.Creator<WallpaperItem> CREATOR = new Parcelable.Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in.readString());
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
