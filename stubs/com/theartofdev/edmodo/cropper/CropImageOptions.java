// Stand-in for Android-Image-Cropper's CropImageOptions: the options the crop screen is started with, under the field names EditActivity sets.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CropImageOptions implements Parcelable {
    public boolean x;
    public boolean e0;
    public boolean y;
    /** Label of the confirm button. */
    public CharSequence k0 = "Crop";
    /** Colour laid over the picture outside the crop window. */
    public int M = 0x99000000;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        x = in.readByte() != 0;
        e0 = in.readByte() != 0;
        y = in.readByte() != 0;
        k0 = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        M = in.readInt();
    }

    /** validate: the confirm button needs a label. */
    public void a() {
        if (TextUtils.isEmpty(k0)) {
            throw new IllegalArgumentException("Cannot set an empty crop button label");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (x ? 1 : 0));
        dest.writeByte((byte) (e0 ? 1 : 0));
        dest.writeByte((byte) (y ? 1 : 0));
        TextUtils.writeToParcel(k0, dest, flags);
        dest.writeInt(M);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
