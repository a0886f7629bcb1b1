/*
 * A SparseArray of Parcelable values that can itself be written to a Parcel and read back through
 * CREATOR. It is written as its size, then an int array of keys, then a Parcelable array of
 * values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public ParcelableSparseArray() {}

    public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
        int size = parcel.readInt();
        int[] keys = new int[size];
        // Reads must follow the write order of writeToParcel: count, then keys, then values.
        parcel.readIntArray(keys);
        Parcelable[] parcelables = parcel.readParcelableArray(loader);
        for (int i = 0; i < size; i++) {
            put(keys[i], parcelables[i]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int count = size();
        int[] keys = new int[count];
        Parcelable[] values = new Parcelable[count];
        // keyAt and valueAt share an index, so keys[i] and values[i] stay paired for the put loop
        // on reading.
        for (int i = 0; i < count; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        dest.writeInt(count);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR =
            new Parcelable.ClassLoaderCreator<ParcelableSparseArray>() {
                @Override
                public ParcelableSparseArray createFromParcel(Parcel in) {
                    // This overload passes a null loader, while the two-argument one forwards the
                    // caller's loader to readParcelableArray.
                    return new ParcelableSparseArray(in, null);
                }

                @Override
                public ParcelableSparseArray[] newArray(int size) {
                    return new ParcelableSparseArray[size];
                }

                @Override
                public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
                    return new ParcelableSparseArray(in, loader);
                }
            };
}
