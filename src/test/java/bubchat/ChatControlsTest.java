/*
 * Drives the chat window's controls through the real listener service under Robolectric, with one
 * test per control group. Each test posts a notification, taps the chat's bubble to open its
 * window, clicks a control, and then checks the started intent, a stored preference, or the
 * window's layout. openChat chains startService, post and open from the base class and returns the
 * window that the static bubble manager now holds. nextActivity pops the next intent recorded by
 * the shadow application, so each call uses one up. Controls that launch another app close the
 * chat, so tests call open again before using the next control.
 */
package bubchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.bubble.BubblesManager;
import app.bubble2.ChatBubbleManager;
import app.bubble2.PopupPositionRunnable;

import com.ixsalio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.CustomWindow;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

/** Issue 7, chat window controls: menu, open in WhatsApp, calls, dark mode, emoji panel, keyboard layout. */
@RunWith(RobolectricTestRunner.class)
public class ChatControlsTest extends ChatTestBase {

    /** The contacts provider with Alice's WhatsApp voice (42) and video (43) call rows. */
    public static class Contacts extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            // Only the title "Alice" gets a row: 42 when the second argument ends in the
            // voice-call mime suffix, 43 for anything else. Any other title gets an empty cursor,
            // so no call intent is started for it.
            if (args[0].equals("Alice")) {
                cursor.addRow(new Object[]{args[1].endsWith("voip.call") ? 42 : 43});
            }
            return cursor;
        }
    }

    private ChatBubbleManager manager() {
        // This is a static field on the service, so it is only set once startService has created
        // the service.
        return MyNewNotifyingService.bubbleManager;
    }

    private CustomWindow openChat(String title) {
        startService(true);
        post(notification(title, "hi", 1000L, true).build());
        // Level 1 is the grouped row that startService(true) produces, and the chat is opened by a
        // simulated tap on its bubble.
        open(1, title);
        return manager().bubbleView;
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private View menuItem(CustomWindow window, int id) {
        window.findViewById(R.id.menu_dots_bubble).performClick();
        // The popup only exists after the dots click has been processed, so the looper runs for
        // 100 ms before its content view is read.
        idle(100);
        return manager().menuPopup.getContentView().findViewById(id);
    }

    @Test
    public void menuOpensTheChatAndTheSettings() {
        CustomWindow window = openChat("Alice");
        menuItem(window, R.id.openchat).performClick();
        // The wait lets the window close fully, which is why the next assertion can expect it to
        // be detached.
        idle(1000);
        assertEquals("bubchat.OPEN_CHAT", nextActivity().getAction());
        assertFalse(window.isAttachedToWindow());
        // With the chat closed, a new message shows its preview again instead of going into the
        // window.
        post(notification("Alice", "still there?", 2000L, true).build());
        assertEquals("still there?", preview);

        // Opening the chat in WhatsApp closed the window, so it is reopened before each further
        // menu entry.
        open(1, "Alice");
        menuItem(manager().bubbleView, R.id.menu_more_options).performClick();
        Intent settings = nextActivity();
        assertEquals(MenuActivity.class.getName(), settings.getComponent().getClassName());
        // Settings is started by explicit component with no action, unlike the chat and background
        // entries.
        assertNull(settings.getAction());

        open(1, "Alice");
        menuItem(manager().bubbleView, R.id.menu_changebg).performClick();
        assertEquals("changeBg", nextActivity().getAction());

        // the same entry in the chat reached by switching cards in the open row
        post(notification("Bob", "hey", 3000L, true).build());
        // "Bob" is opened first so that "Alice" is then reached by switching cards in an already
        // open row, which takes a different path to the same menu.
        open(1, "Bob");
        open(1, "Alice");
        menuItem(manager().bubbleView, R.id.menu_changebg).performClick();
        assertEquals("changeBg", nextActivity().getAction());
    }

    @Test
    public void openInWhatsAppFallsBackToItsLauncherWhenTheChatIntentIsGone() {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Declaring the WhatsApp main activity with a MAIN/LAUNCHER filter lets the package
        // manager resolve a launch intent for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        CustomWindow window = openChat("Alice");
        // Cancelling the notification's content intent makes sending it fail, which forces the
        // fallback to the launcher activity.
        contentIntent.cancel();

        menuItem(window, R.id.openchat).performClick();

        Intent started = nextActivity();
        assertEquals(whatsApp, started.getComponent());
        // The activity is started from outside an activity, so Android requires NEW_TASK on the
        // intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void callIconsStartWhatsAppVoiceAndVideoCallsForASavedContact() {
        // The provider is registered under the contacts authority, so the window's lookup reaches
        // the Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        CustomWindow window = openChat("Alice");

        window.findViewById(R.id.wp_voice_call).performClick();
        Intent voice = nextActivity();
        // The data URI ends in the row id the provider returned, here 42 for the voice call.
        assertEquals(Uri.parse("content://com.android.contacts/data/42"), voice.getData());
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.voip.call", voice.getType());
        assertEquals("com.whatsapp", voice.getPackage());

        open(1, "Alice");
        manager().bubbleView.findViewById(R.id.wp_video_call).performClick();
        Intent video = nextActivity();
        assertEquals(Uri.parse("content://com.android.contacts/data/43"), video.getData());
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.video.call", video.getType());

        post(notification("Bob", "hey", 2000L, true).build());
        open(1, "Bob");
        manager().bubbleView.findViewById(R.id.wp_voice_call).performClick();
        // "Bob" has no contact row, so the voice icon starts nothing.
        assertNull(nextActivity());
    }

    @Test
    public void darkModeToggleStoresItAndRebuildsTheWindow() {
        CustomWindow light = openChat("Alice");

        light.findViewById(R.id.bubble_dark_mode).performClick();
        // The 500 ms wait lets the toggle store the flag and replace the window.
        idle(500);

        CustomWindow dark = manager().bubbleView;
        // Dark mode is applied by building a new window rather than restyling the old one.
        assertNotSame(light, dark);
        assertTrue(app.getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", 0).getBoolean("whatsbubbledarkmode", false));
        assertFalse(light.isAttachedToWindow());
        assertTrue(dark.isAttachedToWindow());
        assertEquals(Color.parseColor("#232D36"), ((ColorDrawable) dark.findViewById(R.id.ll_chatDetail).getBackground()).getColor());
    }

    @Test
    public void emojiPanelTypesAndDeletesEmojisAndKeepsRecentOnes() {
        CustomWindow window = openChat("Alice");
        EditText input = window.findViewById(R.id.sendMessageEditText);
        input.setText("ok");
        // Placing the cursor after "ok" makes inserted emojis land at the end of the text.
        input.setSelection(2);

        window.findViewById(R.id.emoji_icon).performClick();
        idle(1000);
        // the keyboard is open now; the layout listener shows the panel above it
        new PopupPositionRunnable(manager()).run();
        idle(100);
        assertTrue(manager().emojiPopup.isShowing());
        ViewGroup panel = (ViewGroup) manager().emojiPopup.getContentView();
        // The panel's child 1 is the emoji grid and child 2 is the delete button, as the clicks
        // below rely on.
        GridView grid = (GridView) panel.getChildAt(1);
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        // Each grid click inserts its emoji at the cursor, in click order.
        assertEquals("ok\uD83D\uDE00\uD83D\uDE01", input.getText().toString());
        panel.getChildAt(2).performClick();
        // Delete removes one whole emoji, which is a two-char surrogate pair, not a single char.
        assertEquals("ok\uD83D\uDE00", input.getText().toString());

        window.findViewById(R.id.emoji_icon).performClick();
        // A second tap on the emoji icon hides the panel.
        assertFalse(manager().emojiPopup.isShowing());
        String recents = app.getSharedPreferences("emoji-recent-manager", 0).getString("recent-emojis", "");
        // Recents are stored most recent first, as "emoji;number" entries joined by "~", and the
        // string itself is the failure message.
        assertTrue(recents, recents.matches("\uD83D\uDE01;\\d+~\uD83D\uDE00;\\d+"));
    }

    @Test
    public void focusedInputRelaysOutTheWindowAndLosingFocusRestoresIt() {
        startService(true);
        post(notification("Alice", "hi", 1000L, true).build());
        post(notification("Bob", "hey", 2000L, true).build());
        // Bob's chat opens with the row, Alice's is reached by switching cards in it
        for (String title : new String[]{"Bob", "Alice"}) {
            open(1, title);
            CustomWindow window = manager().bubbleView;
            assertEquals(title, ((TextView) window.findViewById(R.id.chatTitle)).getText().toString());
            EditText input = window.findViewById(R.id.sendMessageEditText);

            input.requestFocus();
            idle(100);
            // Focusing the input stretches the container to MATCH_PARENT and sets pendingOpen, and
            // it has already cleared inputFocusPending by this point.
            WindowManager.LayoutParams params = BubblesManager.getInstance().getContainerParams(window);
            assertTrue(ChatBubbleManager.pendingOpen);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
            assertFalse(manager().inputFocusPending);
            idle(1000);

            input.clearFocus();
            idle(100);
            params = BubblesManager.getInstance().getContainerParams(window);
            assertFalse(ChatBubbleManager.pendingOpen);
            int bubble = ChatBubbleManager.bubbleSizePx;
            // Losing focus places the window just below the bubble. For example, with a 50 px
            // status bar, a 100 px bubble and 8 dp equal to 16 px, y is 166, and on an 800 px
            // screen the height is 800 - 50 - 100 - 4 = 646.
            assertEquals(ChatBubbleManager.statusBarHeight + bubble + ChatBubbleManager.dpToPx(8), params.y);
            assertEquals(ChatBubbleManager.screenHeight - ChatBubbleManager.statusBarHeight - bubble - ChatBubbleManager.dpToPx(2), params.height);
            assertTrue((params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN) != 0);
        }
    }
}
