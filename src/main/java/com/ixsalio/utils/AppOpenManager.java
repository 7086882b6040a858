/*
 * Loads and shows an app-open ad for the whole process. Activity lifecycle callbacks keep
 * currentActivity pointing at the latest created, started or resumed activity. A process-level
 * ON_START, delivered through the lifecycle adapter, tries to show the held ad over that activity
 * unless it is the splash. An ad is loaded at construction, when a splash is created, and after
 * any show attempt that finds no ad or finds one already showing. A shown ad gets an
 * AppOpenContentCallback built from this manager.
 */
package com.ixsalio.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixsalio.tools.MyApplication;
import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.SplashActivity;

import callbacks.AppOpenContentCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and shared across the process. While it is true, showAdIfAvailable refuses to show
     * and only asks for a load.
     */
    public static boolean isShowingAd = false;
    public final MyApplication application;
    /**
     * Set on create, start and resume, and cleared when any activity is destroyed, even one that
     * is not current. A show can then be skipped until the next start or resume sets it again.
     */
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;

    /**
     * Registers for both activity and process lifecycle events, then starts the first load at
     * once.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    /**
     * A load starts only when no ad is held. A call made while an earlier load is still running
     * starts another request.
     */
    public void loadAd() {
        if (!isAdAvailable()) {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Only logged: appOpenAd stays null, so the next show attempt triggers a new
                    // load.
                    Log.i("AppOpenManager", "error :" + loadAdError.getMessage() + " " + loadAdError.toString());
                }

                @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                public void onAdLoaded(AppOpenAd ad) {
                    Log.i("AppOpenManager", "add loaded");
                    AppOpenManager.this.appOpenAd = ad;
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(this.application, this.application.getString(R.string.appopen), adRequest, 1, this.loadCallback);
        }
    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null;
    }

    /**
     * When an ad is showing or none is held, this calls loadAd and returns. If an ad is already
     * held, that load does nothing. With no current activity, nothing is shown and the ad stays
     * held for the next attempt.
     */
    public void showAdIfAvailable() {
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad. " + isAdAvailable());
            loadAd();

            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this);

        if (this.currentActivity != null) {
            this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            this.appOpenAd.show(this.currentActivity);
        }
    }

    /** Called by HomeActivity once it is created. */
    public void showAdOnHome() {
        showAdIfAvailable();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.currentActivity = activity;
        if (activity instanceof SplashActivity) {

            loadAd();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "onStart " + this.currentActivity);
        // This runs each time the app comes to the foreground. Skipping the splash keeps the ad
        // from covering it on a cold start.
        if (!(this.currentActivity instanceof SplashActivity)) {
            showAdIfAvailable();
        }
    }
}
