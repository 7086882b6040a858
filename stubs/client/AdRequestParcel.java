// Stands in for the ads SDK's AdRequestParcel, written into other parcels; it carries no fields here.
package client;

import android.os.Parcel;

import parcel.BaseParcelable;

public class AdRequestParcel extends BaseParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
