/*
 * Watches posted notifications and turns chat messages from the two package names checked into
 * bubbles. When the whatsbubblenable preference is on, onNotificationPosted filters out summaries
 * and system notices and splits the title into chat name and sender. It compares the text with the
 * last message held in ChatBubbleManager's static maps. A new message gets a '~' plus post-time
 * suffix, is stored through ChatDatabaseHelper and is passed to the shared ChatBubbleManager.
 * onCreate must have built bubbleManager and messageStore first; prefs, bubbleManager and
 * groupBubbles are static.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.onesignal.NotificationEvent;

import e0.o_2;
import compat.WearableOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.database.ChatDatabaseHelper;

import app.bubble2.ChatBubbleManager;

import events.EventDispatcher;

@SuppressLint({"NewApi"})
public class MyNewNotifyingService extends NotificationListenerService {
    // Default shared preferences, static and reloaded by onNotificationPosted when still null.
    public static SharedPreferences prefs;
    public static ChatBubbleManager bubbleManager;
    // Read from a separate preferences file in onCreate; selects the key value passed to
    // addMessage.
    public static boolean groupBubbles = true;
    public Context appContext;
    public ChatDatabaseHelper messageStore;
    public SharedPreferences.Editor prefsEditor;

    // Returns a BitmapDrawable's own bitmap when it has one. Otherwise it rasterizes the drawable
    // into a new ARGB_8888 bitmap of its intrinsic size, or 1 by 1 when either size is zero or
    // negative, as for a drawable reporting -1.
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, because draw paints into the drawable's current bounds,
        // which may be empty or another size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Group chats keep the author and add the chat name to ChatBubbleManager.groupChatTitles only
    // once; individual chats store just the chat name and text.
    public final void saveMessage(String from, String author, String message, boolean isGroupMessage) {
        if (isGroupMessage) {
            if (!ChatBubbleManager.groupChatTitles.contains(from)) {
                ChatBubbleManager.groupChatTitles.add(from);
            }
            this.messageStore.insertGroupMessage(from, author, message, 0);
            return;
        }
        this.messageStore.insertIndividualMessage(from, message, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception is swallowed, so every field assigned after the failing step stays null.
        try {
            Log.i("MyNewNotifyingService", "onCreate: ");
            bubbleManager = new ChatBubbleManager(getApplicationContext());
            groupBubbles = getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("groupBubbles", true);
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            this.prefsEditor = prefs.edit();
            // Records in the default preferences that the listener service has been created.
            this.prefsEditor.putBoolean("notificationService", true);
            this.prefsEditor.apply();
            this.appContext = getApplicationContext();
            this.messageStore = new ChatDatabaseHelper(getApplicationContext());
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatBubbleManager chatBubbleManager = bubbleManager;
        // Runs outside the try, so if onCreate never built the manager the NullPointerException
        // leaves onDestroy.
        Objects.requireNonNull(chatBubbleManager);
        try {
            try {
                // A close failure is ignored so the receiver is still unregistered.
                FileOutputStream fileOutputStream = ChatBubbleManager.bitmapOutputStream;
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
            ChatBubbleManager.appContext.unregisterReceiver(chatBubbleManager.configReceiver);
            // always ends in the catch below
            throw null;
        } catch (Exception e2) {
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification newSBN, RankingMap rankingMap) {
        String receiver;
        String sender;
        boolean isGroupMessage;
        String latestText;
        super.onNotificationPosted(newSBN, rankingMap);
        try {
            // Covers the case where onCreate failed before loading prefs.
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            }
            if (prefs.getBoolean("whatsbubblenable", false) && (newSBN.getPackageName().equals("com.whatsapp") || newSBN.getPackageName().equals("com.whatsapp.w4b"))) {
                Notification notification = newSBN.getNotification();
                String title = notification.extras.getString("android.title");
                // Skips the notification titled with the app name, notifications in the "msg"
                // category and ongoing ones.
                if (!title.equals("WhatsApp") && !TextUtils.equals(newSBN.getNotification().category, "msg") && (newSBN.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                    // Dispatched for every notification that passes this filter, before the
                    // system-notice and multi-line checks below.
                    EventDispatcher.dispatch(new NotificationEvent());
                    String conversationTitle = newSBN.getNotification().extras.getString("android.conversationTitle");
                    if (title.equals("WhatsApp Web") || title.contains("Deleting messages") || title.contains("Recently Logged") || title.contains("Logged out of") || title.equals("You")) {
                    } else if (newSBN.getNotification().extras.getCharSequenceArray("android.textLines") == null) {
                        // From API 26 a conversation title marks a group. Example: title "Team:
                        // Ann" with conversation title "Team (3 messages)" gives sender " Ann",
                        // leading space kept, and chat "Team". A title without ':' leaves the
                        // sender null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (conversationTitle == null) {
                                conversationTitle = title;
                                sender = null;
                                isGroupMessage = false;
                            } else {
                                if (title.contains(":")) {
                                    receiver = title.substring(title.lastIndexOf(":") + 1);
                                } else {
                                    receiver = null;
                                }
                                if (conversationTitle.contains("messages)")) {
                                    conversationTitle = conversationTitle.substring(0, conversationTitle.lastIndexOf("(")).trim();
                                }
                                isGroupMessage = true;
                                sender = receiver;
                            }
                            receiver = conversationTitle;
                        } else if (!title.contains("@")) {
                            receiver = title;
                            sender = null;
                            isGroupMessage = false;
                        } else {
                            int pos = title.lastIndexOf("@");
                            sender = title.substring(0, pos);
                            receiver = title.substring(pos + 1);
                            isGroupMessage = true;
                        }
                        // A missing android.text extra throws here and the outer catch drops the
                        // notification.
                        String text = notification.extras.getCharSequence("android.text").toString();
                        String latestMessage = null;
                        Bitmap icon = null;
                        try {
                            // The largeIcon extra may hold an Icon instead of a Bitmap; the cast
                            // then fails, and the Icon is loaded as a drawable and rasterized.
                            icon = (Bitmap) notification.extras.getParcelable("android.largeIcon");
                        } catch (ClassCastException e) {
                            icon = drawableToBitmap(notification.getLargeIcon().loadDrawable(this.appContext));
                        }
                        PendingIntent pendingIntent = notification.contentIntent;
                        // Uses the first entry of WearableOptions' actions when the notification
                        // has actions, otherwise null.
                        o_2 bubbleIntentHolder = notification.actions != null ? new WearableOptions(notification).actions.get(0) : null;
                        int key = -3;
                        // Key is 1 when groupBubbles is on and -3 otherwise; it is passed
                        // unchanged to addMessage.
                        if (groupBubbles) {
                            key = 1;
                        }
                        prefs.edit().putBoolean("notificationBubble", true).apply();
                        // '~' separates the text from its time suffix in stored messages, so
                        // removing it here keeps the first '~' of a stored message as that
                        // separator.
                        if (text.contains("~")) {
                            text = text.replace("~", "");
                        }
                        if (isGroupMessage) {
                            // The latest message is the text of the last entry in this chat's list
                            // in the static map for its chat type.
                            if (ChatBubbleManager.groupChats.containsKey(receiver)) {
                                latestMessage = ChatBubbleManager.groupChats.get(receiver).get(ChatBubbleManager.groupChats.get(receiver).size() - 1).text;
                            }
                        } else if (ChatBubbleManager.individualChats.containsKey(receiver)) {
                            latestMessage = ChatBubbleManager.individualChats.get(receiver).get(ChatBubbleManager.individualChats.get(receiver).size() - 1).text;
                        }
                        // A message is stored and bubbled only when there is no earlier one, or
                        // the earlier one's text before '~' differs. Example: last "hi~1700" and
                        // new "hi" adds nothing. A group's earlier one is stored as "sender`text",
                        // so it is compared with the new message in that form. A stored message
                        // without '~' also blocks the add.
                        if (latestMessage == null) {
                            // Stored form is text, '~', then the notification's when time in
                            // milliseconds: "ok" at 1000 becomes "ok~1000".
                            String newMessage = text.concat("~" + notification.when);
                            saveMessage(receiver, sender, newMessage, isGroupMessage);
                            bubbleManager.addMessage(receiver, sender, newMessage, icon, pendingIntent, bubbleIntentHolder, key, isGroupMessage);
                        } else if (latestMessage.contains("~") && !(latestText = latestMessage.substring(0, latestMessage.indexOf("~"))).equals(isGroupMessage ? sender + "`" + text : text)) {
                            Log.i("MyNewNotifyingService", "onNotificationPosted: lastmsg = " + latestText + "new msg = " + text);
                            String newMessage = text.concat("~" + notification.when);
                            saveMessage(receiver, sender, newMessage, isGroupMessage);
                            bubbleManager.addMessage(receiver, sender, newMessage, icon, pendingIntent, bubbleIntentHolder, key, isGroupMessage);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Any failure while handling one notification is printed and that notification is
            // skipped.
            e2.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // Removal changes nothing here; stored messages and bubbles stay.
        super.onNotificationRemoved(statusBarNotification);
    }
}
