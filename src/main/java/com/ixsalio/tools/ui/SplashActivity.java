/*
 * Shows an edge-to-edge splash screen, sets up OneSignal push when notifications are allowed, and
 * after 3.5 seconds opens HomeActivity and finishes itself. The handler is kept in a field so
 * onDestroy can cancel that pending launch. Permission results with request code 888 are handled
 * separately: once granted they go straight to HomeActivity, and otherwise the permission is
 * requested again on API 33 and above.
 */
package com.ixsalio.tools.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.onesignal.OneSignal;
import com.ixsalio.tools.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * A field rather than a local, so onDestroy can reach the delayed runnable and cancel it.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // With fitting turned off, the splash layout draws behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // On API 33 and above POST_NOTIFICATIONS is a runtime permission, so OneSignal is set up
        // only when it is already granted. Below that it is granted at
        // install and setup always runs.
        if (Build.VERSION.SDK_INT > 32) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                OneSignal.g = 7;
                OneSignal.f = 1;
                OneSignal.initWithContext(this);
                OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
                OneSignal.promptForPushNotifications(false, null);
            }
        } else {
            OneSignal.g = 7;
            OneSignal.f = 1;
            OneSignal.initWithContext(this);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
            OneSignal.promptForPushNotifications(false, null);
        }

        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so the runnable runs on the UI thread.
        this.handler = new Handler();
        // Finishing after the launch takes the splash off the back stack, so Back from
        // HomeActivity does not return here.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), HomeActivity.class));
                SplashActivity.this.finish();
            }
        }, 3500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message, so a splash destroyed before 3500 ms, for example by a
        // back press, does not open HomeActivity afterwards.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("bjdbjbjc", "=1=" + requestCode);
        Log.e("bjdbjbjc", "=2=" + requestCode);
        // Only code 888 is handled. The grant is read with checkSelfPermission instead of
        // grantResults.
        if (requestCode == 888) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
                return;
            }
            // A denial asks again with the same code, so the next answer also comes back to this
            // method. Any exception from the request is ignored.
            try {
                if (Build.VERSION.SDK_INT > 32) {
                    Log.e("bjdbjbjc", "=22=");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 888);
                }
            } catch (Exception e) {
            }
        }
    }
}
