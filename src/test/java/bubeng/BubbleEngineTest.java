/*
 * Drives the bubble engine under Robolectric the way a user meets it. Each test clears the static
 * managers, then starts the listener service with the grouping flag and edge offset already
 * committed to shared preferences. It posts notifications and advances the paused main looper so
 * posted delays, animations and timers actually run. The touch helpers build MotionEvents that
 * share one down time per gesture and dispatch them straight to a holder window, idling between
 * events so the drag code sees real time deltas. Assertions read the window manager shadow's
 * attached views and the static maps of BubblesManager and ChatBubbleManager, so resetStatics must
 * run first and tests cannot share that state.
 */
package bubeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.bubble.AnimationProgress;
import app.bubble.BubbleItem;
import app.bubble.BubblesManager;
import app.bubble.CardDragListener;
import app.bubble.CardTouchListener;
import app.bubble.ArgDispatchTask;
import app.bubble.DragHandle;
import app.bubble2.ChatBubbleManager;
import app.bubble2.ChatConversation;

import com.ixsalio.tools.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

/**
 * The bubble engine driven as a user meets it: WhatsApp notifications posted to the listener
 * service make the bubbles, and touches on the holder windows move, open and remove them.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleEngineTest {
    /**
     * Key under which grouped mode keeps its one stack in bubbleGroups and groupHolders; tests
     * started with grouping on read only this key.
     */
    private static final int GROUPED = 1;
    /**
     * Key used when grouping is off; each chat's holder is appended to the list under this key, so
     * index 0 is the first chat posted.
     */
    private static final int SINGLE = -3;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startService; notify posts through it, so every test must start the service before
     * posting.
     */
    private MyNewNotifyingService service;
    /**
     * Set only on ACTION_DOWN so that every later move, up or cancel of the same gesture carries
     * the same down time, as Android's event contract expects.
     */
    private long downTime;
    /**
     * Pre-incremented in notify, so the first posted notification gets id 1 and every later one a
     * distinct id.
     */
    private int notificationId;

    /**
     * Static fields can carry bubbles, chats and the manager instance over from an earlier test,
     * which would shift indexes, badges and window counts in the next one. The AsyncTask executor
     * is made to run tasks inline, so background work finishes inside the call that starts it. The
     * master enable flag is committed as true so that posted notifications reach the engine.
     */
    @Before
    public void resetStatics() {
        BubblesManager.instance = null;
        ChatBubbleManager.currentChat = null;
        ChatBubbleManager.onRightSide = null;
        ChatBubbleManager.individualChats.clear();
        ChatBubbleManager.groupChats.clear();
        ChatBubbleManager.groupChatTitles.clear();
        MyNewNotifyingService.prefs = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("whatsbubblenable", true).commit();
    }

    /**
     * Both preferences are committed synchronously before the service is built, so its create step
     * already reads the chosen grouping and offset; the 100 ms idle lets the windows added on
     * start attach.
     */
    private void startService(boolean grouped, float offset) {
        app.getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", 0).edit()
                .putBoolean("groupBubbles", grouped).putFloat("bubbleOffset", offset).commit();
        service = Robolectric.buildService(MyNewNotifyingService.class).create().get();
        idle(100);
    }

    /**
     * One second of looper time after posting is enough for the bubble to be built, attached and
     * animated into place, so callers can assert straight away.
     */
    private void post(String title, String text) {
        notify(title, text);
        idle(1000);
    }

    /**
     * Posts without advancing the looper, so a caller can step tasks one at a time. The sender
     * package is the messaging app's package, and the title and text become the chat name and the
     * message body. The content intent carries FLAG_IMMUTABLE because recent Android versions
     * refuse a PendingIntent created without a mutability flag.
     */
    private void notify(String title, String text) {
        Notification notification = new Notification.Builder(app, "chats")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                .build();
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", ++notificationId, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()), null);
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due within that
     * span, including animation frames and delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Views currently added through the window manager, read from its Robolectric shadow; a
     * removed window drops out of this list.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Bubbles under a group key in stack order; the tests treat the last index as the top, where
     * the newest chat lands.
     */
    private static ArrayList<BubbleItem> bubbles(int key) {
        return BubblesManager.bubbleGroups.get(key);
    }

    private static DragHandle holder(int key, int index) {
        return BubblesManager.groupHolders.get(key).get(index);
    }

    /**
     * Scans every group for a chat title. Items whose view has no state callback are skipped
     * before chatOf is called, so they never match. Returns null when no bubble has that title.
     */
    private static BubbleItem bubbleOf(String title) {
        for (ArrayList<BubbleItem> group : BubblesManager.bubbleGroups.values()) {
            for (BubbleItem item : group) {
                if (item.view.getStateCallback() != null && chatOf(item).title.equals(title)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Matches by identity of the bubble view across every level list of conversations; returns
     * null when none holds the view, which would make the title check in bubbleOf throw.
     */
    private static ChatConversation chatOf(BubbleItem item) {
        for (Object level : ChatBubbleManager.bubbleGroupsByLevel.values()) {
            for (Object chat : (ArrayList<?>) level) {
                if (((ChatConversation) chat).bubbleView == item.view) {
                    return (ChatConversation) chat;
                }
            }
        }
        return null;
    }

    /**
     * Centre in holder-layout coordinates, taken from margins and size; e.g. leftMargin 0 and
     * width 120 give 60. Touches go to the holder window, so this is where its listener sees the
     * finger.
     */
    private static int centreX(BubbleItem item) {
        return item.layoutParams.leftMargin + item.width / 2;
    }

    private static int centreY(BubbleItem item) {
        return item.layoutParams.topMargin + item.height / 2;
    }

    private void touch(View window, int action, float x, float y) {
        // Event time is the real uptime, so the idles between calls produce true time gaps for any
        // velocity the engine measures.
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Not recycled: the drag evaluators re-read the last event on every frame.
        window.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
    }

    /**
     * A 60 ms press with no movement, which the holder treats as a tap; the one-second idle lets
     * the resulting open, switch or collapse finish.
     */
    private void tap(View window, float x, float y) {
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        idle(60);
        touch(window, MotionEvent.ACTION_UP, x, y);
        idle(1000);
    }

    /**
     * Same timing as tap but ends in ACTION_CANCEL, so tests can check that a gesture the system
     * takes back triggers nothing.
     */
    private void cancelledTouch(View window, float x, float y) {
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        idle(60);
        touch(window, MotionEvent.ACTION_CANCEL, x, y);
        idle(1000);
    }

    /** Moves the finger from (x0, y0) to (x1, y1) in ten 40 ms steps, then rests there 800 ms. */
    private void glide(View window, float x0, float y0, float x1, float y1) {
        // Evenly spaced moves; for example, from (0, 0) to (100, 40) step i = 5 puts the finger at
        // (50, 20).
        for (int i = 1; i <= 10; i++) {
            touch(window, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            idle(40);
        }
        // The long rest and one more move at the same point leave a last movement with almost no
        // speed, so a following lift is not read as a fast release.
        idle(800);
        touch(window, MotionEvent.ACTION_MOVE, x1, y1);
        idle(40);
    }

    /**
     * Down, a 40 ms hold, then the glide, with the finger left down so tests can check mid-drag
     * state before calling lift.
     */
    private void press(View window, float x0, float y0, float x1, float y1) {
        touch(window, MotionEvent.ACTION_DOWN, x0, y0);
        idle(40);
        glide(window, x0, y0, x1, y1);
    }

    /**
     * The one-second idle after the up lets docking, flinging or removal animations complete.
     */
    private void lift(View window, float x, float y) {
        touch(window, MotionEvent.ACTION_UP, x, y);
        idle(1000);
    }

    /**
     * Text of the bubble's badge; blank for a bubble under the top of a stack, whose badge is not
     * shown.
     */
    private static String badge(BubbleItem item) {
        return item.view.secondBadge.getText().toString();
    }

    @Test
    public void engineStartAddsTrashLayerAndBlockerWindows() {
        // Offset 0.2 hides a fifth of a docked bubble, so visibleFraction is 0.8; the trash head
        // starts 200 px below the screen bottom.
        startService(true, 0.2f);

        BubblesManager manager = BubblesManager.getInstance();
        assertTrue(windows().contains(manager.head.container));
        assertTrue(windows().contains(manager.bubbleLayer));
        assertTrue(windows().contains(BubblesManager.touchBlocker));
        assertEquals(BubblesManager.screenHeight + 200, manager.headParams.y);
        assertEquals(0.8f, AnimationProgress.visibleFraction, 0.001f);
    }

    @Test
    public void messageMakesBubbleWithAvatarAndBadgeInItsHolderWindow() {
        startService(true, 0.2f);
        post("Alice", "hi");

        BubbleItem alice = bubbles(GROUPED).get(0);
        DragHandle holder = holder(GROUPED, 0);
        assertTrue(windows().contains(holder.layout));
        assertSame(alice.view.secondLayout, holder.layout.getChildAt(0));
        assertEquals(View.VISIBLE, alice.view.secondLayout.getVisibility());
        // While idle the shared bubble layer stays gone; the bubble is drawn in its own holder
        // window instead.
        assertEquals(View.GONE, BubblesManager.getInstance().bubbleLayer.getVisibility());
        assertNotNull(alice.view.secondImage.getDrawable());
        // The first bubble docks at maxX on the right edge, and its holder sits one eighth of the
        // way down the screen.
        assertEquals(alice.maxX, holder.layoutParams.x);
        assertEquals(BubblesManager.screenHeight / 8, holder.layoutParams.y);
        assertEquals("1", badge(alice));

        // A second message to the same chat updates the existing bubble's badge to 2 instead of
        // adding another bubble.
        post("Alice", "are you there?");
        assertEquals(1, bubbles(GROUPED).size());
        assertEquals("2", badge(alice));
    }

    @Test
    public void groupingOnStacksChatsInOneHolder() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");

        // With grouping on, both chats share one holder. The newer chat is the second child and
        // the top, carrying the stack's combined count 1 + 1 = 2, while the lower badge is blank.
        assertEquals(2, bubbles(GROUPED).size());
        assertEquals(1, BubblesManager.groupHolders.get(GROUPED).size());
        ViewGroup holder = holder(GROUPED, 0).layout;
        assertEquals(2, holder.getChildCount());
        assertSame(bubbleOf("Bob").view.secondLayout, holder.getChildAt(1));
        assertEquals("", badge(bubbleOf("Alice")));
        assertEquals("2", badge(bubbleOf("Bob")));
    }

    @Test
    public void groupingOffGivesEachChatItsOwnHolder() {
        startService(false, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");

        // With grouping off, the second holder is placed below the first, overlapping it by 5 dp.
        // Its y is the first holder's y plus the bubble height minus dpToPx(5).
        assertEquals(2, BubblesManager.groupHolders.get(SINGLE).size());
        DragHandle first = holder(SINGLE, 0);
        DragHandle second = holder(SINGLE, 1);
        assertTrue(windows().contains(first.layout) && windows().contains(second.layout));
        assertSame(bubbleOf("Bob").view.secondLayout, second.layout.getChildAt(0));
        assertEquals(first.layoutParams.y + bubbleOf("Alice").height - BubblesManager.dpToPx(5), second.layoutParams.y);
        assertEquals("1", badge(bubbleOf("Bob")));
    }

    @Test
    public void previewShowsBesideBubbleAndGoesAfterTwoSeconds() {
        startService(true, 0.2f);
        // Uses notify rather than post so the looper can be stepped one task at a time and the
        // preview caught while it is shown.
        notify("Alice", "see you at 5");

        View preview = null;
        // The 10000-step cap ends the loop if no preview ever appears, so the test fails on
        // assertNotNull instead of hanging.
        for (int step = 0; preview == null && step < 10000; step++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (View window : windows()) {
                TextView text = window.findViewById(R.id.messagePreviewMessageTextView);
                if (text != null && text.getText().toString().equals("see you at 5")) {
                    preview = window;
                }
            }
        }
        assertNotNull(preview);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) preview.getLayoutParams();
        // The preview window ends at or before the bubble's centre, so it sits beside the bubble
        // and not over its middle.
        assertTrue(params.x + preview.getMeasuredWidth() <= centreX(bubbleOf("Alice")));
        long shown = SystemClock.uptimeMillis();
        // Steps until the preview window is removed; the uptime recorded when it was found must
        // have advanced by at least two seconds.
        for (int step = 0; windows().contains(preview) && step < 10000; step++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(windows().contains(preview));
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
    }

    @Test
    public void tapOnSingleBubbleOpensItsSideChat() {
        startService(false, 0.2f);
        post("Alice", "hi");
        // The extra three seconds outlast the two-second preview, so its window is gone before the
        // window count is taken.
        idle(3000);
        BubbleItem alice = bubbleOf("Alice");
        int before = windows().size();

        tap(holder(SINGLE, 0).layout, centreX(alice), centreY(alice));

        assertEquals("Alice", ChatBubbleManager.currentChat.title);
        // Opening the chat adds exactly one window, the side panel, and the shared layer stays
        // hidden.
        assertEquals(before + 1, windows().size());
        assertEquals(View.GONE, BubblesManager.getInstance().bubbleLayer.getVisibility());

        // a second tap replaces the side panel by the full-screen chat
        View panel = MyNewNotifyingService.bubbleManager.bubbleView;
        // After a second tap the side panel is detached while the count stays the same, because
        // the full-screen chat takes its place.
        tap(holder(SINGLE, 0).layout, centreX(alice), centreY(alice));
        assertFalse(panel.isAttachedToWindow());
        assertEquals(before + 1, windows().size());
    }

    @Test
    public void dragDocksToNearerEdgeHiddenByOffsetWhileTrashRises() {
        startService(false, 0.5f);
        post("Alice", "hi");
        BubbleItem alice = bubbleOf("Alice");
        DragHandle holder = holder(SINGLE, 0);
        // Offset 0.5 hides half a docked bubble: x is screenWidth minus half the width, e.g. 1080
        // - 150 * 0.5 = 1005.
        assertEquals((int) (BubblesManager.screenWidth - alice.width * 0.5f), holder.layoutParams.x);

        BubblesManager manager = BubblesManager.getInstance();
        int x = centreX(alice);
        int y = centreY(alice);
        // Drags toward the left edge, ending 60 px from it, with the finger still down.
        press(holder.layout, x, y, 60, y + 40);
        // During the drag the trash head has risen above the screen bottom and the shared layer is
        // visible.
        assertTrue(manager.headParams.y < BubblesManager.screenHeight);
        assertEquals(View.VISIBLE, manager.bubbleLayer.getVisibility());
        lift(holder.layout, 60, y + 40);

        // The release point is nearer the left edge, so the bubble docks at minus half its width.
        // The holder window follows its margins and takes the bubble back from the shared layer.
        assertEquals(-alice.width / 2, alice.layoutParams.leftMargin);
        assertEquals(-alice.width / 2, holder.layoutParams.x);
        assertEquals(alice.layoutParams.topMargin, holder.layoutParams.y);
        assertTrue(manager.headParams.y > BubblesManager.screenHeight);
        assertSame(alice.view.secondLayout, holder.layout.getChildAt(0));
        assertEquals(View.GONE, manager.bubbleLayer.getVisibility());
    }

    @Test
    public void quickVerticalReleaseFlingsBubbleOnAlongItsEdge() {
        startService(false, 0.2f);
        post("Alice", "hi");
        BubbleItem alice = bubbleOf("Alice");
        DragHandle holder = holder(SINGLE, 0);
        int x = centreX(alice);
        int y = centreY(alice);
        int step = BubblesManager.dpToPx(15);

        // Eight 15 dp steps 16 ms apart, with a lift straight after, give a fast downward release.
        touch(holder.layout, MotionEvent.ACTION_DOWN, x, y);
        idle(40);
        for (int i = 1; i <= 8; i++) {
            touch(holder.layout, MotionEvent.ACTION_MOVE, x, y + i * step);
            idle(16);
        }
        int released = alice.layoutParams.topMargin;
        lift(holder.layout, x, y + 8 * step);

        // After release the bubble kept travelling down past where it was let go, with the holder
        // following, and it stays docked on the right at maxX.
        assertTrue(alice.layoutParams.topMargin > released);
        assertEquals(alice.layoutParams.topMargin, holder.layoutParams.y);
        assertEquals(alice.maxX, holder.layoutParams.x);
    }

    @Test
    public void releaseOnTrashRemovesStackAfterVibrating() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");
        BubbleItem bob = bubbleOf("Bob");
        DragHandle holder = holder(GROUPED, 0);
        BubblesManager manager = BubblesManager.getInstance();

        // First glides toward the lower middle so the trash head rises, then reads the head's
        // centre from its current params.
        press(holder.layout, centreX(bob), centreY(bob), BubblesManager.screenWidth / 2f, BubblesManager.screenHeight * 0.7f);
        int trashX = BubblesManager.center(manager.headParams.x, BubblesManager.headWidth);
        int trashY = BubblesManager.center(manager.headParams.y, BubblesManager.headHeight);
        // Holding on the trash centre for 800 ms keeps the stack flagged as moving and runs the
        // vibrator once for 50 ms.
        touch(holder.layout, MotionEvent.ACTION_MOVE, trashX, trashY);
        idle(800);
        assertTrue(bob.isMoving);
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        lift(holder.layout, trashX, trashY);
        // Dropping on the trash removes the holder window and every bubble, but both conversations
        // stay in the pending list under the group key.
        assertFalse(windows().contains(holder.layout));
        assertTrue(BubblesManager.bubbleGroups.isEmpty());
        assertEquals(0, manager.bubbleLayer.getChildCount());
        assertEquals(2, ((ArrayList<?>) ChatBubbleManager.pendingGroupsByLevel.get(GROUPED)).size());
    }

    @Test
    public void tapOnStackOpensRowThenSwitchesAndCollapses() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");
        BubbleItem alice = bubbleOf("Alice");
        BubbleItem bob = bubbleOf("Bob");
        DragHandle holder = holder(GROUPED, 0);
        int dockedX = holder.layoutParams.x;

        // A tap on the top bubble opens the stack as a full-width row below the status bar. The
        // tapped chat comes first at 4 dp, and the next chat starts one bubble width further
        // along.
        tap(holder.layout, centreX(bob), centreY(bob));
        assertEquals(BubblesManager.screenWidth, holder.layoutParams.width);
        assertEquals(BubblesManager.statusBarHeight, bob.layoutParams.topMargin);
        assertEquals(BubblesManager.dpToPx(4), bob.layoutParams.leftMargin);
        assertEquals(bob.width + BubblesManager.dpToPx(4), alice.layoutParams.leftMargin);
        assertEquals("Bob", ChatBubbleManager.currentChat.title);

        // While the row is open the holder's touches go to a CardTouchListener, which switches
        // between chats.
        View.OnTouchListener row = shadowOf(holder.layout).getOnTouchListener();
        assertTrue(row instanceof CardTouchListener);
        tap(holder.layout, centreX(alice), centreY(alice));
        assertEquals("Alice", ChatBubbleManager.currentChat.title);
        // The selected bubble is highlighted with a GradientDrawable background.
        assertTrue(alice.view.shadowImage.getBackground() instanceof GradientDrawable);
        // a touch on Bob that the system cancels neither opens Bob nor collapses the row
        cancelledTouch(holder.layout, centreX(bob), centreY(bob));
        assertEquals("Alice", ChatBubbleManager.currentChat.title);

        // Tapping the selected bubble again collapses the stack. The holder returns to its docked
        // x and wrap-content width, and the last chosen chat is now on top at index 1.
        tap(holder.layout, centreX(alice), centreY(alice));
        assertNull(ChatBubbleManager.currentChat);
        assertEquals(-1, BubblesManager.openGroupId);
        assertEquals(dockedX, holder.layoutParams.x);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.layoutParams.width);
        assertSame(alice, bubbles(GROUPED).get(1));
        assertEquals(2, holder.layout.getChildCount());
    }

    @Test
    public void changingBackgroundFromFullScreenChatCollapsesTheOpenStack() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");
        BubbleItem bob = bubbleOf("Bob");
        DragHandle holder = holder(GROUPED, 0);
        int dockedX = holder.layoutParams.x;
        tap(holder.layout, centreX(bob), centreY(bob));
        View chat = MyNewNotifyingService.bubbleManager.bubbleView;
        assertTrue(chat.isAttachedToWindow());

        // The change-background control in the full-screen chat closes that chat and collapses the
        // open stack, as a collapsing tap would.
        chat.findViewById(R.id.img_change_background).performClick();
        idle(1000);

        assertEquals(-1, BubblesManager.openGroupId);
        assertEquals(dockedX, holder.layoutParams.x);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.layoutParams.width);
        assertEquals(2, holder.layout.getChildCount());
        assertFalse(chat.isAttachedToWindow());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStackOpensColumnAndDraggedCardTakesItsNeighboursSlot() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");
        BubbleItem alice = bubbleOf("Alice");
        BubbleItem bob = bubbleOf("Bob");
        DragHandle holder = holder(GROUPED, 0);

        // In landscape the stack opens as a column of full screen height driven by
        // CardDragListener. Cards start 2 dp below the status bar and follow one another by card
        // height.
        tap(holder.layout, centreX(bob), centreY(bob));
        assertTrue(shadowOf(holder.layout).getOnTouchListener() instanceof CardDragListener);
        assertEquals(BubblesManager.screenHeight, holder.layoutParams.height);
        int top = BubblesManager.statusBarHeight + BubblesManager.dpToPx(2);
        assertEquals(top, bob.layoutParams.topMargin);
        assertEquals(top + bob.height, alice.layoutParams.topMargin);

        int x = centreX(bob);
        int y = centreY(bob);
        // A 15 dp sideways move first, then a drag one and a half card heights down, carries Bob
        // past Alice's slot. The two swap, Bob moves to index 0 and stays selected.
        int left = x - BubblesManager.dpToPx(15);
        press(holder.layout, x, y, left, y);
        glide(holder.layout, left, y, left, y + bob.height * 3 / 2f);
        lift(holder.layout, left, y + bob.height * 3 / 2f);

        assertSame(bob, bubbles(GROUPED).get(0));
        assertEquals(top + bob.height, bob.layoutParams.topMargin);
        assertEquals(top, alice.layoutParams.topMargin);
        assertEquals("Bob", ChatBubbleManager.currentChat.title);
        // A cancelled touch on the other card leaves the selection unchanged.
        cancelledTouch(holder.layout, centreX(alice), centreY(alice));
        assertEquals("Bob", ChatBubbleManager.currentChat.title);

        // a scroll begun on Alice, then a tap beside the column, collapses the stack
        press(holder.layout, centreX(alice), centreY(alice), centreX(alice), centreY(alice) + BubblesManager.dpToPx(20));
        lift(holder.layout, centreX(alice), centreY(alice) + BubblesManager.dpToPx(20));
        tap(holder.layout, BubblesManager.screenWidth / 2f, BubblesManager.screenHeight / 2f);
        assertEquals(-1, BubblesManager.openGroupId);
        assertNull(ChatBubbleManager.currentChat);
    }

    @Test
    public void installReferrerLookupEndsWithoutThrowing() {
        // Fills the object's fields from bare stubs and runs the dispatch task on the test thread;
        // the test passes if run returns without throwing.
        k6.j4_2 connection = new k6.j4_2();
        connection.q = app.getPackageName();
        connection.r = new k6.k4_2(null);
        connection.r.a = new k6.x4_2() {
            @Override
            public k6.c3_2 l() {
                return new k6.c3_2();
            }
        };
        new ArgDispatchTask(connection, new g6.s0_2() {
            @Override
            public Bundle O(Bundle request) {
                return new Bundle();
            }
        }, null, 2).run();
    }

    @Test
    public void newMessageBringsItsBubbleToTopOfStack() {
        startService(true, 0.2f);
        post("Alice", "hi");
        post("Bob", "hello");
        // Index 1 is the top of a two-chat stack, and the newest chat sits there.
        assertSame(bubbleOf("Bob"), bubbles(GROUPED).get(1));

        // A third message to the lower chat moves it back to the top and makes it the holder's
        // state. Its badge shows the stack total, 2 + 1 = 3.
        post("Alice", "still there?");
        idle(1000);
        assertSame(bubbleOf("Alice"), bubbles(GROUPED).get(1));
        assertSame(bubbleOf("Alice"), holder(GROUPED, 0).state);
        assertEquals("3", badge(bubbleOf("Alice")));
    }

    @Test
    public void turningGroupingOnInSettingsClearsEveryBubble() {
        startService(false, 0.2f);
        post("Alice", "hi");
        View holder = holder(SINGLE, 0).layout;
        assertTrue(holder.isAttachedToWindow());

        // Confirming the dialog opened from the grouping setting removes every holder and bubble
        // and empties the shared layer.
        settings().setGroupBubbles(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnedit).performClick();
        idle(1000);

        assertTrue(BubblesManager.groupHolders.isEmpty() && BubblesManager.bubbleGroups.isEmpty());
        assertFalse(holder.isAttachedToWindow());
        assertEquals(0, BubblesManager.getInstance().bubbleLayer.getChildCount());
    }

    @Test
    public void rotationRebuildsBubblesForTheNewScreen() {
        // Starts with the engine disabled and turns it on through the settings toggle, so the
        // bubbles come up through that path.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("whatsbubblenable", false).commit();
        startService(false, 0.2f);
        settings().findViewById(R.id.txt_enable_disable).performClick();
        post("Alice", "hi");
        tap(holder(SINGLE, 0).layout, centreX(bubbleOf("Alice")), centreY(bubbleOf("Alice")));
        View panel = MyNewNotifyingService.bubbleManager.bubbleView;
        int portraitWidth = BubblesManager.screenWidth;

        // Switches to landscape and broadcasts the configuration change; the engine then rebuilds
        // its bubbles for the wider screen.
        RuntimeEnvironment.setQualifiers("+land");
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle(1000);

        assertTrue(BubblesManager.screenWidth > portraitWidth);
        BubbleItem alice = bubbleOf("Alice");
        DragHandle holder = holder(SINGLE, 0);
        // After the rebuild the chat's bubble is again docked at maxX in an attached holder.
        assertSame(alice, holder.state);
        assertEquals(alice.maxX, holder.layoutParams.x);
        assertTrue(windows().contains(holder.layout));
        assertSame(alice.view.secondLayout, holder.layout.getChildAt(0));
        // the open side panel is re-sized to the room beside the bubble
        int width = Math.min(ChatBubbleManager.screenWidth - ChatBubbleManager.bubbleSizePx + ChatBubbleManager.dpToPx(6), ChatBubbleManager.dpToPx(400));
        assertTrue(panel.isAttachedToWindow());
        assertEquals(width, BubblesManager.getInstance().getContainerParams(panel).width);
    }

    /** The bubble settings with overlays allowed, listener access given and the service running. */
    private MenuActivity settings() {
        // Fakes overlay permission, notification listener access through the secure setting and a
        // running listener service in the ActivityManager shadow, then creates, starts and resumes
        // the activity through setup.
        ComponentName listener = new ComponentName(app, MyNewNotifyingService.class);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = listener;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }
}
