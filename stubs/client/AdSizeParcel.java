// Stands in for the ads SDK's AdSizeParcel, written into other parcels; it carries no fields here.
package client;

import android.os.Parcel;

import parcel.BaseParcelable;

public class AdSizeParcel extends BaseParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
