// Stands in for the ads SDK's generated AdResponseParcel creator; only writing is part of the stand-in.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class AdResponseParcelCreator implements Parcelable.Creator<AdResponseParcel> {
    @Override
    public AdResponseParcel createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("AdResponseParcel is only written here");
    }

    @Override
    public AdResponseParcel[] newArray(int size) {
        return new AdResponseParcel[size];
    }
}
