/*
 * Follows a message from the posted notification, into the database, into a ChatConversation, then
 * into the opened chat window, and back out as a reply. Each test starts the service, posts
 * through the base class, and checks the stored rows, the conversations, or the visible texts.
 * chatWindow reads the window the static bubble manager holds, so it reflects whichever chat was
 * opened last. messageTexts lists the visible texts of that window's message list, which include
 * day headers, senders and times as well as message bodies.
 */
package bubchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.RemoteInput;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bubble.BubblesManager;
import app.bubble2.ChatBubbleManager;
import app.bubble2.ChatConversation;

import com.ixsalio.tools.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tordatia.whatsbubble.whatsbubble.common.CustomWindow;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;
import tordatia.whatsbubble.whatsbubble.common.ScrollViewWithMaxHeight;

/** Issue 6, chat side: notification -> stored message -> conversation -> chat window -> reply. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChatTest extends ChatTestBase {

    private CustomWindow chatWindow() {
        return MyNewNotifyingService.bubbleManager.bubbleView;
    }

    private List<String> messageTexts() {
        return texts(chatWindow().findViewById(R.id.messagesLinearLayout));
    }

    @Test
    public void oneToOneAndGroupMessagesAreStoredAndReachTheirConversations() {
        startService(true);
        // The "~" in the text is dropped and the post time is appended after "~", so "hi ~ there"
        // at 1000 is stored as "hi  there~1000".
        post(notification("Alice", "hi ~ there", 1000L, true).build());
        // The "(2 messages)" suffix is stripped from the conversation title, so the group is
        // stored and found as "Family".
        post(groupMessage("Family (2 messages)", "Bob", "dinner?", 2000L));

        assertEquals(Collections.singletonList("Alice|hi  there~1000|0"), rows("IndividualChat"));
        // Group rows hold the sender, with a leading space, then "`" and the text.
        assertEquals(Collections.singletonList("Family| Bob`dinner?~2000|0"), rows("GroupChat"));
        ChatConversation alice = chat(1, "Alice");
        ChatConversation family = chat(1, "Family");
        assertNull(alice.messages.get(0).sender);
        assertEquals("hi  there~1000", alice.messages.get(0).text);
        assertEquals(" Bob", family.messages.get(0).sender);
        assertNotNull(family.bubbleView);
        assertTrue(ChatBubbleManager.groupChatTitles.contains("Family"));
        assertEquals(1, ChatBubbleManager.groupChats.get("Family").size());

        // the same text again is a duplicate and is neither stored nor shown
        post(notification("Alice", "hi ~ there", 1500L, true).build());
        assertEquals(1, rows("IndividualChat").size());
        assertEquals(1, alice.messages.size());
        // The title without a suffix reaches the same conversation, and its repeat is skipped too.
        post(groupMessage("Family", "Bob", "dinner?", 2500L));
        assertEquals(1, rows("GroupChat").size());
        assertEquals(1, family.messages.size());
    }

    @Test
    public void skippedNotificationsChangeNothing() {
        startService(true);
        // Each post here is skipped for a different reason: another package, an app-titled
        // summary, the message category, an ongoing call, a system title, an inbox style, or the
        // enable switch turned off.
        post("com.example.chat", notification("Alice", "hi", 1L, true).build());
        post(notification("WhatsApp", "2 new messages", 1L, true).build());
        post(notification("Alice", "hi", 1L, true).setCategory(Notification.CATEGORY_MESSAGE).build());
        post(notification("Alice", "calling", 1L, true).setOngoing(true).build());
        for (String title : Arrays.asList("WhatsApp Web", "You", "Deleting messages...", "Recently Logged in", "Logged out of WhatsApp")) {
            post(notification(title, "x", 1L, true).build());
        }
        post(notification("Alice", "hi", 1L, true).setStyle(new Notification.InboxStyle().addLine("a").addLine("b")).build());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("whatsbubblenable", false).commit();
        post(notification("Alice", "hi", 1L, true).build());

        assertTrue(rows("IndividualChat").isEmpty());
        assertTrue(rows("GroupChat").isEmpty());
        // No conversation was created in the grouped row either.
        assertTrue(((List<?>) ChatBubbleManager.bubbleGroupsByLevel.get(1)).isEmpty());
    }

    @Test
    public void openedGroupChatShowsHistoryWithTimesDayHeadersSendersAndWallpaper() {
        // Three days back puts the old message under its own day header.
        long old = System.currentTimeMillis() - 3 * DAY;
        long now = System.currentTimeMillis();
        startService(true);
        post(groupMessage("Family", "Ann", "old news", old));
        post(groupMessage("Family", "Bob", "dinner?", now));
        post(groupMessage("Family", "Bob", "at eight", now));
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The wallpaper is set before opening, because the window is built when the chat opens.
        ChatBubbleManager.backgroundImage = wallpaper;

        open(1, "Family");

        CustomWindow window = chatWindow();
        assertTrue(window.isAttachedToWindow());
        assertEquals("Family", ((TextView) window.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.chatDescription).getVisibility());
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yy");
        SimpleDateFormat time = new SimpleDateFormat("h:mm a");
        // A day header starts each day and a sender name starts each run from the same sender, so
        // Bob's second message shows only its text and time.
        assertEquals(Arrays.asList(day.format(new Date(old)), "Ann", "old news", time.format(new Date(old)),
                day.format(new Date(now)), "Bob", "dinner?", time.format(new Date(now)), "at eight", time.format(new Date(now))), messageTexts());
        assertSame(wallpaper, ((BitmapDrawable) ((ImageView) window.findViewById(R.id.whatsapp_background_image)).getDrawable()).getBitmap());
        // Without dark mode the detail area uses the light colour.
        assertEquals(Color.parseColor("#043b35"), ((ColorDrawable) window.findViewById(R.id.ll_chatDetail).getBackground()).getColor());
        assertEquals(1f, window.getAlpha(), 0.01f);
    }

    @Test
    public void replyGoesToTheRemoteInputActionAndIsStoredAndShown() {
        startService(true);
        post(notification("Alice", "lunch?", 1000L, true).build());
        open(1, "Alice");
        EditText input = chatWindow().findViewById(R.id.sendMessageEditText);

        // The sent reply is trimmed, so "  sure ~ 1pm " goes out as "sure ~ 1pm", while the stored
        // copy also loses its "~".
        input.setText("  sure ~ 1pm ");
        chatWindow().findViewById(R.id.sendMessageImageButton).performClick();
        idle(500);
        input.setText("see you");
        // The Enter key sends just as the send button does.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(500);

        assertEquals(2, replies.size());
        assertEquals("sure ~ 1pm", RemoteInput.getResultsFromIntent(replies.get(0)).getCharSequence("reply_text").toString());
        assertEquals("see you", RemoteInput.getResultsFromIntent(replies.get(1)).getCharSequence("reply_text").toString());
        List<String> stored = rows("IndividualChat");
        assertEquals(3, stored.size());
        // Row 1 is the first reply, after the received message, and IsUser 1 marks it as sent.
        assertTrue(stored.get(1).matches("Alice\\|sure  1pm~\\d+\\|1"));
        assertTrue(messageTexts().containsAll(Arrays.asList("lunch?", "sure  1pm", "see you")));
        // The input is cleared after sending.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void newMessageForTheOpenChatAppearsInIt() {
        startService(true);
        post(notification("Alice", "lunch?", 1000L, true).build());
        open(1, "Alice");

        post(notification("Alice", "at noon", 2000L, true).build());

        List<String> texts = messageTexts();
        // It is second from the end because the message's time is the last text.
        assertEquals("at noon", texts.get(texts.size() - 2));
        assertEquals(2, rows("IndividualChat").size());
    }

    @Test
    public void backClosesAChatWithoutReplyBar() {
        startService(true);
        post(notification("Alice", "read only", 1000L, false).build());
        open(1, "Alice");
        CustomWindow window = chatWindow();
        // A notification without a reply action gives a chat with no reply bar.
        assertEquals(View.GONE, window.findViewById(R.id.sendMessageLinearLayout).getVisibility());

        // Back is handled before the IME, which closes the chat window.
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);

        assertFalse(window.isAttachedToWindow());
        // closed, so previews show again and a tap on another chat of the stack opens it
        post(notification("Bob", "are you there?", 2000L, true).build());
        assertEquals("are you there?", preview);
        open(1, "Bob");
        assertTrue(chatWindow().isAttachedToWindow());
        assertEquals("Bob", ((TextView) chatWindow().findViewById(R.id.chatTitle)).getText().toString());
        // switching cards in the open row hides the reply bar for Alice and shows it again for Bob
        open(1, "Alice");
        assertEquals(View.GONE, chatWindow().findViewById(R.id.sendMessageLinearLayout).getVisibility());
        open(1, "Bob");
        assertEquals(View.VISIBLE, chatWindow().findViewById(R.id.sendMessageLinearLayout).getVisibility());
    }

    @Test
    public void ungroupedChatOpensASidePanelThatRepliesToo() {
        // Ungrouped bubbles sit at level -3, and opening one shows the chat as a side panel.
        startService(false);
        post(notification("Alice", "hi", 1000L, true).build());
        post(notification("Alice", "still there?", 2000L, true).build());
        open(-3, "Alice");

        CustomWindow window = chatWindow();
        assertNotNull(ChatBubbleManager.onRightSide);
        assertTrue(window.isAttachedToWindow());
        assertEquals("Alice", ((TextView) window.findViewById(R.id.chatTitle)).getText().toString());
        // Both messages from the same title appear in post order.
        assertEquals(Arrays.asList("hi", "still there?"), messageTexts());

        ((EditText) window.findViewById(R.id.sendMessageEditText)).setText("yes");
        window.findViewById(R.id.sendMessageImageButton).performClick();
        idle(500);
        assertEquals("yes", RemoteInput.getResultsFromIntent(replies.get(0)).getCharSequence("reply_text").toString());
        // The reply shows as the third text, after the two received messages.
        assertEquals("yes", messageTexts().get(2));
    }

    @Test
    public void messageListWithoutAHeightCapShowsItsMessages() {
        ScrollViewWithMaxHeight list = new ScrollViewWithMaxHeight(app, null);
        View message = new View(app);
        message.setMinimumHeight(100);
        list.addView(message);
        list.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no maximum height set, the list measures to its 100 px child within the 500 px
        // AT_MOST limit.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertEquals(100, list.getMeasuredHeight());
    }
}
