// Stand-in for Play services' LifecycleCallback.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class LifecycleCallback {

    public void d(Bundle state) {
    }

    public void g() {
    }

    public void e() {
    }

    public void h() {
    }
}
