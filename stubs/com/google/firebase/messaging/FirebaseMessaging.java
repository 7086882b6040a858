// Stand-in for FirebaseMessaging: d is its context; nothing is sent or received.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {

    public Context d;
    public AutoInit g;

    public void g() {
    }

    public static class AutoInit {

        public boolean b() {
            return false;
        }
    }
}
