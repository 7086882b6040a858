/*
 * Routes process lifecycle events to AppOpenManager. Only ON_START is acted on, by calling
 * onStart, and only in the non-ON_ANY pass. An optional MethodCallsLogger can stop a repeat call
 * within the same dispatch.
 */
package com.ixsalio.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // The logger can be null, and then onStart runs without any duplicate check.
        boolean hasLogger = logger != null;
        // The ON_ANY pass runs handlers for every event. This observer has none, so that pass does
        // nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // skip when the logger reports onStart as already called
                if (hasLogger) {
                    // approveCall records the method name with its call type and returns false if
                    // that pair was already recorded during this dispatch.
                    if (!logger.approveCall("onStart", 1)) {
                        return;
                    }
                }
                this.appOpenManager.onStart();
            }
        }
    }
}
