// Stands in for the ads SDK's ad-policy parcel, written into other parcels; it carries no fields here.
package app.ads;

import android.os.Parcel;

import parcel.BaseParcelable;

public class AdPolicyParcel extends BaseParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
