/*
 * Robolectric tests for three internals: how DataCollectionConfig picks its data-collection flag,
 * how NativeSessionController holds session calls until its bridge is provided, and how
 * MainHandlers builds handlers on a looper. The first test changes the package's manifest
 * meta-data and then device-protected shared preferences, so its assertions only hold in the order
 * written. RecordingBridge logs every call as a string, and that log doubles as its record of
 * which sessions are open.
 */
package internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.threading.MainHandlers;
import components.OptionalProvider;
import crashlytics.NativeSessionBridge;
import crashlytics.NativeSessionController;
import crashlytics.SessionFileProvider;
import datacollection.DataCollectionConfig;
import model.SessionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataCollectionConfig, NativeSessionController and MainHandlers under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class InternalsComponentsTest {
    /**
     * The same string serves as the manifest meta-data key and the preference key.
     */
    private static final String KEY = "firebase_data_collection_default_enabled";

    @Test
    public void dataCollectionReadsPrefsThenManifestThenDefaultsToEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        // With neither a stored preference nor manifest meta-data, the flag is true.
        assertTrue(new DataCollectionConfig(context, "app1", null).dataCollectionEnabled);

        // Robolectric's mutable package info lets the test add meta-data after the app has
        // started, and configs built afterwards see it.
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putBoolean(KEY, false);
        assertFalse(new DataCollectionConfig(context, "app1", null).dataCollectionEnabled);

        // A stored choice, kept in device-protected storage per key, wins over the manifest.
        context.createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:app2", 0)
                .edit().putBoolean(KEY, true).commit();
        // The stored preference is looked up per name, so "app2" finds true while "app1" still
        // falls back to the manifest's false.
        assertTrue(new DataCollectionConfig(context, "app2", null).dataCollectionEnabled);
        assertFalse(new DataCollectionConfig(context, "app1", null).dataCollectionEnabled);
    }

    /** The native crash component as the library hands it in. */
    private static final class RecordingBridge implements NativeSessionBridge {
        /**
         * Each open adds two entries, the session and then generator with start time, so positions
         * in the log count them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * One shared instance, so getSession's result can be compared by identity.
         */
        final SessionFileProvider files = new SessionFileProvider() {};
        SessionData lastData;

        @Override
        public boolean hasOpenSession(String sessionId) {
            // A session counts as open when an "open" entry for it is in the log.
            return calls.contains("open " + sessionId);
        }

        @Override
        public void openSession(String sessionId, String generator, long startedAtSeconds, SessionData sessionData) {
            calls.add("open " + sessionId);
            calls.add(generator + " " + startedAtSeconds);
            lastData = sessionData;
        }

        @Override
        public void finalizeSession(String sessionId) {
            calls.add("finalize " + sessionId);
        }

        @Override
        public SessionFileProvider getSession(String sessionId) {
            return files;
        }
    }

    @Test
    public void nativeSessionCallsWaitForTheComponent() {
        OptionalProvider<NativeSessionBridge> provider = new OptionalProvider<>();
        NativeSessionController controller = new NativeSessionController(provider);
        SessionData data = new SessionData();
        // With no component yet, both calls are held: hasOpenSession is false and getSession
        // returns the shared no-op provider.
        controller.openSession("s1", "gen", 42L, data);
        controller.finalizeSession("s0");
        assertFalse(controller.hasOpenSession("s1"));
        assertSame(NativeSessionController.NO_OP_SESSION, controller.getSession("s1"));

        RecordingBridge bridge = new RecordingBridge();
        // Providing the bridge replays the held calls in their original order, open before
        // finalize, with the very same SessionData object.
        provider.set(() -> bridge);
        assertEquals(Arrays.asList("open s1", "gen 42", "finalize s0"), bridge.calls);
        assertSame(data, bridge.lastData);
        assertTrue(controller.hasOpenSession("s1"));
        assertSame(bridge.files, controller.getSession("s1"));

        controller.finalizeSession("s1");
        // Index 3 follows the three replayed entries, showing that later calls go straight
        // through.
        assertEquals("finalize s1", bridge.calls.get(3));
    }

    @Test
    public void createHandlerMakesAsyncHandlersOnTheLooper() {
        Looper main = Looper.getMainLooper();
        List<String> ran = new ArrayList<>();
        // The boolean decides whether messages sent through the handler are marked asynchronous;
        // both handlers run on the given looper.
        Handler async = MainHandlers.createHandler(main, true);
        Handler plain = MainHandlers.createHandler(main, false);
        assertSame(main, async.getLooper());
        assertSame(main, plain.getLooper());

        Message first = Message.obtain(async, () -> ran.add("async"));
        Message second = Message.obtain(plain, () -> ran.add("plain"));
        async.sendMessage(first);
        plain.sendMessage(second);
        assertTrue(first.isAsynchronous());
        assertFalse(second.isAsynchronous());
        // With no sync barrier on the queue, both messages run in the order sent whatever their
        // marking.
        shadowOf(main).idle();
        assertEquals(Arrays.asList("async", "plain"), ran);
    }
}
