// Stands in for Play services' AbstractSafeParcelable: a Parcelable with no special contents.
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
