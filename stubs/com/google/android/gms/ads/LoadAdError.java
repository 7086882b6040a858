// Stand-in for AdMob's LoadAdError: the "no ad" answer of the stand-in loaders.
package com.google.android.gms.ads;

public class LoadAdError {

    public String getMessage() {
        return "No ad to show.";
    }

    @Override
    public String toString() {
        return "LoadAdError: " + getMessage();
    }
}
