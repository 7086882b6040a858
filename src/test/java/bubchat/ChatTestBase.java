/*
 * Supplies the shared harness for the chat tests: it fakes the system around the notification
 * listener and gives tests short ways to post, open and inspect chats. resetBubbles runs before
 * every test and clears the bubble managers' static fields and lists. Those statics outlive a
 * single test in the same JVM, so without the reset chats from earlier tests would leak in. It
 * also prepares the content and reply PendingIntents that notification attaches, and a receiver
 * that collects reply broadcasts. A test calls startService first, because post delivers straight
 * to the created service, and open then taps a bubble that an earlier post created. rows reads the
 * chat database and texts reads the visible window text for the assertions.
 */
package bubchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bubble.BubbleItem;
import app.bubble.BubblesManager;
import app.bubble2.ChatBubbleManager;
import app.bubble2.ChatConversation;
import app.database.ChatDatabaseHelper;

import com.ixsalio.tools.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

/** Starts the listener service as the system would and posts WhatsApp notifications to it. */
public abstract class ChatTestBase {
    /**
     * One day in milliseconds, used to date messages days back so that they get their own day
     * header.
     */
    static final long DAY = 86_400_000L;

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every reply broadcast, in arrival order, and RemoteInput results are read back from these
     * intents.
     */
    final List<Intent> replies = new ArrayList<>();
    MyNewNotifyingService service;
    PendingIntent contentIntent;
    PendingIntent replyIntent;
    /**
     * Incremented before each post, so every StatusBarNotification gets a distinct id starting at
     * 1.
     */
    int notificationId;
    /**
     * The text of the preview the last post showed, or null if none appeared.
     */
    String preview;

    /** A provider that answers queries only; each test's subclass gives the rows. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true lets the provider load, and the other operations do nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void resetBubbles() {
        // All the static bubble state is cleared so each test starts with no chats, windows or
        // background.
        BubblesManager.instance = null;
        ChatBubbleManager.bubbleWindowManager = null;
        ChatBubbleManager.currentChat = null;
        ChatBubbleManager.onRightSide = null;
        ChatBubbleManager.backgroundImage = null;
        ChatBubbleManager.pendingOpen = false;
        ChatBubbleManager.individualChats.clear();
        ChatBubbleManager.groupChats.clear();
        ChatBubbleManager.groupChatTitles.clear();
        MyNewNotifyingService.prefs = null;
        // AsyncTask work runs inline on the caller, so stored messages are in place when post
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The service only handles notifications while this switch is on, and one test turns it
        // off to check this.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("whatsbubblenable", true).commit();
        contentIntent = PendingIntent.getActivity(app, 3, new Intent("bubchat.OPEN_CHAT"), PendingIntent.FLAG_IMMUTABLE);
        // The intent is mutable so RemoteInput can add the typed reply to it, and setPackage keeps
        // the broadcast inside the app to match the not-exported receiver.
        replyIntent = PendingIntent.getBroadcast(app, 4, new Intent("bubchat.REPLY").setPackage(app.getPackageName()), PendingIntent.FLAG_MUTABLE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter("bubchat.REPLY"), Context.RECEIVER_NOT_EXPORTED);
    }

    void startService(boolean grouped) {
        // The groupBubbles preference chooses the layout: grouped chats sit in a row at level 1,
        // ungrouped ones at level -3.
        app.getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", 0).edit().putBoolean("groupBubbles", grouped).commit();
        // the listener the system would bind: declared with its intent filter and permission
        ServiceInfo declared = app.getPackageManager().queryIntentServices(
                new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", declared.permission);
        assertEquals(MyNewNotifyingService.class.getName(), declared.name);
        // create() only runs onCreate, so notifications are then fed in through
        // onNotificationPosted instead of a real binding.
        service = Robolectric.buildService(MyNewNotifyingService.class).create().get();
        idle(100);
    }

    Notification.Builder notification(String title, String text, long when, boolean withReply) {
        Notification.Builder builder = new Notification.Builder(app, "chats")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setWhen(when).setContentIntent(contentIntent);
        // The reply action is added both directly and in the WearableExtender, under the
        // RemoteInput key "reply_text" that the reply assertions read.
        if (withReply) {
            Notification.Action reply = new Notification.Action.Builder(Icon.createWithResource(app, android.R.drawable.ic_menu_send), "Reply", replyIntent)
                    .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build();
            builder.addAction(reply).extend(new Notification.WearableExtender().addAction(reply));
        }
        return builder;
    }

    void post(Notification notification) {
        post("com.whatsapp", notification);
    }

    /** Posts, notes the text of the preview it shows (null for none) and waits the preview out. */
    void post(String pkg, Notification notification) {
        // The notification is posted under the test process's uid and user, with a fresh id.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++notificationId, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()), null);
        preview = null;
        // task by task, since a longer idle runs the preview's animations to their end at once
        for (int step = 0; preview == null && step < 100; step++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (View window : windows()) {
                TextView text = window.findViewById(R.id.messagePreviewMessageTextView);
                // Windows without a preview view keep the value already found.
                preview = text != null ? text.getText().toString() : preview;
            }
        }
        // The 3000 ms wait lets the preview finish before the next step.
        idle(3000);
    }

    /** A group message as WhatsApp posts it: title "Group: Sender" and the conversation title. */
    Notification groupMessage(String group, String sender, String text, long when) {
        // The group and sender are joined with ": ", so "Family" and "Bob" give the title "Family:
        // Bob".
        Notification notification = notification(group + ": " + sender, text, when, true).build();
        notification.extras.putString("android.conversationTitle", group);
        return notification;
    }

    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    List<View> windows() {
        // These are the views added through the shadow window manager, in other words the open
        // bubble, preview and chat windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static ChatConversation chat(int level, String title) {
        // This is a linear search by exact title in one level's list, and it returns null when
        // nothing matches.
        for (Object chat : (ArrayList<?>) ChatBubbleManager.bubbleGroupsByLevel.get(level)) {
            if (((ChatConversation) chat).title.equals(title)) {
                return (ChatConversation) chat;
            }
        }
        return null;
    }

    /** Taps the chat's bubble in its holder window, as a finger would. */
    void open(int level, String title) {
        // The chat must exist, because a null result fails on chat.bubbleView.
        ChatConversation chat = chat(level, title);
        for (int i = 0; i < BubblesManager.bubbleGroups.get(level).size(); i++) {
            BubbleItem item = BubblesManager.bubbleGroups.get(level).get(i);
            if (item.view == chat.bubbleView) {
                // Negative levels have one holder per bubble, at index i, while other levels share
                // the single holder at index 0.
                View holder = BubblesManager.groupHolders.get(level).get(level < 0 ? i : 0).layout;
                // The tap point is the bubble's centre in holder coordinates, found from its
                // margins plus half its size.
                float x = item.layoutParams.leftMargin + item.width / 2f;
                float y = item.layoutParams.topMargin + item.height / 2f;
                long down = SystemClock.uptimeMillis();
                // A down, a 60 ms pause and an up at the same point make a tap, and the following
                // 1000 ms lets the chat window open.
                holder.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                idle(60);
                holder.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                idle(1000);
                return;
            }
        }
    }

    /** Rows of a table as "Title|Text|IsUser". */
    List<String> rows(String table) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = new ChatDatabaseHelper(app).getReadableDatabase().rawQuery("select Title, Text, IsUser from " + table, null);
        while (cursor.moveToNext()) {
            // Each row becomes one string such as "Alice|hi  there~1000|0", where the last field
            // is 1 for a sent message.
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getInt(2));
        }
        cursor.close();
        return rows;
    }

    /** Every visible non-empty text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            if (((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first, so the list follows the view tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
