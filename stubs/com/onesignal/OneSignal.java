// Stand-in for the OneSignal push SDK: g and f are the log levels; nothing is registered or prompted.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static int g;
    public static int f;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void promptForPushNotifications(boolean fallbackToSettings, Object handler) {
    }
}
