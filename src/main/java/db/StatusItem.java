/*
 * Carries one status's location and selection flag between screens as a Parcelable, writing the
 * path and then the flag as one byte.
 */
package db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file: its path (a file path, or a content URI string on API 30 and up) and whether it
 * is selected. Passed to the preview screen in a parcelable list.
 */
public class StatusItem implements Parcelable {
    public String path;
    public boolean selected;

    public StatusItem(String path) {
        this.path = path;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * would misread the data.
     */
    protected StatusItem(Parcel in) {
        path = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<StatusItem> CREATOR = new Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            return new StatusItem(in);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // Written as 1 or 0; on reading, any nonzero byte becomes true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
