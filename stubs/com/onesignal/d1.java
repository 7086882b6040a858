// Stand-in for a OneSignal event handler and for the SafeParcelWriter statics under the same name: writes nothing.
package com.onesignal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class d1 {

    public static int A(Parcel parcel, int fieldId) {
        return 0;
    }

    public static void F(Parcel parcel, int start) {
    }

    public static void r(Parcel parcel, int fieldId, Bundle value, boolean writeNull) {
    }

    public static void u(Parcel parcel, int fieldId, Parcelable value, int flags, boolean writeNull) {
    }

    public static void v(Parcel parcel, int fieldId, String value, boolean writeNull) {
    }

    public static void x(Parcel parcel, int fieldId, List value, boolean writeNull) {
    }
}
