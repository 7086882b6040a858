// Stand-in for Android-Image-Cropper's CropImage: holds the crop screen's result type.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    /** What the crop screen hands back: the cropped picture's Uri in `r`, or the error. */
    public static class ActivityResult implements Parcelable {
        public final Uri r;
        /**
         * The library keeps the error as an Exception; here only its text is kept.
         */
        public final String error;

        public ActivityResult(Uri uri, String error) {
            this.r = uri;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            r = in.readParcelable(Uri.class.getClassLoader());
            error = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(r, flags);
            dest.writeString(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
