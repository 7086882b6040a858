/*
 * Sets up process-wide services once, in a fixed order inside onCreate, before any activity runs:
 * the ad SDK with a test-device request configuration, the AppOpenManager used by the home screen,
 * analytics, a d1 handler registered with EventDispatcher, the MultiDex step, an image loader
 * configuration, and three silent notification channels. Results are published through static
 * fields, so activities can reach them without a reference to this object. The image loader part
 * fills every unset builder field with a default, then installs the built configuration into a
 * singleton that keeps only the first one it receives.
 */
package com.ixsalio.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.d1;
import com.ixsalio.utils.AppOpenManager;

import e8.f_2;

import events.EventDispatcher;

import i1.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import p4.m_2;

import q9.d_2;

import u4.b_2;
import u4.c_2;

import w4.r2_2;

public class MyApplication extends Application {

    /**
     * Application context, assigned in onCreate and null until then; static so code without a
     * Context can reach it.
     */
    public static Context mainContext;

    /**
     * Holds the same application context as mainContext, assigned a few lines after it.
     */
    public static Context appContext;

    /**
     * Read by HomeActivity, which calls showAdOnHome on it; Application.onCreate runs before any
     * activity is created, so it is set by then.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //region FOR ADS
        MobileAds.initialize(this, new c_2() {
            // The initialization status is ignored, so nothing below waits for the ad SDK to
            // finish.
            @Override
            public void a(b_2 initializationStatus) {
            }
        });

                List<String> testDeviceIds = new ArrayList<>();
                List<String> deviceIds = Arrays.asList("85832A8EB78C7E5169FC6BDD2902C472");
                testDeviceIds.clear();
                if (deviceIds != null) {
                    testDeviceIds.addAll(deviceIds);
                }
                m_2 configuration = new m_2(-1, -1, null, testDeviceIds);
                // Store the request configuration in the shared ads settings
                r2_2 adsSettings = r2_2.b();
                // The configuration is written to g while holding the settings' lock e, so any
                // reader that takes the same lock sees either the old value or the new one.
                synchronized (adsSettings.e) {
                    adsSettings.g = configuration;
                }

        //endregion
        appOpenManager =new AppOpenManager(this);
        f_2.a().b(true);
        FirebaseAnalytics.getInstance(this);

        f_2.a().b(true);
        final d1 eventHandler = new d1();
        EventDispatcher.b(eventHandler);

        // MultiDex installation
        Log.i("MultiDex", "Installing application");
        // When a_2.b is true only a log line is written; otherwise the APK source dir and the data
        // dir are passed to a_2.c under the secondary-dexes name.
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // A Context that cannot give ApplicationInfo is handled like a missing one:
                    // logged, and the install skipped instead of failing.
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
                            "secondary-dexes", "", true);
                    Log.i("MultiDex", "install done");
                }
            } catch (Exception e) {
                // Any other failure is logged and rethrown as a RuntimeException carrying the
                // original message, so startup stops rather than continuing without the install.
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }

        mainContext = getApplicationContext();

        new Handler(mainContext.getMainLooper());
        appContext = getApplicationContext();


        // Double-checked locking: the second null check inside the class lock stops two threads
        // that both saw null from each creating an instance.
        if (q9.c_2.b == null) {
            synchronized (q9.c_2.class) {
                if (q9.c_2.b == null) {
                    q9.c_2.b = new q9.c_2();
                }
            }
        }
        q9.c_2 imageLoader=q9.c_2.b;
        q9.d_2.b_2 config = new q9.d_2.b_2(getApplicationContext());
        q9.b_2.b_3 op=new q9.b_2.b_3();
        op.f=true;
        op.c=true;
        op.a=R.drawable.nophotos;
        op.b= R.drawable.nophotos;
        op.e=0;
        config.n = new q9.b_2(op, null);
        config.b = 480;
        config.c = 800;

        // This runs before d and e get defaults, so it can only fire if the builder already
        // carried them.
        if (config.d != null || config.e != null) {
            a1.d_2.m(Log.WARN, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.h = 5;

        // Fill in defaults for everything not configured above
        if (config.d == null) {
            // When d is absent it is built from the fixed arguments (5, 3, 1); when it was already
            // present, f records that. e follows the same rule, with h (5) as its first argument
            // and g as its flag.
            config.d = q9.a_2.a(5, 3, 1);
        } else {
            config.f = true;
        }
        if (config.e == null) {
            config.e = q9.a_2.a(config.h, 3, 1);
        } else {
            config.g = true;
        }
        if (config.j == null) {
            if (config.k == null) {
                config.k = new com.bumptech.glide.manager.f_2();
            }
            Context cacheContext = config.a;
            com.bumptech.glide.manager.f_2 fileNameGenerator = config.k;
            File cacheDir = a1.d_2.j(cacheContext, false);
            File imagesDir = new File(cacheDir, "uil-images");
            // The uil-images subfolder is used when it already exists or mkdir succeeds; otherwise
            // the cache directory itself becomes the reserve.
            File reserveDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheDir;
            File individualCacheDir = a1.d_2.j(cacheContext, true);
            config.j = new n9.b_2(individualCacheDir, reserveDir, fileNameGenerator);
        }
        if (config.i == null) {
            Context memoryContext = config.a;
            ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            boolean largeHeap = (memoryContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
            // One eighth of the per-app heap class, in bytes, using the large class when the
            // manifest requests a large heap. For example, a memory class of 256 gives 256 *
            // 1048576 / 8 = 33554432 bytes, which is 32 MB.
            int memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            config.i = new p9.a_2(memoryCacheSize);
        }
        if (config.l == null) {
            Context downloaderContext = config.a;
            config.l = new t9.a_2(downloaderContext);
        }
        if (config.m == null) {
            config.m = new s9.a_2(false);
        }
        if (config.n == null) {
            q9.b_2.b_3 defaultOptions = new q9.b_2.b_3();
            config.n = new q9.b_2(defaultOptions, null);
        }

        d_2 configBuild = new d_2(config, null);
        synchronized (imageLoader) {
            // Only the first initialization stores a configuration in a; a later call leaves it
            // unchanged and only logs.
            if (imageLoader.a== null) {
                Object[] arg = {};
                if (a1.d_2.C) {
                    a1.d_2.m(Log.DEBUG, null, "Initialize ImageLoader with configuration", arg);
                }
                Collections.synchronizedMap(new HashMap<>());
                new WeakHashMap<>();
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                Executors.newCachedThreadPool(new q9.a_2.a_3(Thread.NORM_PRIORITY, "uil-pool-d-"));
                imageLoader.a=configBuild;
            } else {
                a1.d_2.m(Log.WARN, null, "Try to initialize ImageLoader which had already been initialized before. "
                        + "To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.", new Object[0]);
            }
        }

        // Notification channels exist from API 26, so older versions skip this block. All three
        // channels have a null sound, and foreground uses IMPORTANCE_MIN. Creating a channel again
        // on a later launch keeps the user's settings for that ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("foreground", getString(R.string.channel_foreground), NotificationManager.IMPORTANCE_MIN);
            channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel("notify", getString(R.string.channel_notify), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);

            channel = new NotificationChannel("access", getString(R.string.channel_access), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        final Thread.UncaughtExceptionHandler originHandler = Thread.getDefaultUncaughtExceptionHandler();
    }
}
