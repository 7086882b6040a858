/*
 * Reacts to four callbacks from one chat bubble, each given a Position. Method e opens the
 * bubble's chat and uses the static currentChat in ChatBubbleManager to tell apart three cases: no
 * chat open, this chat already open, and another chat open. In the last case, with a non-negative
 * index, it rebuilds the existing chat window in place, refilling the header, the listeners and
 * the message list parsed from the stored strings. Methods f and h both dismiss the chat bubble; f
 * first clears the group caches and passes no position. Method g moves the chat from its level's
 * active list to its pending list and drops its stored messages.
 */
package app.bubble2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vanniktech.emoji.EmojiEditText;
import com.ixsalio.tools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.ads.ChatWindowBackAction;
import app.bubble.BubbleView;
import app.bubble.Position;
import e0.o_2;

/**
 * Holds the loader that created the bubble and the bubble's own view; the loader supplies the
 * chat, intent, reply action and index used by every callback.
 */
public class BubbleStateCallback extends android.support.v4.media.b_2 {

    public final BubbleLoader parent;
    public final BubbleView bubbleView;

    public BubbleStateCallback(BubbleLoader bubbleLoader, BubbleView bubbleView) {
        this.parent = bubbleLoader;
        this.bubbleView = bubbleView;
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(12)
    public void e(Position trajectory) {

        LinearLayout bv;

        // A null currentChat means no chat is open. This bubble's chat becomes current and its
        // badge is updated with 0.
        if (ChatBubbleManager.currentChat == null) {
            parent.manager.clearGroupCaches();
            ChatBubbleManager.currentChat = this.parent.chat;
            ChatBubbleManager.bubbleWindowManager.updateBadge(0, this.bubbleView);

            // A non-negative index opens the fullscreen chat; a negative one opens the lateral
            // chat anchored at the callback's x and y.
            if (parent.index >= 0) {
                Log.e("C0890r", "mo1501a: animated 1");
                parent.manager.showFullscreenChat(parent.chat, parent.intent, parent.replyAction);
                parent.manager.bubbleView.animate().cancel();
                // ViewPropertyAnimator starts on its own on the next frame, so no start() call is
                // needed. The cancel() just before stops any animation still running on the
                // window, so the two do not compete over alpha and scale.
                parent.manager.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();

            } else {
                parent.manager.showLateralChat(parent.chat, parent.intent, parent.replyAction, trajectory.x, trajectory.y);
                parent.manager.bubbleView.animate().cancel();
                // Both lateral paths run for 100 ms, and only this one attaches an end listener;
                // the fullscreen paths keep the animator's default duration.
                parent.manager.bubbleView.animate()
                        .alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                        .setDuration(100)
                        .setListener(new AnimationEndListener(this))
                        .withLayer();
                Log.e("C0890r", "mo1501a: animated 2");
            }
            return;
        }

        // When this bubble's chat is already current, the existing window is removed and the
        // fullscreen chat is shown again, whatever the index.
        if (ChatBubbleManager.currentChat.equals(this.parent.chat)) {
            Log.e("C0890r", "mo1501a: animated 4");
            ChatBubbleManager.bubbleWindowManager.removeContainer(parent.manager.bubbleView);
            parent.manager.showFullscreenChat(parent.chat, parent.intent, parent.replyAction);
            parent.manager.bubbleView.animate().cancel();
            parent.manager.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();
            return;
        }

        // A different chat was open. This one becomes current, and the window is then either
        // replaced by a lateral chat or, for a non-negative index, refilled in place below.
        ChatBubbleManager.currentChat = this.parent.chat;
        ChatBubbleManager.bubbleWindowManager.updateBadge(0, this.bubbleView);
        ChatBubbleManager bubbleManager = parent.manager;
        // bv is the window already on screen. The in-place path below reuses it and only replaces
        // its contents and listeners.
        bv = bubbleManager.bubbleView;

        if (parent.index < 0) {
            ChatBubbleManager.bubbleWindowManager.removeContainer(bv);
            parent.manager.showLateralChat(parent.chat, parent.intent, parent.replyAction, trajectory.x, trajectory.y);
            parent.manager.bubbleView.animate().cancel();
            parent.manager.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(100).withLayer();
            Log.e("C0890r", "mo1501a: animated 3");
            return;
        }

        ChatConversation chat = parent.chat;
        PendingIntent pendingIntent = parent.intent;
        o_2 bubbleIntentHolder = parent.replyAction;

        ((ImageView) bv.findViewById(R.id.iv_contact_dp)).setImageBitmap(chat.avatar);
        ImageView whatsappBg = (ImageView) bubbleManager.bubbleView.findViewById(R.id.whatsapp_background_image);


        // A custom background image, when set, is loaded by Glide into the view; otherwise the
        // bundled default is shown.
        if (ChatBubbleManager.backgroundImage != null) {
            Glide.with(ChatBubbleManager.appContext).load(ChatBubbleManager.backgroundImage).into(whatsappBg);
        } else {
            whatsappBg.setImageResource(R.drawable.default_bubble_bg);
        }

        // A conversation with this fixed title is a demo: the header reads "Test" and the message
        // list gets a single sample entry further down.
        if (chat.title.equals("11223344555544332211")) {
            ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatTitle)).setText("Test");
        } else {
            ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatTitle)).setText(chat.title);
        }

        LinearLayout messagesLinearLayout = (LinearLayout) bubbleManager.bubbleView.findViewById(R.id.messagesLinearLayout);
        // Old entries are cleared first because the same layout is reused across chats and would
        // otherwise keep the previous chat's messages.
        messagesLinearLayout.removeAllViews();

        LinearLayout llChatDetail = (LinearLayout) bubbleManager.bubbleView.findViewById(R.id.ll_chatDetail);

        // A color of 0 is treated as unset and leaves the current background as it is.
        if (ChatBubbleManager.chatBackgroundColor != 0) {
            llChatDetail.setBackgroundColor(ChatBubbleManager.chatBackgroundColor);
        }

        // These views are stored on the manager so that its listeners can reach them later.
        bubbleManager.rootView = (LinearLayout) bubbleManager.bubbleView.findViewById(R.id.root_view);
        bubbleManager.emojiIcon = (ImageView) bubbleManager.bubbleView.findViewById(R.id.emoji_icon);
        bubbleManager.messageInput = (EmojiEditText) bubbleManager.bubbleView.findViewById(R.id.sendMessageEditText);

        // Group status is decided by title alone, so two chats with the same title are treated
        // alike and read the same stored message list.
        boolean isGroupChat = ChatBubbleManager.groupChatTitles.contains(chat.title);

        ChatWindowBackAction backKeyAction = new ChatWindowBackAction(bubbleManager, 1);
        bubbleManager.messageInput.setKeyBoardKeyPreIMEListener(new BackKeyListener(bubbleManager, backKeyAction));
        bubbleManager.emojiIcon.setOnClickListener(new EmojiToggleListener(bubbleManager));

        bubbleManager.voiceCallIcon = (ImageView) bubbleManager.bubbleView.findViewById(R.id.wp_voice_call);
        bubbleManager.videoCallIcon = (ImageView) bubbleManager.bubbleView.findViewById(R.id.wp_video_call);

        // In a group chat both call icons just fire the chat's pending intent; in a one-to-one
        // chat they get call listeners that receive the conversation.
        if (isGroupChat) {
            bubbleManager.voiceCallIcon.setOnClickListener(new PendingIntentClickListener(bubbleManager, pendingIntent));
            bubbleManager.videoCallIcon.setOnClickListener(new PendingIntentClickListener(bubbleManager, pendingIntent));
        } else {
            bubbleManager.voiceCallIcon.setOnClickListener(new VoiceCallClickListener(bubbleManager, chat));
            bubbleManager.videoCallIcon.setOnClickListener(new VideoCallClickListener(bubbleManager, chat));

        }

        if (!chat.title.equals("11223344555544332211")) {

            ArrayList<ChatTitleMsg> chatTitleMessages = new ArrayList();
            Log.i("C0877e", "m10096a: isgroupchat = " + isGroupChat + ChatBubbleManager.groupChatTitles);

            if (isGroupChat) {
                ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.VISIBLE);
                // Messages are looked up by title. A title with no entry yields null, and the list
                // below stays empty.
                chatTitleMessages = ChatBubbleManager.groupChats.get(chat.title);

            } else {
                ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.GONE);
                chatTitleMessages = ChatBubbleManager.individualChats.get(chat.title);
            }

            // Time of the last date header, in milliseconds. It starts at 999999998, so the first
            // message whose time is above 1,086,399,998 gets a header.
            Long hours24Time = 999999998L;
            // Name on the last shown sender line. It starts as a fixed string, so the first group
            // message shows its sender unless the name is exactly that string.
            String lastSender = "asdfawefjasd fjask jfasj kdfjkjas fjks";

            if (chatTitleMessages != null) {
                for (ChatTitleMsg chatTitleMessage : chatTitleMessages) {
                    // Each entry shows only its own time; one without a time part hides the field.
                    String messageTime = null;
                    // Each entry inflates a fresh message view with its own layout params, which
                    // the branches below fill in.
                    LinearLayout bubbleMessage = (LinearLayout) bubbleManager.inflater.inflate(R.layout.whatsapp_message, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // incoming
                    if (chatTitleMessage.isUser == 0 && !isGroupChat) {

                        String message = chatTitleMessage.text;

                        // Stored text has the form "message~time", with epoch milliseconds after
                        // the first tilde, so "hi~5000" shows "hi" and formats 5000. Text without
                        // a tilde is shown whole and its time field is hidden. A second tilde or a
                        // non-numeric time makes Long.parseLong throw.
                        if (message != null && message.contains("~")) {
                            int tildeSeparator = message.indexOf("~");
                            messageTime = message.substring(tildeSeparator + 1);
                            message = message.substring(0, tildeSeparator);
                        }

                        ((TextView) bubbleMessage.findViewById(R.id.messageMessageTextView)).setText(message);

                        if (messageTime == null) {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(messageTime))));
                        }

                        // One-to-one messages never show a sender line.
                        bubbleMessage.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);

                        if (bubbleManager.darkMode) {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                        } else {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_message_background);
                        }

                        layoutParams.setMargins(0, ChatBubbleManager.dpToPx(-2), 0, 0);
                        // Setting topMargin replaces the top value from setMargins just above, so
                        // the message ends with a 5 px top margin and a 10 px left margin.
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;

                        if (bubbleManager.darkMode == true) {
                            int color = Color.parseColor("#232D36");
                            Drawable background = bubbleMessage.getBackground();
                            // SRC_ATOP repaints the drawable's opaque area in this fixed color and
                            // keeps its shape. It acts on the dark background chosen just above.
                            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    }

                    // group chat
                    else if (isGroupChat && chatTitleMessage.isUser == 0) {

                        String s = chatTitleMessage.text;
                        // Group text has the form "sender`message~time" and is split at the first
                        // backtick, so "Ann`hi~5000" gives sender "Ann", text "hi" and time 5000.
                        // Text without a backtick makes indexOf return -1, and substring(0, -1)
                        // then throws.
                        int backtickSeparator = s.indexOf("`");

                        String userName = s.substring(0, backtickSeparator).trim();
                        String message = s.substring(backtickSeparator + 1).trim();

                        if (message.contains("~")) {
                            int tildeSeparator = message.indexOf("~");
                            messageTime = message.substring(tildeSeparator + 1);
                            message = message.substring(0, tildeSeparator);
                        }

                        ((TextView) bubbleMessage.findViewById(R.id.messageMessageTextView)).setText(message);

                        if (messageTime == null) {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(messageTime))));
                        }

                        // The sender line is hidden when this sender is the one the last shown
                        // sender line named.
                        if (lastSender.equals(userName)) {
                            ((TextView) bubbleMessage.findViewById(R.id.messageUserTextView)).setVisibility(View.GONE);
                            layoutParams.setMargins(0, ChatBubbleManager.dpToPx(4), 0, 0);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        } else {
                            TextView messageUserTextView = (TextView) bubbleMessage.findViewById(R.id.messageUserTextView);
                            messageUserTextView.setText(userName);
                            lastSender = userName;
                            // A new random opaque color is picked each time a sender line is
                            // shown, so one sender can appear in different colors within a chat
                            // and across rebuilds.
                            Random random = new Random();
                            int red = random.nextInt(256);
                            int green = random.nextInt(256);
                            int blue = random.nextInt(256);
                            messageUserTextView.setTextColor(Color.argb(255, red, green, blue));
                            layoutParams.setMargins(0, ChatBubbleManager.dpToPx(4), 0, 0);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        }

                        // Every received group message uses this first-message background, whether
                        // or not its sender line is shown.
                        if (bubbleManager.darkMode) {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_first_message_background_dark);
                        } else {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                        }
                    }

                    // outgoing
                    else if (chatTitleMessage.isUser == 1) {

                        String message = chatTitleMessage.text;

                        if (message != null && message.contains("~")) {
                            int tildeIndex = message.indexOf("~");
                            messageTime = message.substring(tildeIndex + 1);
                            message = message.substring(0, tildeIndex);
                        }

                        ((TextView) bubbleMessage.findViewById(R.id.messageMessageTextView)).setText(message);

                        if (messageTime == null) {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(messageTime))));
                        }

                        bubbleMessage.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);

                        // Gravity END on this inner layout and on the outer params, together with
                        // end text alignment, puts sent messages on the right in left-to-right
                        // layouts.
                        RelativeLayout relativeLayoutMessage = (RelativeLayout) bubbleMessage.findViewById(R.id.relativeLayoutMessage);
                        relativeLayoutMessage.setGravity(Gravity.END);

                        TextView messageMessageTextView = (TextView) bubbleMessage.findViewById(R.id.messageMessageTextView);
                        messageMessageTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

                        layoutParams.gravity = Gravity.END;

                        if (bubbleManager.darkMode) {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_user_message_background_dark);
                        } else {
                            bubbleMessage.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                        }

                        layoutParams.setMargins(0, ChatBubbleManager.dpToPx(-2), 0, 0);
                        // The same top-margin override as in the incoming branch applies, leaving
                        // a 5 px top margin and a 10 px right margin.
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;

                        if (bubbleManager.darkMode) {
                            int color = android.graphics.Color.parseColor("#054640");
                            Drawable background = bubbleMessage.getBackground();
                            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                    }


                    // a date header goes in front of the first message of each new day
                    if (messageTime != null && ((Long.parseLong(messageTime) - hours24Time) > TimeUnit.DAYS.toMillis(1))) {
                        // A header is added only when this message's time is more than 86,400,000
                        // ms after the last header's time, not at calendar day changes. With a
                        // header at T, a message at T + 90,000,000 gets one and a message at T +
                        // 80,000,000 does not. The header is added before the message it
                        // introduces.
                        LinearLayout showDateBubbleChatLayout = (LinearLayout) bubbleManager.inflater.inflate(R.layout.show_date_bubble_chat_layout, null);
                        TextView dateBubbleChatTextView = (TextView) showDateBubbleChatLayout.findViewById(R.id.date_bubble_chat);
                        String timeString = new SimpleDateFormat("dd-MM-yy").format(new java.util.Date(Long.parseLong(messageTime)));
                        dateBubbleChatTextView.setText(timeString);
                        messagesLinearLayout.addView(showDateBubbleChatLayout);
                        // Later messages are measured against this header's time, not against the
                        // previous message's time.
                        hours24Time = Long.parseLong(messageTime);
                    }

                    messagesLinearLayout.addView(bubbleMessage, layoutParams);
                }
            }


        } else {
            // The demo chat shows one fixed incoming message stamped with the current time.
            LinearLayout bubbleMessage = (LinearLayout) bubbleManager.inflater.inflate(R.layout.whatsapp_message, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            ((TextView) bubbleMessage.findViewById(R.id.messageMessageTextView)).setText("Hiii");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
            Long time = Long.valueOf(System.currentTimeMillis());
            String fTime = simpleDateFormat.format(time);
            ((TextView) bubbleMessage.findViewById(R.id.messageTimeTextView)).setText(fTime);
            ((TextView) bubbleMessage.findViewById(R.id.messageUserTextView)).setText("Test");

            ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.VISIBLE);
            ((TextView) bubbleManager.bubbleView.findViewById(R.id.chatDescription)).setText("Demo Bubble");

            if (bubbleManager.darkMode) {
                bubbleMessage.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
            } else {
                bubbleMessage.setBackgroundResource(R.drawable.whatsapp_message_background);
            }

            layoutParams.setMargins(0, ChatBubbleManager.dpToPx(-2), 0, 0);
            layoutParams.topMargin = 5;
            layoutParams.leftMargin = 10;

            messagesLinearLayout.addView(bubbleMessage, layoutParams);
        }

        ScrollView messagesScrollView = (ScrollView) bubbleManager.bubbleView.findViewById(R.id.messagesScrollView);

        bubbleManager.messageInput.setOnFocusChangeListener(new InputFocusListener(bubbleManager));
        // As in showFullscreenChat, a chat without a reply action gets no reply bar.
        bubbleManager.bubbleView.findViewById(R.id.sendMessageLinearLayout).setVisibility(bubbleIntentHolder == null ? View.GONE : View.VISIBLE);

        // The Enter key and the send button get the same scroll view, message layout, input, reply
        // action and chat, so both act on the same state.
        bubbleManager.messageInput.setOnKeyListener(new EnterKeyListener(bubbleManager, messagesScrollView, messagesLinearLayout, bubbleManager.messageInput, bubbleIntentHolder, chat));
        ((ImageView) bubbleManager.bubbleView.findViewById(R.id.sendMessageImageButton))
                .setOnClickListener(new SendMessageClickListener(bubbleManager, messagesScrollView, messagesLinearLayout, bubbleManager.messageInput, bubbleIntentHolder, chat));

        ImageButton ivBubbleMenu = (ImageButton) bubbleManager.bubbleView.findViewById(R.id.menu_dots_bubble);
        ivBubbleMenu.setOnClickListener(new BubbleMenuListener(bubbleManager, ivBubbleMenu, pendingIntent));

        ImageView bubbleDarkMode = (ImageView) bubbleManager.bubbleView.findViewById(R.id.bubble_dark_mode);
        llChatDetail = (LinearLayout) bubbleManager.bubbleView.findViewById(R.id.ll_chatDetail);

        // The header color is set here from dark mode, after the chatBackgroundColor step above,
        // so this is the value the header keeps.
        if (bubbleManager.darkMode) {
            llChatDetail.setBackgroundColor(Color.parseColor("#232D36"));
            bubbleDarkMode.setImageResource(R.drawable.ic_moon_light);
        } else {
            llChatDetail.setBackgroundColor(Color.parseColor("#043b35"));
            bubbleDarkMode.setImageResource(R.drawable.ic_moon);
        }

        bubbleDarkMode.setOnClickListener(new DarkModeToggleListener(bubbleManager, chat, pendingIntent, bubbleIntentHolder));
        bubbleManager.bubbleView.findViewById(R.id.img_change_background).setOnClickListener(new ChangeBackgroundListener(bubbleManager));
        // Posting to the view's queue runs this after the current pass, once the newly added
        // message views can be laid out.
        bubbleManager.bubbleView.post(new ListenerEventRunnable(bubbleManager, messagesScrollView, 0));
        Log.e("C0890r", "mo1501a: animated 5");

    }


    @Override
    public void f(Position trajectory) {
        // Group caches are cleared before dismissing. The null argument is the difference from h,
        // which passes its position.
        this.parent.manager.clearGroupCaches();
        this.parent.manager.dismissChatBubble(null);
    }



    @Override
    public void g(Position trajectory) {

        ((ArrayList) ChatBubbleManager.bubbleGroupsByLevel.get(this.parent.index)).remove(this.parent.chat);
        Log.i("C0890r", "mo1503f: remove from f6483d" + this.parent.chat.title + this.parent.index);

        // The chat has just been removed from the active list at its index. Its messages are then
        // dropped from at most one map, with the group map checked first, and it is added to the
        // pending list at the same index.
        if (ChatBubbleManager.groupChats.containsKey(this.parent.chat.title)) {
            ChatBubbleManager.groupChats.remove(this.parent.chat.title);

        } else if (ChatBubbleManager.individualChats.containsKey(this.parent.chat.title)) {
            ChatBubbleManager.individualChats.remove(this.parent.chat.title);
        }

        ((ArrayList) ChatBubbleManager.pendingGroupsByLevel.get(this.parent.index)).add(this.parent.chat);
    }



    @Override
    public void h(Position trajectory) {
        // Unlike f, this passes the position along and does not clear the group caches.
        this.parent.manager.dismissChatBubble(trajectory);
    }

}
