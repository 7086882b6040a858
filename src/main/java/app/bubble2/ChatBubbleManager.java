/*
 * Shows floating chat bubbles for incoming chat messages, and the chat windows opened from those
 * bubbles. addMessage records each message in per-level conversation lists, in in-memory and
 * database history and in per-sender colour files, then creates or updates a bubble through
 * BubblesManager. showFullscreenChat and showLateralChat inflate the overlay chat window, and
 * sendMessage replies through the chat's reply action. Static state links these steps: onRightSide
 * is null for the fullscreen window and true or false for a side panel, currentChat is the open
 * conversation, and pendingOpen marks the focused-input layout between openBubble and
 * restoreBubbleAfterClose. The constructor must run first, because dpToPx, clearAllBubbles and
 * refreshBubbles read the metrics, maps and manager it sets.
 */
package app.bubble2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.method.TextKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.CustomWindow;

import com.vanniktech.emoji.EmojiEditText;
import com.ixsalio.tools.MyApplication;
import com.ixsalio.tools.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import app.actions.LateralChatCloseAction;
import app.bubble.AnimationProgress;
import app.bubble.BubbleItem;
import app.bubble.BubblesManager;
import app.bubble.CardDragListener;
import app.bubble.CardTouchListener;
import app.bubble.DispatchTask;
import app.bubble.DragHandle;
import app.bubble.DuplicateManagerException;
import app.bubble.Position;
import app.database.ChatDatabaseHelper;
import app.emoji.Emoji;
import app.emoji.EmojiPopupView;
import app.emoji.KeyboardResultReceiver;
import app.emoji.RecentEmojiManager;
import app.emoji.RecentEmojiStore;
import app.emoji.listener.EmojiBackspaceListener;
import app.emoji.listener.EmojiEventListener;
import e0.o_2;
import app.notification.ReplyInput;

import app.ads.ChatWindowBackAction;

@SuppressLint("NewApi")
public class ChatBubbleManager {
    /**
     * Bubble diameter in pixels, set by the constructor from the bubbleSize preference. The
     * lateral window's width and x offsets and the fullscreen window's y position are derived from
     * it.
     */
    public static int bubbleSizePx;
    public static BubblesManager bubbleWindowManager;
    /**
     * Mode of the open chat window: null after showFullscreenChat, and true or false after
     * showLateralChat depending on whether the bubble sat right of the screen centre. hideBubble,
     * openBubble, restoreBubbleAfterClose, refreshBubbles and sendMessage all branch on it.
     */
    public static Boolean onRightSide;
    /**
     * Lists of ChatConversation keyed by level 1, 0, -1, -2 and -3, created in the constructor.
     * addMessage looks for a chat's active bubble in the list for the containerId it receives.
     */
    public static HashMap bubbleGroupsByLevel;
    /**
     * Conversations waiting for a bubble, keyed like bubbleGroupsByLevel but without -1. When a
     * matching chat gets a new message, addMessage moves it from here into bubbleGroupsByLevel.
     */
    public static HashMap pendingGroupsByLevel;
    /**
     * Per-level caches keyed by conversation. clearGroupCaches empties them on every
     * refreshBubbles, and clearAllBubbles clears them as well.
     */
    public static HashMap<Integer, HashMap<ChatConversation, LinearLayout>> chatMessageCaches;
    public static DisplayMetrics displayMetrics;
    /**
     * Read from the groupBubbles preference in the constructor, and replaced by the argument of
     * clearAllBubbles.
     */
    public static boolean groupBubbles;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int chatBackgroundColor;
    public static Bitmap backgroundImage;
    public static boolean showMessagePreviews;
    public boolean darkMode;
    public PopupWindow menuPopup;
    public LinearLayout rootView;
    public RecentEmojiStore recentEmojis;
    public static Context appContext;
    /**
     * Titles treated as group chats. For these, sendMessage writes to groupChats and
     * insertGroupMessage, and showFullscreenChat parses the entries as sender and text and routes
     * both call buttons through the chat's PendingIntent.
     */
    public static ArrayList<String> groupChatTitles = new ArrayList<>();
    /**
     * In-memory history per chat title. LoadChatHistoryTask fills it from the database, and
     * addMessage and sendMessage extend it. An entry text may end in '~' plus a millisecond time,
     * which showFullscreenChat splits off for the time label.
     */
    public static HashMap<String, ArrayList<ChatTitleMsg>> individualChats =
            new HashMap<>();
    /**
     * Same role as individualChats, for group chats. Incoming entries are stored as the sender
     * name, a '`', then the text.
     */
    public static HashMap<String, ArrayList<ChatTitleMsg>> groupChats =
            new HashMap<>();
    /**
     * the conversation whose window is open, or null. dismissChatBubble clears it, and
     * refreshBubbles only resizes a chat window while it is set and this manager holds the window
     */
    public static ChatConversation currentChat = null;
    public SharedPreferences defaultPrefs;
    public CustomWindow bubbleView;
    /**
     * Shared by every saveChatImage call. Each write opens a new stream into this field and closes
     * it after compressing.
     */
    public static FileOutputStream bitmapOutputStream = null;
    /**
     * Receives the showSoftInput result on the main looper. showKeyboard attaches inputCallback to
     * it, and hideEmojiPanel detaches it again.
     */
    public final KeyboardResultReceiver inputHandler;
    /**
     * Built once in the constructor as a full-width window pinned bottom-start. refreshBubbles
     * resets its x to 0 in portrait.
     */
    public WindowManager.LayoutParams bubbleParams;
    public BroadcastReceiver configReceiver;
    public LayoutInflater inflater;
    public SharedPreferences appPrefs;
    public ChatDatabaseHelper dbHelper;
    public EmojiEditText messageInput;
    public KeyboardResultReceiver.Callback inputCallback = new KeyboardResultReceiver.Callback() {
    };
    /**
     * True from openBubble until restoreBubbleAfterClose, which is while the message input has
     * focus. refreshBubbles uses it to keep the fullscreen window in its opened layout across a
     * screen change.
     */
    public static boolean pendingOpen = false;
    public EmojiEventListener emojiEventListener = new EmojiEventListener() {
        @Override
        public void onEmojiClick(Emoji emoji) {
            messageInput.input(emoji);
        }
    };
    /**
     * Tracks the soft keyboard after every layout of the chat window. While the keyboard is open,
     * the emoji popup is sized to it; when the keyboard closes, a showing emoji panel is hidden.
     * The listener reads emojiPopup, which showFullscreenChat assigns after registering it.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Log.i("C0877e", "onGlobalLayout: global layout called");
            // The height comes from getKeyboardHeight, which uses the input method's reported
            // height or measures rootView. At density 3 the test below needs more than round(150 +
            // 0.5) = 151 px.
            int keyboardHeight = getKeyboardHeight();
            // the keyboard counts as open once it is taller than 50dp
            if (keyboardHeight > Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, bubbleView.getResources().getDisplayMetrics()) + 0.5F)) {
                if (emojiPopup.getHeight() != keyboardHeight) {
                    emojiPopup.setHeight(keyboardHeight);
                }
                int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                if (emojiPopup.getWidth() != widthPixels) {
                    emojiPopup.setWidth(widthPixels);
                }
                if (!keyboardVisible) {
                    keyboardVisible = true;
                }
                // showKeyboard sets inputFocusPending. The first layout that sees the keyboard
                // open clears it and runs PopupPositionRunnable 100 ms later, so this happens once
                // per showKeyboard call.
                if (inputFocusPending) {
                    inputFocusPending = false;
                    new Handler().postDelayed(new PopupPositionRunnable(ChatBubbleManager.this), 100L);
                }
            } else {
                // A keyboard at or below the threshold also dismisses a showing emoji panel.
                // Through hideEmojiPanel, this saves recent emojis and restores any saved IME
                // options.
                keyboardVisible = false;
                PopupWindow popupWindow = emojiPopup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    hideEmojiPanel();
                }
            }
            lastKeyboardHeight = getKeyboardHeight();
        }
    };
    public ImageView emojiIcon;
    public ImageView voiceCallIcon;
    public ImageView videoCallIcon;
    public boolean keyboardVisible;
    public int lastKeyboardHeight;
    public boolean inputFocusPending;
    public PopupWindow emojiPopup;
    /**
     * -1 means no IME options are saved. In landscape, showKeyboard stores the input's options
     * here before adding IME_FLAG_NO_EXTRACT_UI, and hideEmojiPanel puts them back.
     */
    public int savedImeOptions;
    /**
     * Counts sendMessage calls that had non-empty input.
     */
    public int sentCount;

    @SuppressLint({"NewApi", "WrongConstant"})
    public ChatBubbleManager(Context context) {
        this.inputHandler = new KeyboardResultReceiver(new Handler(Looper.getMainLooper()));
        this.savedImeOptions = -1;
        this.sentCount = 0;
        appContext = context;

        this.dbHelper = new ChatDatabaseHelper(context);
        // Reuses the existing BubblesManager singleton if there is one. Otherwise it creates one,
        // gives it fresh group, holder and container maps before initialize(), and sets
        // draggedIndex and openGroupId to -1; refreshBubbles reads an openGroupId of -1 as no open
        // group.
        BubblesManager existingManager = BubblesManager.instance;
        if (existingManager != null) {
            bubbleWindowManager = BubblesManager.getInstance();
        } else {
            if (existingManager != null) {
                throw new DuplicateManagerException(0);
            }
            BubblesManager.instance = new BubblesManager(context);
            BubblesManager.bubbleGroups = new HashMap<>();
            BubblesManager.groupHolders = new HashMap<>();
            BubblesManager.containers = new HashMap<>();
            BubblesManager.instance.initialize();
            BubblesManager.draggedIndex = -1;
            BubblesManager.openGroupId = -1;
            bubbleWindowManager = BubblesManager.instance;
        }

        bubbleGroupsByLevel = new HashMap<>();
        pendingGroupsByLevel = new HashMap<>();
        chatMessageCaches = new HashMap<>();
        // Runs for 1, 0, -1, -2 and -3. bubbleGroupsByLevel gets all five keys; the other two maps
        // get four, because -1 is skipped. A get(-1) on pendingGroupsByLevel or chatMessageCaches
        // therefore returns null.
        for (int i = 1; i >= -3; i--) {
            bubbleGroupsByLevel.put(i, new ArrayList<>());
            if (i != -1) {
                pendingGroupsByLevel.put(i, new ArrayList<>());
                chatMessageCaches.put(i, new HashMap<>());
            }
        }
        displayMetrics = context.getResources().getDisplayMetrics();
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        // The status bar height comes from the platform's status_bar_height dimension resource in
        // the android package.
        statusBarHeight = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        this.inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bubbleParams = createBubbleLayoutParams();
        WindowManager.LayoutParams layoutParams = this.bubbleParams;
        layoutParams.width = screenWidth;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        this.configReceiver = new ScreenStateReceiver(this);
        appContext.registerReceiver(this.configReceiver, intentFilter);
        this.appPrefs = context.getSharedPreferences("bubbledev.whatsbubble.SHARED_PREFERENCES", Context.MODE_PRIVATE);
        groupBubbles = this.appPrefs.getBoolean("groupBubbles", true);
        this.darkMode = this.appPrefs.getBoolean("whatsbubbledarkmode", false);
        // The size step maps to dp as ((step - 2) * 0.1 + 1) * 65. The default step 2 gives 65 dp,
        // step 4 gives 78 dp and step 0 gives 52 dp; dpToPx then converts the result to pixels.
        bubbleSizePx = dpToPx((int) (((this.appPrefs.getInt("bubbleSize", 2) - 2) * 0.1 + 1.0) * 65.0));
        showMessagePreviews = this.appPrefs.getBoolean("showMessagePreviews", true);
        // Used when no colour is saved. showLateralChat multiplies this colour into the panel
        // background. showFullscreenChat applies a non-zero value to ll_chatDetail, then replaces
        // it with its own dark or light colour.
        chatBackgroundColor = this.appPrefs.getInt("chatBackgroundColor", -16359852);
        // backgroundImage is static, so only the first manager built while it is null decodes it.
        // The image is profile.jpg inside the directory saved under whatsbubbleBgImage. A read
        // failure leaves the field null, and the chat then shows default_bubble_bg.
        if (backgroundImage == null) {
            String string = this.appPrefs.getString("whatsbubbleBgImage", null);
            if (string != null) {
                try (FileInputStream fileInputStream = new FileInputStream(new File(string, "profile.jpg"))) {
                    backgroundImage = BitmapFactory.decodeStream(fileInputStream);
                } catch (IOException e10) {
                    e10.printStackTrace();
                }
            }
        }
        // With the default offset of 0.2, the value passed is 0.8.
        BubblesManager.setVisibleFraction(1.0f - this.appPrefs.getFloat("bubbleOffset", 0.2f));
    }

    /**
     * removes every bubble view and drag-handle window, empties all group maps and level lists,
     * then stores newGroupBubbles as the new groupBubbles setting. Views are removed before the maps are cleared
     * because the maps are how the views are found
     */
    public static void clearAllBubbles(boolean newGroupBubbles) {
        BubblesManager bubblesManager = bubbleWindowManager;
        bubblesManager.showBubbles();
        // Each bubble's animations are cancelled before its container is removed from bubbleLayer.
        for (Map.Entry entry : BubblesManager.bubbleGroups.entrySet()) {
            for (BubbleItem bubbleItem : (ArrayList<BubbleItem>) entry.getValue()) {
                bubblesManager.cancelAnimations(bubbleItem);
                bubblesManager.bubbleLayer.removeView((FrameLayout) bubbleItem.view.container);
            }
        }
        // Drag handles are separate windows, so they are removed through the WindowManager rather
        // than from bubbleLayer.
        for (Map.Entry entry2 : BubblesManager.groupHolders.entrySet()) {
            Iterator it = ((ArrayList) entry2.getValue()).iterator();
            while (it.hasNext()) {
                bubblesManager.windowManager.removeView(((DragHandle) it.next()).layout);
            }
        }
        BubblesManager.bubbleGroups.clear();
        BubblesManager.groupHolders.clear();
        // arrangeBubbles runs after the group and holder maps have been emptied.
        bubblesManager.arrangeBubbles();
        // Same key walk as the constructor: -1 exists only in bubbleGroupsByLevel, so it is
        // skipped for the other two maps.
        for (int i10 = 1; i10 >= -3; i10--) {
            ((ArrayList) bubbleGroupsByLevel.get(i10)).clear();
            if (i10 != -1) {
                ((ArrayList) pendingGroupsByLevel.get(i10)).clear();
                ((HashMap) chatMessageCaches.get(i10)).clear();
            }
        }
        groupBubbles = newGroupBubbles;
    }

    /**
     * Looks up the contacts data row whose display name equals contactName exactly and whose
     * mimetype is the video call type shown. It returns that row's _id, or 0 when none matches;
     * with several matches, the first row is used. Without the contacts permission the query
     * throws SecurityException, a toast asks for the permission, and 0 is returned. The call
     * button treats 0 as no action.
     */
    public static int getVideoCallContactId(ChatBubbleManager chatBubbleManager, String contactName, Context context) {
        Objects.requireNonNull(chatBubbleManager);
        int i10 = 0;
        try {
            Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"_id"}, "display_name=? and mimetype=?", new String[]{contactName, "vnd.android.cursor.item/vnd.com.whatsapp.video.call"}, "display_name");
            if (query.getCount() > 0) {
                query.moveToFirst();
                i10 = query.getInt(query.getColumnIndex("_id"));
                Log.i("C0877e", "getContactIdForWhatsAppVideoCall: " + i10 + contactName);
            }
            query.close();
            return i10;
        } catch (SecurityException unused) {
            Toast.makeText(context, "Please turn on Contacts Permission", Toast.LENGTH_LONG).show();
            return 0;
        }
    }

    /**
     * shows the overflow menu below imageButton, offset 100 px right and 85 px down (pixels, not
     * dp). TYPE_APPLICATION_OVERLAY is required for overlays from API 26; older releases use
     * TYPE_SYSTEM_ALERT
     */
    public static PopupWindow createMenuPopup(ChatBubbleManager chatBubbleManager, ImageButton imageButton) {
        View inflate = chatBubbleManager.inflater.inflate(R.layout.bubble_menu_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (Build.VERSION.SDK_INT >= 26) {
            popupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            popupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        popupWindow.showAsDropDown(imageButton, 100, 85);
        return popupWindow;
    }


    /**
     * Opening never shows the panel directly. When the popup is missing or hidden, this only
     * raises the keyboard, and keyboardLayoutListener takes over once the keyboard appears. A
     * panel that is showing is hidden.
     */
    public static void toggleEmojiPanel(final ChatBubbleManager chatBubbleManager) {
        if (chatBubbleManager.emojiPopup == null) {
            chatBubbleManager.showKeyboard();
            Log.i("C0877e", "toggle: popup window null create one");
        } else if (!chatBubbleManager.emojiPopup.isShowing()) {
            chatBubbleManager.showKeyboard();
        } else {
            chatBubbleManager.hideEmojiPanel();
        }
    }


    /**
     * Same lookup as getVideoCallContactId, but for the voice call mimetype. On a fresh cursor,
     * moveToNext reaches the first row just as moveToFirst would.
     */
    public static int getVoiceCallContactId(ChatBubbleManager chatBubbleManager, String contactName, Context context) {
        Objects.requireNonNull(chatBubbleManager);
        int i10 = 0;
        try {
            Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"_id"}, "display_name=? and mimetype=?", new String[]{contactName, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call"}, "display_name");
            if (query.getCount() > 0) {
                query.moveToNext();
                i10 = query.getInt(query.getColumnIndex("_id"));
                Log.i("C0877e", "getContactIdForWhatsAppCall: " + i10 + contactName);
            }
            query.close();
            return i10;
        } catch (SecurityException unused) {
            Toast.makeText(context, "Please turn on Contacts Permission", Toast.LENGTH_LONG).show();
            return 0;
        }
    }


    /**
     * shrinks and fades the chat window over 100 ms, and the listener detaches it when the
     * animation ends. In fullscreen mode the pivot first moves to the position from collapseGroup,
     * so the window collapses toward the bubble. The lateral panel keeps the pivot set in
     * showLateralChat. Any exception is swallowed, so a call with no window shown does nothing
     */
    public static void hideBubble(final ChatBubbleManager chatBubbleManager) {
        Objects.requireNonNull(chatBubbleManager);
        // Cleared before the animation starts. showNotificationPreview therefore shows previews
        // again straight away, and refreshBubbles stops re-placing this window.
        currentChat = null;
        try {
            final CustomWindow bubbleView2 = chatBubbleManager.bubbleView;
            if (onRightSide == null) {
                Position pivot = bubbleWindowManager.collapseGroup();
                chatBubbleManager.bubbleView.setPivotX(pivot.x);
                chatBubbleManager.bubbleView.setPivotY(pivot.y);
                bubbleView2.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new ViewDetachOnFullscreenHide(chatBubbleManager, bubbleView2)).withLayer();
                return;
            }
            bubbleView2.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new ViewDetachOnLateralHide(chatBubbleManager, bubbleView2)).withLayer();
        } catch (Exception ignored) {
        }
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 6 dp at density 2.625 is 15.75,
     * returned as 15. If displayMetrics is not yet set by the constructor, the conversion throws
     * and 1 is returned.
     */
    public static int dpToPx(int dp) {
        try {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, displayMetrics);
        } catch (Exception unused) {
            return 1;
        }
    }


    /**
     * Fills a round rect whose corner radii are half the width and height, then draws the source
     * with SRC_IN so only pixels inside that shape keep the image. A square input becomes a circle
     * and a non-square one an ellipse. The result is a new ARGB_8888 bitmap of the same size, and
     * the input is left unchanged.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.parseColor("#a0a0a0"));
        canvas.drawRoundRect(rectF, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return createBitmap;
    }

    /**
     * Adds 80 to each 8-bit channel and caps each at 255: red gains 0x500000, green 0x5000 and
     * blue 0x50. Subtracting 0x1000000 from the red field sets alpha to 0xFF. Example: -65536
     * (0xFFFF0000) becomes 0xFFFF5050.
     */
    public static int lightenColor(int color) {
        int red = Math.min((color & 16711680) + 5242880, 16711680) - 16777216;
        int green = Math.min((color & 65280) + 20480, 65280) + red;
        return Math.min((color & 255) + 80, 255) + green;
    }

    /**
     * Mirror of lightenColor: each channel loses 80 and stops at 0, and alpha is again set to
     * 0xFF. Example: -65536 (0xFFFF0000) becomes 0xFFAF0000.
     */
    public static int darkenColor(int color) {
        int red = Math.max((16711680 & color) - 5242880, 0) - 16777216;
        int green = Math.max((65280 & color) - 20480, 0) + red;
        return Math.max((color & 255) - 80, 0) + green;
    }

    /**
     * Shared base for every window this class adds: wrap-content size, the overlay window type for
     * the running release, translucent pixels, top-start gravity and pan mode for the keyboard.
     * Callers replace the flags, size and position afterwards. The constructor's bubbleParams
     * keeps the 264 flags given here.
     */
    public static WindowManager.LayoutParams createBubbleLayoutParams() {
        int windowType;
        if (Build.VERSION.SDK_INT >= 26) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                264,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        return layoutParams;
    }

    /**
     * palette of 39 entries: 13 base colours, each used plain, lightened and darkened. senderIndex is the
     * number of senders already stored for a chat, so the 40th sender wraps to entry 0. Java's %
     * keeps the sign, so only a negative senderIndex reaches the default
     */
    public int getUserColor(int senderIndex) {
        switch (senderIndex % 39) {
            case 0:
                return -16718363;
            case 1:
                return -65536;
            case 2:
                return lightenColor(-16739072);
            case 3:
                return -2817793;
            case 4:
                return -16776961;
            case 5:
                return -33024;
            case 6:
                return lightenColor(-6974208);
            case 7:
                return -16733441;
            case 8:
                return -65409;
            case 9:
                return lightenColor(-11886848);
            case 10:
                return -65324;
            case 11:
                return -11206401;
            case 12:
                return -16711766;
            case 13:
                return lightenColor(-16718363);
            case 14:
                return darkenColor(-65536);
            case 15:
                return -16739072;
            case 16:
                return darkenColor(-2817793);
            case 17:
                return lightenColor(-16776961);
            case 18:
                return darkenColor(-33024);
            case 19:
                return -6974208;
            case 20:
                return darkenColor(-16733441);
            case 21:
                return lightenColor(-65409);
            case 22:
                return -11886848;
            case 23:
                return lightenColor(-65324);
            case 24:
                return darkenColor(-11206401);
            case 25:
                return lightenColor(-16711766);
            case 26:
                return darkenColor(-16718363);
            case 27:
                return lightenColor(-65536);
            case 28:
                return darkenColor(-16739072);
            case 29:
                return lightenColor(-2817793);
            case 30:
                return darkenColor(-16776961);
            case 31:
                return lightenColor(-33024);
            case 32:
                return darkenColor(-6974208);
            case 33:
                return lightenColor(-16733441);
            case 34:
                return darkenColor(-65409);
            case 35:
                return darkenColor(-11886848);
            case 36:
                return darkenColor(-65324);
            case 37:
                return lightenColor(-11206401);
            case 38:
                return darkenColor(-16711766);
            // loadUserColor falls back to this same value.
            default:
                return -16722689;
        }
    }


    /**
     * Rebuilds every bubble and drag-handle window after a screen change, then re-places the open
     * chat window. The bubble part runs inside one try, so any exception there ends the rebuild
     * silently. The window part below still runs with the fresh screen size.
     */
    public void refreshBubbles() {
        BubblesManager bubblesManager = bubbleWindowManager;

        Objects.requireNonNull(bubblesManager);

        try {
            // bubble positions are rescaled from the previous screen size
            int oldWidth = BubblesManager.screenWidth;
            int oldHeight = BubblesManager.screenHeight;
            // All animations are cancelled before the head and bubbles are detached, because the
            // items they drive are replaced below.
            bubblesManager.cancelAll(BubblesManager.shrinkAnimation, BubblesManager.expandAnimation, BubblesManager.pullAnimation, BubblesManager.snapAnimation, BubblesManager.dragAnimation);
            bubblesManager.windowManager.removeView((FrameLayout) bubblesManager.head.container);

            for (Map.Entry entry : BubblesManager.bubbleGroups.entrySet()) {
                for (BubbleItem bubbleItem : (ArrayList<BubbleItem>) entry.getValue()) {
                    bubblesManager.cancelAnimations(bubbleItem);
                    bubblesManager.bubbleLayer.removeView((FrameLayout) bubbleItem.view.container);
                }
            }
            for (Map.Entry entry2 : BubblesManager.groupHolders.entrySet()) {
                Iterator it = ((ArrayList) entry2.getValue()).iterator();
                while (it.hasNext()) {
                    bubblesManager.windowManager.removeView(((DragHandle) it.next()).layout);
                }
            }
            // initialize() runs after the old views are gone. The rescale below reads
            // BubblesManager.screenWidth and screenHeight after this call and treats them as the
            // new size.
            bubblesManager.initialize();
            // An openGroupId of -1 means no group is expanded, so the layer stays transparent.
            // Otherwise it gets a black backdrop with alpha 0x80.
            if (BubblesManager.openGroupId == -1) {
                bubblesManager.bubbleLayer.setBackgroundColor(0);
            } else {
                bubblesManager.bubbleLayer.setBackgroundColor(0x80000000);
            }
            for (Map.Entry<Integer, ArrayList<BubbleItem>> integerListEntry : (Set<Map.Entry<Integer, ArrayList<BubbleItem>>>) BubblesManager.bubbleGroups.entrySet()) {
                // Every negative key, and every non-negative key other than the open group, takes
                // the collapsed path. Only the open group is laid out expanded, in the else
                // branch.
                if ((integerListEntry.getKey() >= 0 && BubblesManager.openGroupId != integerListEntry.getKey()) || integerListEntry.getKey() < 0) {
                    for (BubbleItem bubbleItem : integerListEntry.getValue()) {

                        // A new BubbleItem replaces each old one but keeps its view and layout
                        // params object. The new item's minX and maxX are used as the edge
                        // positions.
                        BubbleItem bubbleItem2 = new BubbleItem(bubblesManager, bubbleItem.view, bubbleItem.layoutParams, integerListEntry.getKey());
                        // The vertical position keeps its fraction of the screen height. For
                        // example, topMargin 1000 on a 2000 px tall screen becomes 540 when the
                        // new height is 1080.
                        bubbleItem2.layoutParams.topMargin = (int) ((((double) bubbleItem.layoutParams.topMargin) / oldHeight) * BubblesManager.screenHeight);
                        // A bubble snaps to the edge it was nearer to. In a stacked group (key ≥
                        // 0), each bubble sits 5 dp further out for each bubble after it. With
                        // three bubbles, the first is offset 10 dp, the second 5 dp and the last
                        // not at all, so the last sits at the edge.
                        if (bubbleItem.layoutParams.leftMargin < oldWidth / 2) {
                            bubbleItem2.layoutParams.leftMargin = bubbleItem2.minX;
                            if (integerListEntry.getKey() >= 0) {
                                bubbleItem2.layoutParams.leftMargin -= (integerListEntry.getValue().size() - (integerListEntry.getValue().indexOf(bubbleItem) + 1)) * BubblesManager.dpToPx(5);
                            }
                        } else {
                            bubbleItem2.layoutParams.leftMargin = bubbleItem2.maxX;
                            if (integerListEntry.getKey() >= 0) {
                                bubbleItem2.layoutParams.leftMargin += (integerListEntry.getValue().size() - (integerListEntry.getValue().indexOf(bubbleItem) + 1)) * BubblesManager.dpToPx(5);
                            }
                        }
                        // The old item's list slot is replaced by the new item at the same index,
                        // so later indexOf lookups find the new item.
                        integerListEntry.getValue().set(integerListEntry.getValue().indexOf(bubbleItem), bubbleItem2);
                        bubblesManager.bubbleLayer.addView((FrameLayout) bubbleItem.view.container, bubbleItem2.layoutParams);
                        // Negative keys hold one drag handle per bubble, at the same index as the
                        // bubble. Each handle window is moved onto its bubble, points its state at
                        // the new item, and is added again.
                        if (integerListEntry.getKey() < 0) {
                            DragHandle dragHandle = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(integerListEntry.getKey())).get(integerListEntry.getValue().indexOf(bubbleItem2));
                            dragHandle.layoutParams.x = bubbleItem2.layoutParams.leftMargin;
                            dragHandle.layoutParams.y = bubbleItem2.layoutParams.topMargin;
                            dragHandle.state = bubbleItem2;
                            bubblesManager.windowManager.addView(dragHandle.layout, dragHandle.layoutParams);
                        }
                    }
                    // A stacked group has a single handle at index 0, placed on the group's last
                    // bubble.
                    if (integerListEntry.getKey() >= 0) {
                        BubbleItem item = integerListEntry.getValue().get(integerListEntry.getValue().size() - 1);
                        DragHandle dragHandle2 = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(integerListEntry.getKey())).get(0);
                        dragHandle2.layoutParams.x = item.layoutParams.leftMargin;
                        dragHandle2.layoutParams.y = item.layoutParams.topMargin;
                        dragHandle2.state = item;
                        bubblesManager.windowManager.addView(dragHandle2.layout, dragHandle2.layoutParams);
                    }
                } else {
                    BubbleItem bubbleItem3 = integerListEntry.getValue().get(0);
                    // lastY is rescaled like topMargin. lastX snaps to the nearer edge: partly
                    // past the left edge by width * hiddenFraction, or at screenWidth - width *
                    // visibleFraction on the right.
                    BubblesManager.lastY = (int) (((double) BubblesManager.lastY / oldHeight) * BubblesManager.screenHeight);
                    if (BubblesManager.lastX < oldWidth / 2) {
                        BubblesManager.lastX = (int) (-bubbleItem3.width * AnimationProgress.hiddenFraction);
                    } else {
                        BubblesManager.lastX = (int) (BubblesManager.screenWidth - bubbleItem3.width * AnimationProgress.visibleFraction);
                    }
                    DragHandle dragHandle3 = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(integerListEntry.getKey())).get(0);
                    // Portrait lays the open group out as a row under the status bar, filled from
                    // the left with leftMargin = (size - (index + 1)) * width + 4 dp. With three
                    // 195 px bubbles at density 3, the last sits at 12 px, the middle at 207 and
                    // the first at 402. The single handle spans the full width at bubble height
                    // and gets a CardTouchListener.
                    if (BubblesManager.screenWidth < BubblesManager.screenHeight) {
                        for (BubbleItem bubbleItem4 : integerListEntry.getValue()) {
                            int indexOf = integerListEntry.getValue().indexOf(bubbleItem4);
                            BubbleItem bubbleItem5 = new BubbleItem(bubblesManager, bubbleItem4.view, bubbleItem4.layoutParams, integerListEntry.getKey());
                            bubbleItem5.layoutParams.leftMargin = ((integerListEntry.getValue().size() - (indexOf + 1)) * bubbleItem4.width) + BubblesManager.dpToPx(4);
                            bubbleItem5.layoutParams.topMargin = BubblesManager.statusBarHeight;
                            integerListEntry.getValue().set(integerListEntry.getValue().indexOf(bubbleItem4), bubbleItem5);
                            bubblesManager.bubbleLayer.addView((FrameLayout) bubbleItem4.view.container, bubbleItem5.layoutParams);
                        }
                        dragHandle3.layoutParams.x = 0;
                        dragHandle3.layoutParams.y = BubblesManager.statusBarHeight;
                        dragHandle3.layoutParams.width = BubblesManager.screenWidth;
                        dragHandle3.layoutParams.height = bubbleItem3.height;
                        dragHandle3.layout.setOnTouchListener(new CardTouchListener(dragHandle3));
                    } else {
                        // Landscape uses a column 4 dp in from the right edge, with topMargin = 2
                        // dp + status bar + (size - (index + 1)) * height, so the last bubble is
                        // on top. The handle is a full-height strip one bubble wide with a
                        // CardDragListener.
                        for (BubbleItem bubbleItem2 : integerListEntry.getValue()) {
                            int indexOf2 = integerListEntry.getValue().indexOf(bubbleItem2);
                            BubbleItem bubbleItem6 = new BubbleItem(bubblesManager, bubbleItem2.view, bubbleItem2.layoutParams, integerListEntry.getKey());
                            bubbleItem6.layoutParams.leftMargin = (BubblesManager.screenWidth - bubbleItem2.width) - BubblesManager.dpToPx(4);
                            bubbleItem6.layoutParams.topMargin = BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight + ((integerListEntry.getValue().size() - (indexOf2 + 1)) * bubbleItem2.height);
                            integerListEntry.getValue().set(integerListEntry.getValue().indexOf(bubbleItem2), bubbleItem6);
                            bubblesManager.bubbleLayer.addView((FrameLayout) bubbleItem2.view.container, bubbleItem6.layoutParams);
                        }
                        dragHandle3.layoutParams.x = BubblesManager.screenWidth - integerListEntry.getValue().get(integerListEntry.getValue().size() - 1).width;
                        dragHandle3.layoutParams.y = BubblesManager.statusBarHeight;
                        dragHandle3.layoutParams.width = bubbleItem3.width;
                        dragHandle3.layoutParams.height = BubblesManager.screenHeight;
                        dragHandle3.layout.setOnTouchListener(new CardDragListener(dragHandle3));
                    }
                    // In either orientation, the handle's state points at the last bubble of the
                    // group.
                    dragHandle3.state = integerListEntry.getValue().get(integerListEntry.getValue().size() - 1);
                    bubblesManager.windowManager.addView(dragHandle3.layout, dragHandle3.layoutParams);
                }


            }
            // With a group open, its bubbles are raised above the rest; otherwise arrangeBubbles
            // lays out the collapsed bubbles.
            if (BubblesManager.openGroupId != -1) {
                bubblesManager.showBubbles();
                for (BubbleItem bubbleItem : (ArrayList<BubbleItem>) BubblesManager.bubbleGroups.get(BubblesManager.openGroupId)) {
                    ((FrameLayout) bubbleItem.view.container).bringToFront();
                }
                DragHandle dragHandle4 = (DragHandle) ((ArrayList) BubblesManager.groupHolders.get(BubblesManager.openGroupId)).get(0);
            } else {
                bubblesManager.arrangeBubbles();
            }
        } catch (Exception unused) {
        }

        // The manager's own screen fields are refreshed from the default display here, outside the
        // try, so they update even if the bubble rebuild failed.
        displayMetrics = appContext.getResources().getDisplayMetrics();
        Point point = new Point();
        ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        screenWidth = (int) ((short) point.x);
        screenHeight = (int) ((short) point.y);

        // Cached per-level message views are dropped on every size change.
        clearGroupCaches();
        // bubbleParams is pinned back to x = 0 in portrait.
        if (screenHeight > screenWidth) {
            bubbleParams.x = 0;
        }
        // only the manager whose chat window is on screen re-places it; another manager's
        // receiver (the service's while the demo chat is open) has no container for its view
        WindowManager.LayoutParams containerParams = bubbleWindowManager.getContainerParams(bubbleView);
        if (currentChat != null && containerParams != null) {
            if (onRightSide != null) {

                // Lateral panel width is min(screenWidth - bubbleSizePx + 6 dp, 400 dp). At
                // density 3 with a 1080 px width and a 195 px bubble, that is min(903, 1200) =
                // 903. x is then 1080 - 903 - 195 + 18 = 0 on the right side, or 195 - 18 = 177 on
                // the left.
                containerParams.width = Math.min(screenWidth - bubbleSizePx + dpToPx(6), dpToPx(400));

                if (onRightSide) {
                    containerParams.x = (screenWidth - containerParams.width - bubbleSizePx) + dpToPx(6);
                } else {
                    containerParams.x = bubbleSizePx - dpToPx(6);
                }
                bubbleWindowManager.removeContainer(bubbleView);
                bubbleWindowManager.addContainer(bubbleView, containerParams);

                // Without input focus, the panel wraps its content. 500 ms later,
                // KeyboardLayoutUpdater gets the params and the bubble's current position.
                if (!pendingOpen) {
                    containerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    bubbleWindowManager.updateContainer(bubbleView, containerParams);
                    bubbleView.postDelayed(new KeyboardLayoutUpdater(this, containerParams, bubbleWindowManager.getBubblePosition(currentChat.bubbleView)), 500);
                }
            } else if (pendingOpen) {
                containerParams.flags -= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                containerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                bubbleWindowManager.removeContainer(bubbleView);
                bubbleWindowManager.addContainer(bubbleView, containerParams);
                if (screenHeight > screenWidth) {
                    containerParams.y = statusBarHeight + ((int) (((float) bubbleSizePx) * 0.66f));
                    containerParams.width = screenWidth + dpToPx(10);
                } else {
                    containerParams.y = statusBarHeight - dpToPx(4);
                    containerParams.width = (screenWidth - bubbleSizePx) - dpToPx(12);
                }
                bubbleWindowManager.updateContainer(bubbleView, containerParams);
                bubbleView.postDelayed(new BubbleLayoutRunnable(this, containerParams), 600);
            } else {
                if (screenHeight > screenWidth) {
                    containerParams.x = dpToPx(-5);
                    containerParams.y = statusBarHeight + bubbleSizePx + dpToPx(8);
                    containerParams.width = screenWidth + dpToPx(10);
                    containerParams.height = (screenHeight - statusBarHeight) - bubbleSizePx - dpToPx(2);
                } else {
                    containerParams.x = dpToPx(-5);
                    containerParams.y = statusBarHeight - dpToPx(4);
                    containerParams.width = screenWidth - bubbleSizePx - dpToPx(12);

                    containerParams.height = dpToPx(10) + (screenHeight - statusBarHeight);
                }
                bubbleWindowManager.removeContainer(bubbleView);
                bubbleWindowManager.addContainer(bubbleView, containerParams);

            }

        }

    }

    /**
     * Empties each per-level cache map but keeps the level keys.
     */
    public void clearGroupCaches() {
        Iterator it = chatMessageCaches.entrySet().iterator();
        while (it.hasNext()) {
            ((HashMap) ((Map.Entry) it.next()).getValue()).clear();
        }
    }

    /**
     * True when the device is in landscape and the field does not yet have IME_FLAG_NO_EXTRACT_UI,
     * so the keyboard could open its fullscreen extract editor. Once showKeyboard adds the flag,
     * this returns false for that field.
     */
    public final boolean isLandscapeInput(Context context, EditText editText) {
        return (editText.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Focuses the message input and asks for the soft keyboard. In landscape it first records the
     * original IME options, only while savedImeOptions is -1, then adds IME_FLAG_NO_EXTRACT_UI and
     * restarts input so the keyboard re-reads the options. inputFocusPending tells
     * keyboardLayoutListener to run PopupPositionRunnable once the keyboard appears.
     */
    public final void showKeyboard() {
        if (isLandscapeInput(appContext, messageInput) && savedImeOptions == -1) {
            savedImeOptions = messageInput.getImeOptions();
        }

        messageInput.setFocusableInTouchMode(true);
        messageInput.requestFocus();
        inputFocusPending = true;
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isLandscapeInput(appContext, messageInput)) {
            messageInput.setImeOptions(messageInput.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(messageInput);
            }
        }

        if (inputMethodManager != null) {
            inputHandler.callback = inputCallback;
            inputMethodManager.showSoftInput(messageInput, 0, inputHandler);
        }
    }


    /**
     * Switches the window to its input-focused layout; the focus listener in showFullscreenChat
     * calls it when the input gains focus. bubbleView must be registered with bubbleWindowManager,
     * because the params come from there. Fullscreen hands the params to WindowLayoutRunnable. The
     * lateral panel drops FLAG_LAYOUT_IN_SCREEN, wraps its height and runs DispatchRunnable 700 ms
     * later.
     */
    public void openBubble() {
        pendingOpen = true;
        WindowManager.LayoutParams containerParams = bubbleWindowManager.getContainerParams(bubbleView);
        Log.e("openaaaaa", "opendcome" + containerParams);
        if (onRightSide == null) {
            bubbleView.post(new WindowLayoutRunnable(this, containerParams));
            return;
        }
        // The flag is subtracted here and added back in restoreBubbleAfterClose, so calls to the
        // two methods must alternate to keep the flags value right.
        containerParams.flags -= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        containerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleWindowManager.updateContainer(bubbleView, containerParams);
        bubbleView.postDelayed(new DispatchRunnable(this, 0), 700);
    }

    /**
     * Dismisses the emoji popup, saves recent emojis and restores the input's IME options. The
     * popup's dismiss listener in showFullscreenChat also calls this method.
     */
    public void hideEmojiPanel() {
        emojiPopup.dismiss();

        RecentEmojiManager recentEmojiManager = (RecentEmojiManager) recentEmojis;
        if (recentEmojiManager.emojiList.size() > 0) {
            // Recent emojis are saved as 'unicode;timestamp' pairs joined by '~'; for example, two
            // entries give 'A;100~B;200' once the trailing '~' is cut. The builder starts with
            // room for five characters per entry. An empty list leaves the stored string as it
            // was.
            StringBuilder sb = new StringBuilder(recentEmojiManager.emojiList.size() * 5);
            for (int i10 = 0; i10 < recentEmojiManager.emojiList.size(); i10++) {
                RecentEmojiManager.RecentEmoji a10 = recentEmojiManager.emojiList.entries.get(i10);
                sb.append(a10.emoji.unicode);
                sb.append(";");
                sb.append(a10.timestamp);
                sb.append("~");
            }
            sb.setLength(sb.length() - 1);
            Log.i("recentemojimanager", "persist: ");
            recentEmojiManager.preferences.edit().putString("recent-emojis", sb.toString()).apply();
        }
        // Runs only when showKeyboard saved options in landscape. restartInput lets the keyboard
        // pick up the restored options, and on API 26 and later any autofill session is cancelled.
        if (savedImeOptions != -1) {
            messageInput.setImeOptions(savedImeOptions);
            InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(messageInput);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                AutofillManager autofillManager = (AutofillManager) appContext.getSystemService(AutofillManager.class);
                if (autofillManager != null) {
                    autofillManager.cancel();
                }
            }
        }
        inputHandler.callback = null;
    }

    /**
     * Returns the keyboard height in pixels. It first calls the input method manager's hidden
     * getInputMethodWindowVisibleHeight through reflection. If that method is missing or cannot be
     * called, it measures rootView instead. Each reflection failure is logged and falls through to
     * the next way.
     */
    public final int getKeyboardHeight() {
        int i10;
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) appContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Method declaredMethod = inputMethodManager.getClass().getDeclaredMethod("getInputMethodWindowVisibleHeight");
            declaredMethod.setAccessible(true);
            return (Integer) declaredMethod.invoke(inputMethodManager);
        } catch (NoSuchMethodException e10) {
            Log.w("C0877e", e10.getLocalizedMessage());
        } catch (IllegalAccessException e11) {
            Log.w("C0877e", e11.getLocalizedMessage());
        } catch (InvocationTargetException e12) {
            Log.w("C0877e", e12.getLocalizedMessage());
        }
        // fallback: measure the hidden part of the window, minus the navigation bar inset
        View view = this.rootView;
        try {
            Field declaredField = View.class.getDeclaredField("mAttachInfo");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(view);
            if (obj != null) {
                Field declaredField2 = obj.getClass().getDeclaredField("mStableInsets");
                declaredField2.setAccessible(true);
                i10 = ((Rect) declaredField2.get(obj)).bottom;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getHeight() - i10;
                int i12 = rect.top;
                // The expression reduces to rootView height - bottom stable inset - visible frame
                // bottom. For example, a 2000 px view, a 100 px inset and a visible frame ending
                // at 1200 give 700. rootView must be set, which showFullscreenChat does.
                return (height - i12) - (rect.bottom - i12);
            }
            // Without attach info the inset counts as 0.
            i10 = 0;
            Rect rect2 = new Rect();
            view.getWindowVisibleDisplayFrame(rect2);
            int height2 = view.getHeight() - i10;
            int i122 = rect2.top;
            return (height2 - i122) - (rect2.bottom - i122);
        } catch (NoSuchFieldException e13) {
            Log.w("C0877e", e13.getLocalizedMessage());
        } catch (IllegalAccessException e14) {
            Log.w("C0877e", e14.getLocalizedMessage());
        }
        // If the inset fields cannot be reached, the same measurement runs with a 0 inset.
        i10 = 0;
        Rect rect22 = new Rect();
        view.getWindowVisibleDisplayFrame(rect22);
        int height22 = view.getHeight() - i10;
        int i1222 = rect22.top;
        return (height22 - i1222) - (rect22.bottom - i1222);
    }

    /**
     * Opens the conversation in the messaging app and closes the chat window. The menu popup is
     * dismissed and currentChat cleared first. The chat's PendingIntent is then sent; if it was
     * cancelled, the app's launcher activity is started instead. The window closes with the same
     * 100 ms shrink as hideBubble, and errors in that part are swallowed.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    @TargetApi(12)
    public void onOpenChatClicked(PendingIntent pendingIntent) {

        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        currentChat = null;
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException unused) {
            // a cancelled PendingIntent falls back to WhatsApp's launcher activity.
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context
            Intent launchIntentForPackage = appContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.getApplicationContext().startActivity(launchIntentForPackage);
        }
        try {
            CustomWindow view = this.bubbleView;

            if (onRightSide == null) {
                Position pivot = bubbleWindowManager.collapseGroup();
                this.bubbleView.setPivotX(pivot.x);
                this.bubbleView.setPivotY(pivot.y);
                view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new ViewDetachOnFullscreenHide(this, view)).withLayer();
                return;
            }
            view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new ViewDetachOnLateralHide(this, view)).withLayer();
        } catch (Exception e10) {
        }
    }

    /**
     * Posts ChatPositionTask to the window's queue with the params, the anchor y and whether the
     * message is outgoing, so it runs after the current UI work.
     */
    public void updateBubbleLayout(WindowManager.LayoutParams layoutParams, int anchorY, boolean isOutgoing) {
        bubbleView.post(new ChatPositionTask(this, layoutParams, isOutgoing, anchorY));
    }

    /**
     * Sends the typed text through the reply action and shows it as an outgoing message. Empty
     * input does nothing, and the trimmed text is what gets sent. For the demo title nothing is
     * sent or stored; the message is only shown. The reply intent carries the text under each
     * remote input key before actionIntent is sent. After that, the text goes into the in-memory
     * history and the database, a view is added to linearLayout, and the input is cleared.
     */
    public void sendMessage(ScrollView scrollView, LinearLayout linearLayout, EditText editText, o_2 replyAction, ChatConversation chatConversation) throws PendingIntent.CanceledException {
        if (!editText.getText().toString().isEmpty()) {
            sentCount++;
            String charSequence = editText.getText().toString().trim();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            boolean isTestChat = chatConversation.title.equals("11223344555544332211");
            int inputIndex = 0;
            if (!isTestChat) {
                // The same text goes under every remote input's result key, so an action with
                // several inputs receives it for each.
                for (ReplyInput remoteInput : replyAction.remoteInputs) {
                    Log.i("C0877e", "sendStickerOrGif: getresult key = " + remoteInput.resultKey + "label = " + ((Object) remoteInput.label) + "choices = " + remoteInput.choices + "data types = " + remoteInput.allowedDataTypes + "extras = " + remoteInput.extras);
                    bundle.putCharSequence(remoteInput.resultKey, charSequence);
                }
                ReplyInput[] remoteInputs = replyAction.remoteInputs;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 26) {
                    ReplyInput.ResultsCompat.addResultsToIntent(ReplyInput.toPlatform(remoteInputs), intent, bundle);
                } else {
                    // merge with results already on the intent and keep any data results per input
                    Bundle existingResults = ReplyInput.ResultsCompat.getResultsFromIntent(intent);
                    int resultsSource;
                    if (sdkInt >= 28) {
                        resultsSource = ReplyInput.SourceCompat.getResultsSource(intent);
                    } else {
                        Intent clipIntent = ReplyInput.getClipDataIntent(intent);
                        if (clipIntent == null) {
                            resultsSource = 0;
                        } else {
                            resultsSource = clipIntent.getExtras().getInt("android.remoteinput.resultsSource", 0);
                        }
                    }
                    if (existingResults != null) {
                        existingResults.putAll(bundle);
                        bundle = existingResults;
                    }
                    // Each input's results are added to the intent one input at a time. Any data
                    // results found on the intent for that input's key are carried along.
                    int length = remoteInputs.length;
                    for (; inputIndex < length; inputIndex++) {
                        ReplyInput remoteInput = remoteInputs[inputIndex];
                        String resultKey = remoteInput.resultKey;
                        Map dataResults;
                        if (Build.VERSION.SDK_INT >= 26) {
                            dataResults = ReplyInput.DataResultsCompat.getDataResultsFromIntent(intent, resultKey);
                        } else {
                            Intent clipIntent = ReplyInput.getClipDataIntent(intent);
                            if (clipIntent != null) {
                                HashMap uriResults = new HashMap<>();
                                for (String extraKey : clipIntent.getExtras().keySet()) {
                                    if (extraKey.startsWith("android.remoteinput.dataTypeResultsData")) {
                                        // 39 is the length of
                                        // 'android.remoteinput.dataTypeResultsData', so the rest
                                        // of the key is the MIME type. A key with nothing after
                                        // that prefix is skipped.
                                        String mimeType = extraKey.substring(39);
                                        if (mimeType.isEmpty()) {
                                            continue;
                                        }
                                        String uriString = clipIntent.getBundleExtra(extraKey).getString(resultKey);
                                        if (uriString != null && !uriString.isEmpty()) {
                                            uriResults.put(mimeType, Uri.parse(uriString));
                                        }
                                    }
                                }
                                if (!uriResults.isEmpty()) {
                                    dataResults = uriResults;
                                } else {
                                    dataResults = null;
                                }
                            } else {
                                dataResults = null;
                            }
                        }
                        ReplyInput.ResultsCompat.addResultsToIntent(ReplyInput.toPlatform(new ReplyInput[]{remoteInput}), intent, bundle);
                        if (dataResults != null) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                ReplyInput.DataResultsCompat.addDataResultToIntent(remoteInput, intent, dataResults);
                            } else {
                                Intent clipIntent = ReplyInput.getClipDataIntent(intent);
                                if (clipIntent == null) {
                                    clipIntent = new Intent();
                                }
                                for (Map.Entry entry : (Set<Map.Entry>) dataResults.entrySet()) {
                                    String key = (String) entry.getKey();
                                    Uri value = (Uri) entry.getValue();
                                    if (key == null) {
                                        continue;
                                    }
                                    Bundle bundleExtra = clipIntent.getBundleExtra("android.remoteinput.dataTypeResultsData"
                                            + key);
                                    if (bundleExtra == null) {
                                        bundleExtra = new Bundle();
                                    }
                                    bundleExtra.putString(remoteInput.resultKey, value.toString());
                                    clipIntent.putExtra("android.remoteinput.dataTypeResultsData" + key, bundleExtra);
                                }
                                ReplyInput.ClipCompat.setClipData(intent, ClipData.newIntent("android.remoteinput.results", clipIntent));
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 28) {
                        ReplyInput.SourceCompat.setResultsSource(intent, resultsSource);
                    } else {
                        Intent clipIntent = ReplyInput.getClipDataIntent(intent);
                        if (clipIntent == null) {
                            clipIntent = new Intent();
                        }
                        clipIntent.putExtra("android.remoteinput.resultsSource", resultsSource);
                        ReplyInput.ClipCompat.setClipData(intent, ClipData.newIntent("android.remoteinput.results", clipIntent));
                    }
                }
                // The filled intent is merged in when the action's PendingIntent is sent. A
                // cancelled intent throws CanceledException out of this method before anything is
                // stored or shown.
                replyAction.actionIntent.send(appContext, 0, intent);
            }
            // '~' separates text from its time in stored entries, so it is removed from the text
            // first. For example, 'a~b' is stored as 'ab~' followed by the current milliseconds.
            if (charSequence.contains("~")) {
                charSequence = charSequence.replace("~", "");
            }
            // stored messages carry their send time after a "~"
            String str = charSequence + "~" + System.currentTimeMillis();

            if (!chatConversation.title.equals("11223344555544332211")) {
                // Group chats store the message with an empty sender and isUser 1. The list for
                // the title is read with get and no check, so it must already exist.
                if (groupChatTitles.contains(chatConversation.title)) {
                    groupChats.get(chatConversation.title).add(new ChatTitleMsg(chatConversation.title, str, 1));
                    dbHelper.insertGroupMessage(chatConversation.title, "", str, 1);
                } else {
                    individualChats.get(chatConversation.title).add(new ChatTitleMsg(chatConversation.title, str, 1));
                    dbHelper.insertIndividualMessage(chatConversation.title, str, 1);
                }
            }

            LinearLayout linearLayout2 = (LinearLayout) inflater.inflate(R.layout.whatsapp_message, null);
            linearLayout2.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
            ((TextView) linearLayout2.findViewById(R.id.messageMessageTextView)).setText(charSequence);
            ((TextView) linearLayout2.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(System.currentTimeMillis())));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The style depends on the conversation's last message: after an own message the
            // continuation background is used, otherwise the first-message background. In
            // fullscreen or on a left-side panel the bubble is aligned to the end; on a right-side
            // panel it stays at the start. The later topMargin = 5 replaces the top margin from
            // setMargins.
            if (((ChatMessage) chatConversation.messages.get(chatConversation.messages.size() - 1)).fromUser) {
                layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                if (onRightSide == null || !onRightSide) {
                    ((RelativeLayout) linearLayout2.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                    linearLayout2.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    layoutParams.gravity = Gravity.END;
                    if (darkMode) {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_message_background_dark);
                    } else {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                    }

                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                } else {
                    if (darkMode) {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_message_background_dark);
                    } else {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                }
            } else {
                layoutParams.setMargins(0, dpToPx(4), 0, 0);
                if (onRightSide == null || !onRightSide) {
                    ((RelativeLayout) linearLayout2.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                    linearLayout2.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    layoutParams.gravity = Gravity.END;
                    if (darkMode) {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_first_message_background_dark);
                    } else {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_first_message_background);
                    }

                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                } else {
                    if (darkMode) {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_first_message_background_dark);
                    } else {
                        linearLayout2.setBackgroundResource(R.drawable.whatsapp_user_first_message_background);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                }
            }
            linearLayout.addView(linearLayout2, layoutParams);
            // The message is appended after the style check, so the next send sees it as the
            // previous own message.
            chatConversation.messages.add(new ChatMessage(null, charSequence, true));
            TextKeyListener.clear(editText.getText());
            scrollView.post(new ActionRunnable(this, scrollView, 0));
        }
    }

    /**
     * Closes the chat window without setting a duration, and setStartDelay(0) clears any delay.
     * With a position, the window shrinks toward that point and ViewDetachOnAnimEnd gets the end;
     * without one, it shrinks about its current pivot and ViewDetachOnDismissInPlace gets the end.
     * Any running animation is cancelled first. A null bubbleView does nothing.
     */
    public void dismissChatBubble(Position position) {
        CustomWindow customWindow = bubbleView;
        if (customWindow != null) {
            currentChat = null;
            if (position != null) {
                customWindow.setPivotX(position.x);
                customWindow.setPivotY(position.y);
                customWindow.animate().cancel();
                customWindow.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setStartDelay(0).setListener(new ViewDetachOnAnimEnd(this, customWindow)).withLayer();
                return;
            }
            customWindow.animate().cancel();
            customWindow.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setStartDelay(0).setListener(new ViewDetachOnDismissInPlace(this, customWindow)).withLayer();
        }
    }

    /**
     * Builds and adds the fullscreen chat window: header, stored history, input bar or read-only
     * mode, overflow menu, dark-mode and background buttons, and the emoji popup. It sets
     * onRightSide to null and replaces bubbleView, rootView, messageInput, emojiIcon and
     * emojiPopup, so it must run before the keyboard and emoji methods. The window starts
     * transparent at scale 0. pendingIntent feeds the open-chat and group call actions;
     * intentHolder is the reply action, and null makes the chat read-only.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void showFullscreenChat(final ChatConversation chatConversation, final PendingIntent pendingIntent, final o_2 intentHolder) {
        onRightSide = null;
        darkMode = appPrefs.getBoolean("whatsbubbledarkmode", false);
        if (darkMode) {
            appContext.setTheme(R.style.BubbleChatDarkMode);
        } else {
            appContext.setTheme(R.style.AppTheme);
        }
        bubbleView = (CustomWindow) inflater.inflate(R.layout.window_fullscreen_chat, null);
        LinearLayout linearLayout = bubbleView.findViewById(R.id.ll_chatDetail);
        // A zero colour leaves the layout's own background. Either way, the header colour is
        // replaced near the end of this method.
        if (chatBackgroundColor != 0) {
            linearLayout.setBackgroundColor(chatBackgroundColor);
        }

        ((ImageView) bubbleView.findViewById(R.id.iv_contact_dp)).setImageBitmap(chatConversation.avatar);


        final ScrollView scrollView = bubbleView.findViewById(R.id.messagesScrollView);
        LinearLayout messagesLayout = bubbleView.findViewById(R.id.messagesLinearLayout);

        rootView = bubbleView.findViewById(R.id.root_view);
        emojiIcon = bubbleView.findViewById(R.id.emoji_icon);
        messageInput = bubbleView.findViewById(R.id.sendMessageEditText);
        final ChatWindowBackAction popupHelper = new ChatWindowBackAction(this, 1);
        // A back press that reaches the input before the keyboard handles it dismisses through
        // ChatWindowBackAction and drops focus. When a reply action exists, dropping focus also
        // runs restoreBubbleAfterClose through the focus listener.
        messageInput.setKeyBoardKeyPreIMEListener(new EmojiEditText.d_2() {
            @Override
            public void a(int i, KeyEvent keyEvent) {
                try {
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((ChatBubbleManager) popupHelper.host) != null) {
                        popupHelper.dismiss();
                        messageInput.clearFocus();
                    }
                } catch (Exception unused) {
                }
            }
        });
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon is switched before toggling, based on the current state: a hidden panel
                // gets the keyboard icon and a showing panel gets the smiley.
                if (!emojiPopup.isShowing()) {
                    if (darkMode) {
                        emojiIcon.setImageResource(R.drawable.ic_keyboard);
                    } else {
                        emojiIcon.setImageResource(R.drawable.ic_keyboard_hide_black_24dp);
                    }
                } else {

                    if (darkMode) {
                        emojiIcon.setImageResource(R.drawable.ic_dark_smiley);
                    } else {
                        emojiIcon.setImageResource(R.drawable.ic_tag_faces_black_24dp);
                    }
                }
                toggleEmojiPanel(ChatBubbleManager.this);
            }
        });
        ImageView imageView = bubbleView.findViewById(R.id.whatsapp_background_image);
        if (backgroundImage != null) {
            imageView.setImageBitmap(backgroundImage);
        } else {
            imageView.setImageResource(R.drawable.default_bubble_bg);
        }
        bubbleView.setAlpha(0.0f);
        bubbleView.setScaleX(0.0f);
        bubbleView.setScaleY(0.0f);
        // The demo title is shown as 'Test'. Further down it gets a single sample message, and
        // sendMessage never sends or stores anything for it.
        if (chatConversation.title.equals("11223344555544332211")) {
            ((TextView) bubbleView.findViewById(R.id.chatTitle)).setText("Test");
        } else {
            ((TextView) bubbleView.findViewById(R.id.chatTitle)).setText(chatConversation.title);
        }
        new ArrayList<>();
        boolean contains = groupChatTitles.contains(chatConversation.title);
        voiceCallIcon = bubbleView.findViewById(R.id.wp_voice_call);
        videoCallIcon = bubbleView.findViewById(R.id.wp_video_call);
        // Individual chats call through a contacts data row found by the chat title. For group
        // chats, both buttons use PendingIntentClickListener with the chat's pendingIntent.
        if (!contains) {
            voiceCallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        int contactId = getVoiceCallContactId(ChatBubbleManager.this, chatConversation.title, appContext);
                        // A result of 0 means no matching contact or no permission, and the click
                        // does nothing beyond any toast. Otherwise the window is hidden and the
                        // call screen is opened with the data row URI, the given mimetype and
                        // package.
                        if (contactId != 0) {
                            intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + contactId), "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
                            intent.setPackage("com.whatsapp");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hideBubble(ChatBubbleManager.this);
                            appContext.startActivity(intent);
                        }
                    } catch (SecurityException unused) {
                        Toast.makeText(appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                    }
                }
            });
            videoCallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        int contactId = getVideoCallContactId(ChatBubbleManager.this, chatConversation.title, appContext);
                        if (contactId != 0) {
                            intent.setDataAndType(Uri.parse("content://com.android.contacts/data/" + contactId), "vnd.android.cursor.item/vnd.com.whatsapp.video.call");
                            intent.setPackage("com.whatsapp");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hideBubble(ChatBubbleManager.this);
                            appContext.startActivity(intent);
                        }
                    } catch (SecurityException unused) {
                        Toast.makeText(appContext, "Please turn on Permission to make calls", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            voiceCallIcon.setOnClickListener(new PendingIntentClickListener(this, pendingIntent));
            videoCallIcon.setOnClickListener(new PendingIntentClickListener(this, pendingIntent));
        }
        // The demo chat shows one fixed incoming message from 'Test' and the description 'Demo
        // Bubble'.
        if (chatConversation.title.equals("11223344555544332211")) {
            LinearLayout linearLayout2 = (LinearLayout) inflater.inflate(R.layout.whatsapp_message, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((TextView) linearLayout2.findViewById(R.id.messageMessageTextView)).setText("Hiii");
            ((TextView) linearLayout2.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(Long.valueOf(System.currentTimeMillis())));
            ((TextView) linearLayout2.findViewById(R.id.messageUserTextView)).setText("Test");
            ((TextView) bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.VISIBLE);
            ((TextView) bubbleView.findViewById(R.id.chatDescription)).setText("Demo Bubble");
            if (darkMode) {
                linearLayout2.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
            } else {
                linearLayout2.setBackgroundResource(R.drawable.whatsapp_message_background);
            }
            layoutParams.setMargins(0, dpToPx(-2), 0, 0);
            layoutParams.topMargin = 5;
            layoutParams.leftMargin = 10;
            messagesLayout.addView(linearLayout2, layoutParams);
        } else {
            ArrayList<ChatTitleMsg> arrayList2;
            // Group chats show the description line and individual chats hide it. A title with no
            // list in either map renders no history.
            if (contains) {
                ((TextView) bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.VISIBLE);
                arrayList2 = groupChats.get(chatConversation.title);
            } else {
                ((TextView) bubbleView.findViewById(R.id.chatDescription)).setVisibility(View.GONE);
                arrayList2 = individualChats.get(chatConversation.title);
            }
            // The start value lies far below any current millisecond time, so the first message
            // with a time always gets a date header.
            Long valueOf = 999999998L;
            if (arrayList2 != null) {
                // group messages from the same sender as the previous one hide the sender name
                String str = "asdfawefjasd fjask jfasj kdfjkjas fjks";
                for (ChatTitleMsg chatTitleMsg : arrayList2) {
                    // each entry shows only its own time; one without a time part hides the field
                    String str2 = null;
                    LinearLayout linearLayout3 = (LinearLayout) inflater.inflate(R.layout.whatsapp_message, null);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // isUser 1 is an own message, shown at the end with the outgoing background.
                    // isUser 0 in an individual chat is an incoming message shown without a name.
                    // isUser 0 in a group chat holds the sender and text.
                    int isUser = chatTitleMsg.isUser;
                    if (isUser == 1) {
                        String str3 = chatTitleMsg.text;

                        // Own entries are split at the first '~': 'hello~1000' shows 'hello' with
                        // the time of millisecond 1000. With no '~', the time label is hidden.
                        if (str3 != null && str3.contains("~")) {
                            int indexOf = str3.indexOf("~");
                            str2 = str3.substring(indexOf + 1);
                            str3 = str3.substring(0, indexOf);
                        }
                        ((TextView) linearLayout3.findViewById(R.id.messageMessageTextView)).setText(str3);
                        if (str2 == null) {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(str2))));
                        }
                        linearLayout3.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
                        ((RelativeLayout) linearLayout3.findViewById(R.id.relativeLayoutMessage)).setGravity(Gravity.END);
                        linearLayout3.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        layoutParams2.gravity = Gravity.END;

                        if (darkMode) {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_user_message_background_dark);
                        } else {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                        }

                        layoutParams2.setMargins(0, dpToPx(-2), 0, 0);
                        layoutParams2.topMargin = 5;
                        layoutParams2.rightMargin = 10;
                        if (darkMode) {
                            linearLayout3.getBackground().setColorFilter(Color.parseColor("#054640"), PorterDuff.Mode.SRC_ATOP);
                        }
                    } else if (!contains && isUser == 0) {
                        String str4 = chatTitleMsg.text;

                        if (str4 != null && str4.contains("~")) {
                            int indexOf = str4.indexOf("~");
                            str2 = str4.substring(indexOf + 1);
                            str4 = str4.substring(0, indexOf);
                        }
                        ((TextView) linearLayout3.findViewById(R.id.messageMessageTextView)).setText(str4);
                        if (str2 == null) {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(str2))));
                        }
                        linearLayout3.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
                        if (darkMode) {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_message_background_dark);
                        } else {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_message_background);
                        }

                        layoutParams2.setMargins(0, dpToPx(-2), 0, 0);
                        layoutParams2.topMargin = 5;
                        layoutParams2.leftMargin = 10;
                        if (darkMode) {
                            linearLayout3.getBackground().setColorFilter(Color.parseColor("#232D36"), PorterDuff.Mode.SRC_ATOP);
                        }
                    } else if (contains && isUser == 0) {
                        // group entries are stored as "sender`text"
                        String str7 = chatTitleMsg.text;
                        // The sender is the trimmed part before the first '`' and the text is the
                        // trimmed part after it. For example, 'user1` hi~1000' gives sender
                        // 'user1', text 'hi' and time 1000.
                        int indexOf = str7.indexOf("`");
                        String trim = str7.substring(0, indexOf).trim();
                        String trim2 = str7.substring(indexOf + 1).trim();

                        if (trim2.contains("~")) {
                            int indexOf1 = trim2.indexOf("~");
                            str2 = trim2.substring(indexOf1 + 1);
                            trim2 = trim2.substring(0, indexOf1);
                        }
                        ((TextView) linearLayout3.findViewById(R.id.messageMessageTextView)).setText(trim2);
                        if (str2 == null) {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setVisibility(View.GONE);
                        } else {
                            ((TextView) linearLayout3.findViewById(R.id.messageTimeTextView)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(str2))));
                        }
                        // str holds the previous group message's sender, so the sender line is
                        // hidden when this message has the same sender. Otherwise the sender is
                        // shown in a random colour, chosen anew on every render
                        if (str.equals(trim)) {
                            ((TextView) linearLayout3.findViewById(R.id.messageUserTextView)).setVisibility(View.GONE);
                            layoutParams2.setMargins(0, dpToPx(4), 0, 0);
                            layoutParams2.topMargin = 5;
                            layoutParams2.leftMargin = 10;
                        } else {
                            TextView textView = (TextView) linearLayout3.findViewById(R.id.messageUserTextView);
                            textView.setText(trim);
                            Random random = new Random();
                            textView.setTextColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                            layoutParams2.setMargins(0, dpToPx(4), 0, 0);
                            layoutParams2.topMargin = 5;
                            layoutParams2.leftMargin = 10;
                        }
                        if (darkMode) {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_first_message_background_dark);
                        } else {
                            linearLayout3.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                        }
                        str = trim;
                    }
                    // a date header is added whenever more than a day has passed
                    if (str2 != null && Long.parseLong(str2) - valueOf > 86400000L) {
                        LinearLayout linearLayout4 = (LinearLayout) inflater.inflate(R.layout.show_date_bubble_chat_layout, null);
                        TextView textView2 = (TextView) linearLayout4.findViewById(R.id.date_bubble_chat);
                        textView2.setText(new SimpleDateFormat("dd-MM-yy").format(new Date(Long.parseLong(str2))));
                        messagesLayout.addView(linearLayout4);
                        // valueOf moves only when a header is added, so each gap is measured from
                        // the last header rather than from the previous message. With a header at
                        // t, a message at t + 23 h gets none and one at t + 25 h gets a new
                        // header.
                        valueOf = Long.parseLong(str2);
                    }

                    // Each message view is added after any date header it triggered.
                    messagesLayout.addView(linearLayout3, layoutParams2);
                }
            }
        }

        // with no reply action, the input bar is hidden and the window itself takes focus so
        // ChatWindowBackAction can close it
        if (intentHolder == null) {
            bubbleView.findViewById(R.id.sendMessageLinearLayout).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).bottomMargin = dpToPx(10);
            bubbleView.setFocusable(true);
            bubbleView.setFocusableInTouchMode(true);
            bubbleView.requestFocus();
            bubbleView.setAction(new ChatWindowBackAction(this, 1));
        } else {
            // Focus on the input opens the window into its typing layout, and losing focus
            // restores the normal layout.
            messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    Log.i("C0877e", "m10100 onFocusChange: " + z);
                    if (z) {
                        openBubble();
                    } else {
                        restoreBubbleAfterClose();
                    }
                }
            });
            // Enter on the input and the send button both go to helper listeners that hold the
            // same scroll view, message list, reply action and conversation.
            messageInput.setOnKeyListener(new EnterKeyListener(this, scrollView, messagesLayout, messageInput, intentHolder, chatConversation));
            ((ImageView) bubbleView.findViewById(R.id.sendMessageImageButton)).setOnClickListener(new SendMessageClickListener(this, scrollView, messagesLayout, messageInput, intentHolder, chatConversation));
        }
        final ImageButton button = bubbleView.findViewById(R.id.menu_dots_bubble);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The overflow menu is rebuilt on each tap. Its open-chat entry is hidden when
                // there is no PendingIntent. The other entries close the chat window, and the
                // background and settings entries also start MenuActivity as a new task.
                menuPopup = createMenuPopup(ChatBubbleManager.this, button);
                View contentView = menuPopup.getContentView();
                TextView textView = contentView.findViewById(R.id.openchat);
                textView.setOnClickListener(new PendingIntentClickListener(ChatBubbleManager.this, pendingIntent));
                if (pendingIntent == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setOnClickListener(new PendingIntentClickListener(ChatBubbleManager.this, pendingIntent));
                }
                contentView.findViewById(R.id.menu_removeads).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideBubble(ChatBubbleManager.this);
                    }
                });
                contentView.findViewById(R.id.menu_changebg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideBubble(ChatBubbleManager.this);
                        Intent intent = new Intent(appContext, MenuActivity.class);
                        intent.setAction("changeBg");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        menuPopup.dismiss();
                    }
                });
                contentView.findViewById(R.id.menu_more_options).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideBubble(ChatBubbleManager.this);
                        Intent intent = new Intent(appContext, MenuActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                        menuPopup.dismiss();
                    }
                });
            }
        });
        // Portrait scales from the top edge, half a bubble plus 10 dp from the left. Landscape
        // scales from the left edge, at the same offset down.
        if (screenHeight > screenWidth) {
            bubbleView.setPivotX(((float) (bubbleSizePx / 2)) + dpToPx(10));
            bubbleView.setPivotY(0.0f);
        } else {
            bubbleView.setPivotX(0.0f);
            bubbleView.setPivotY(((float) (bubbleSizePx / 2)) + dpToPx(10));
        }
        WindowManager.LayoutParams createBubbleLayoutParams = createBubbleLayoutParams();
        // Flags 800 replace the 264 set by createBubbleLayoutParams.
        createBubbleLayoutParams.flags = 800;
        // Portrait places the window below the bubble row. At density 3 on a 1080x2340 screen with
        // a 72 px status bar and a 195 px bubble: x = -15, y = 72 + 195 + 24 = 291, width 1110 and
        // height 2340 - 72 - 195 - 6 = 2067. Landscape starts 4 dp above the status bar line and
        // leaves bubbleSizePx + 12 dp free at the right. restoreBubbleAfterClose and
        // refreshBubbles reproduce these values.
        if (screenHeight > screenWidth) {
            createBubbleLayoutParams.x = dpToPx(-5);
            createBubbleLayoutParams.y = (statusBarHeight + bubbleSizePx) + dpToPx(8);
            createBubbleLayoutParams.width = screenWidth + dpToPx(10);
            createBubbleLayoutParams.height = (screenHeight - statusBarHeight) - bubbleSizePx - dpToPx(2);
        } else {

            createBubbleLayoutParams.x = dpToPx(-5);
            createBubbleLayoutParams.y = statusBarHeight - dpToPx(4);
            createBubbleLayoutParams.width = screenWidth - bubbleSizePx - dpToPx(12);
            createBubbleLayoutParams.height = (screenHeight - statusBarHeight) + dpToPx(10);
        }
        // The layout listener is attached before the window is added. It depends on emojiPopup,
        // which is only assigned further down in this method.
        bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        bubbleWindowManager.addContainer(bubbleView, createBubbleLayoutParams);
        bubbleView.post(new CallbackRunnable(this, scrollView, 0));

        ImageView textView = bubbleView.findViewById(R.id.bubble_dark_mode);
        LinearLayout linearLayout5 = bubbleView.findViewById(R.id.ll_chatDetail);
        // The header colour is fixed per mode here, replacing chatBackgroundColor set earlier.
        if (darkMode) {
            linearLayout5.setBackgroundColor(Color.parseColor("#232D36"));
            textView.setImageResource(R.drawable.ic_moon_light);
        } else {
            linearLayout5.setBackgroundColor(Color.parseColor("#043b35"));
            textView.setImageResource(R.drawable.ic_moon);
        }
        // Toggling dark mode saves the inverted flag, removes this window and rebuilds it. The
        // rebuild reads the flag back, and because a new window starts at scale 0, it is animated
        // straight to full size.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appPrefs.edit().putBoolean("whatsbubbledarkmode", !darkMode).apply();
                bubbleWindowManager.removeContainer(bubbleView);
                showFullscreenChat(chatConversation, pendingIntent, intentHolder);
                bubbleView.animate().cancel();
                bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();
            }
        });
        bubbleView.findViewById(R.id.img_change_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBubble(ChatBubbleManager.this);
                Intent intent = new Intent(appContext, MenuActivity.class);
                intent.setAction("changeBg");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        });

        // A new recent-emoji store is made for each window. hideEmojiPanel writes it to
        // preferences under 'recent-emojis'.
        this.recentEmojis = new RecentEmojiManager(appContext);

        EmojiPopupView emojiPopupView = new EmojiPopupView(appContext, this.emojiEventListener, null, null, recentEmojis);
        emojiPopupView.setOnEmojiBackspaceClickListener(new EmojiBackspaceListener() {
            @Override
            public void onEmojiBackspaceClick(View view) {
                messageInput.backspace();
            }
        });
        // Full-width popup. keyboardLayoutListener later sets its height to the keyboard's height
        // and its width to the screen's. INPUT_METHOD_NOT_NEEDED means the popup does not interact
        // with the keyboard, so it can sit over the keyboard area.
        emojiPopup = new PopupWindow(emojiPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (Build.VERSION.SDK_INT >= 26) {
            emojiPopup.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            emojiPopup.setWindowLayoutType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        emojiPopup.setElevation(6.0f);
        emojiPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // On dismiss, the icon is reset according to isShowing, then hideEmojiPanel runs.
        emojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (emojiPopup.isShowing()) {
                    if (darkMode) {
                        emojiIcon.setImageResource(R.drawable.ic_keyboard);
                    } else {
                        emojiIcon.setImageResource(R.drawable.ic_keyboard_hide_black_24dp);
                    }
                } else {
                    if (darkMode) {
                        emojiIcon.setImageResource(R.drawable.ic_dark_smiley);
                    } else {
                        emojiIcon.setImageResource(R.drawable.ic_tag_faces_black_24dp);
                    }
                }
                hideEmojiPanel();
            }
        });
    }

    /**
     * builds the small chat panel for a bubble at x = bubbleX and shows it next to the bubble, toward
     * the screen centre. bubbleY is the vertical position passed to ChatPositionTask
     */
    public void showLateralChat(ChatConversation chatConversation, PendingIntent pendingIntent, o_2 intentHolder, int bubbleX, int bubbleY) {
        int i12;
        // A bubble right of the centre makes a right-side panel, and the message alignment below
        // mirrors with the side.
        onRightSide = bubbleX > screenWidth / 2;
        bubbleView = (CustomWindow) inflater.inflate(R.layout.window_lateral_chat, null);
        bubbleView.getBackground().setColorFilter(chatBackgroundColor, PorterDuff.Mode.MULTIPLY);
        bubbleView.setAlpha(0.0f);
        bubbleView.setScaleX(0.0f);
        bubbleView.setScaleY(0.0f);
        ((TextView) bubbleView.findViewById(R.id.chatTitle)).setText(chatConversation.title);
        ScrollView scrollView = bubbleView.findViewById(R.id.messagesScrollView);
        ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        LinearLayout messagesLayout = bubbleView.findViewById(R.id.messagesLinearLayout);
        Iterator it = chatConversation.messages.iterator();
        while (it.hasNext()) {
            ChatMessage next = (ChatMessage) it.next();
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.whatsapp_message, null);
            ((TextView) linearLayout.findViewById(R.id.messageMessageTextView)).setText(next.text.contains("~") ? next.text.substring(0, next.text.indexOf("~")) : next.text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int indexOf = chatConversation.messages.indexOf(next);
            // An own message starts a run when it is first or follows an incoming message; it gets
            // the first-message background and 4 dp. Later messages in the run use -2 dp. On a
            // right-side panel own messages stay at the start, and on a left-side panel they go to
            // the end. The later topMargin = 5 replaces the top margin from setMargins.
            if (next.fromUser) {
                linearLayout.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
                if (indexOf == 0 || !((ChatMessage) chatConversation.messages.get(indexOf - 1)).fromUser) {
                    layoutParams.setMargins(0, dpToPx(4), 0, 0);
                    if (onRightSide) {
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_user_first_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;
                    } else {
                        ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                        linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        layoutParams.gravity = Gravity.END;
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_user_first_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;
                    }
                } else {
                    layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                    if (onRightSide) {
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;
                    } else {
                        ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                        linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        layoutParams.gravity = Gravity.END;
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_user_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;
                    }
                }
            } else if (next.sender == null) {
                linearLayout.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
                if (indexOf == 0 || ((ChatMessage) chatConversation.messages.get(indexOf - 1)).fromUser) {
                    layoutParams.setMargins(0, dpToPx(4), 0, 0);
                    if (onRightSide) {
                        ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                        linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        layoutParams.gravity = Gravity.END;
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    }
                } else {
                    layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                    if (onRightSide) {
                        ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                        linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                        layoutParams.gravity = Gravity.END;
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.whatsapp_message_background);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    }
                }
            } else if (indexOf == 0 || ((ChatMessage) chatConversation.messages.get(indexOf - 1)).fromUser || !(((ChatMessage) chatConversation.messages.get(indexOf - 1)).sender == null || ((ChatMessage) chatConversation.messages.get(indexOf - 1)).sender.equals(next.sender))) {
                TextView textView = (TextView) linearLayout.findViewById(R.id.messageUserTextView);
                textView.setText(next.sender);
                textView.setTextColor(loadUserColor(chatConversation.title, next.sender));
                layoutParams.setMargins(0, dpToPx(4), 0, 0);
                if (onRightSide) {
                    ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                    linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    layoutParams.gravity = Gravity.END;
                    linearLayout.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 10;
                } else {
                    linearLayout.setBackgroundResource(R.drawable.whatsapp_first_message_background);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 10;
                }
            } else {
                linearLayout.findViewById(R.id.messageUserTextView).setVisibility(View.GONE);
                layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                if (onRightSide) {
                    ((LinearLayout.LayoutParams) linearLayout.findViewById(R.id.messageMessageTextView).getLayoutParams()).gravity = Gravity.END;
                    linearLayout.findViewById(R.id.messageMessageTextView).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    layoutParams.gravity = Gravity.END;
                    linearLayout.setBackgroundResource(R.drawable.whatsapp_message_background);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 10;
                } else {
                    linearLayout.setBackgroundResource(R.drawable.whatsapp_message_background);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 10;
                }
            }

            messagesLayout.addView(linearLayout, layoutParams);
        }
        if (intentHolder == null) {

            bubbleView.findViewById(R.id.sendMessageLinearLayout).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).bottomMargin = dpToPx(10);
            bubbleView.setFocusable(true);
            bubbleView.setFocusableInTouchMode(true);
            bubbleView.requestFocus();
            bubbleView.setAction(new LateralChatCloseAction(this));
        } else {
            final EmojiEditText editText = bubbleView.findViewById(R.id.sendMessageEditText);
            editText.setOnClickListener(new EmptyClickListener(this));
            editText.setOnKeyListener(new EnterKeyLoggingListener(this, scrollView, messagesLayout, editText, intentHolder, chatConversation));
            ((ImageView) bubbleView.findViewById(R.id.sendMessageImageButton)).setOnClickListener(new SendClickListener(this, scrollView, messagesLayout, editText, intentHolder, chatConversation));
        }
        if (pendingIntent == null) {
            bubbleView.findViewById(R.id.openChatButton).setVisibility(View.GONE);
        } else {
            ((ImageButton) bubbleView.findViewById(R.id.openChatButton)).setOnClickListener(new OpenChatButtonListener(this, pendingIntent));
        }
        // Raw pixel sizes carry no MeasureSpec mode bits, so this is an UNSPECIFIED measure.
        // getMeasuredHeight is then the content's own height, and it sets the vertical pivot.
        bubbleView.measure(screenWidth, screenHeight);
        if (onRightSide) {
            // The right-side pivot equals the window width computed below, which is the window's
            // right edge next to the bubble. The left side pivots at x = 0.
            bubbleView.setPivotX(Math.min(dpToPx(6) + (screenWidth - bubbleSizePx), dpToPx(400)));
        } else {
            bubbleView.setPivotX(0.0f);
        }
        bubbleView.setPivotY((float) (bubbleView.getMeasuredHeight() / 2));
        WindowManager.LayoutParams createBubbleLayoutParams = createBubbleLayoutParams();
        // Flags 288 replace the 264 set by createBubbleLayoutParams.
        createBubbleLayoutParams.flags = 288;

        createBubbleLayoutParams.gravity = Gravity.TOP | Gravity.START;
        // Same width and x formulas as the lateral case in refreshBubbles.
        createBubbleLayoutParams.width = Math.min(screenWidth - bubbleSizePx + dpToPx(6), dpToPx(400));
        if (onRightSide) {
            i12 = (screenWidth - createBubbleLayoutParams.width) - bubbleSizePx;
            createBubbleLayoutParams.x = i12 + dpToPx(6);
        } else {
            createBubbleLayoutParams.x = bubbleSizePx - dpToPx(6);
        }
        bubbleWindowManager.addContainer(bubbleView, createBubbleLayoutParams);

        // ChatPositionTask handles vertical placement with bubbleY. ServiceConnectedRunnable
        // follows 100 ms later with the scroll view.
        bubbleView.post(new ChatPositionTask(this, createBubbleLayoutParams, false, bubbleY));
        bubbleView.postDelayed(new ServiceConnectedRunnable(this, scrollView, 0), 100);
    }

    /**
     * Starts BubbleLoader with the conversation, avatar, intents and level; the loader builds the
     * bubble, not this method.
     */
    public void createBubbleAsync(ChatConversation chatConversation, Bitmap avatar, PendingIntent pendingIntent, o_2 intentHolder, int level) {
        BubbleLoader bubbleLoader = new BubbleLoader(this, avatar, chatConversation, level, pendingIntent, intentHolder);
        bubbleLoader.start();

    }

    /**
     * Previews appear only when they are enabled and no chat window is open. hideBubble and
     * dismissChatBubble clear currentChat, which lets previews through again.
     */
    public void showNotificationPreview(ChatConversation chatConversation, ChatMessage chatMessage, int level) {
        if (showMessagePreviews && currentChat == null) {
            new BubblePreviewShower(this, chatMessage, chatConversation, level).start();
        }
    }

    /**
     * Stores the avatar as a PNG named after the chat title in the app's files directory. An
     * existing file is decoded and rewritten only when its pixels differ according to
     * Bitmap.sameAs. A missing file is written fresh, and a null bitmap does nothing. Write errors
     * are ignored.
     */
    public void saveChatImage(String str, Bitmap bitmap2) {
        if (bitmap2 != null) {
            for (String str2 : appContext.fileList()) {
                if (new File(appContext.getFilesDir(), str2).isFile() && str2.equals(str)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap decodeFile = BitmapFactory.decodeFile(new File(appContext.getFilesDir(), str2).toString(), options);
                    if (!decodeFile.sameAs(bitmap2)) {
                        try {
                            bitmapOutputStream = appContext.openFileOutput(str, Context.MODE_PRIVATE);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutputStream);
                            bitmapOutputStream.close();
                        } catch (Exception unused) {
                        }
                    }
                    return;
                }
            }
            try {
                bitmapOutputStream = appContext.openFileOutput(str, Context.MODE_PRIVATE);
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutputStream);
                bitmapOutputStream.close();
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Gives each sender of a chat a lasting colour, stored as a 4-byte int in a file named after
     * the sender inside usercolors_ plus the title. A sender who already has a file keeps its
     * colour. A new sender in an existing folder gets getUserColor(number of files there), so
     * senders take palette entries 0, 1, 2 in order of arrival. A new folder starts at entry 0,
     * and a null sender is skipped.
     */
    public void saveUserColor(String str, String str2) {
        if (str2 != null) {
            for (String str3 : appContext.fileList()) {
                File file = new File(appContext.getFilesDir(), str3);
                if (file.isDirectory() && str3.equals("usercolors_" + str)) {
                    File[] listFiles = file.listFiles();
                    for (File file2 : listFiles) {
                        if (file2.getName().equals(str2)) {
                            return;
                        }
                    }
                    File colorFile = new File(file, str2);
                    // A sender name whose canonical path leaves the folder, such as one containing
                    // '../', is not written.
                    if (!isInsideDirectory(file, colorFile)) {
                        return;
                    }
                    try {
                        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(colorFile));
                        dataOutputStream.writeInt(getUserColor(listFiles.length));
                        dataOutputStream.close();
                        return;
                    } catch (IOException unused) {
                    }
                }
            }
            File file3 = new File(appContext.getFilesDir(), "usercolors_" + str);
            File colorFile2 = new File(file3, str2);
            // Both the folder and the file must resolve inside their parents before mkdir runs.
            if (!isInsideDirectory(appContext.getFilesDir(), file3) || !isInsideDirectory(file3, colorFile2)) {
                return;
            }
            file3.mkdir();
            try {
                DataOutputStream dataOutputStream2 = new DataOutputStream(new FileOutputStream(colorFile2));
                dataOutputStream2.writeInt(getUserColor(0));
                dataOutputStream2.close();
            } catch (IOException unused2) {
            }
        }
    }

    /**
     * Entry point for an incoming message. It plays the optional sound and updates the stored
     * history. It then handles one of three cases: the chat already has a bubble at containerId,
     * the chat waits in pendingGroupsByLevel, or the chat is new. containerId must be one of the
     * level keys the constructor created.
     */
    public void addMessage(String chatTitle, String userName, String text, Bitmap msgImage, PendingIntent pendingReply, o_2 intentHolder, int containerId, boolean isGroup) {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.mainContext);
        Iterator it = ((ArrayList) bubbleGroupsByLevel.get(containerId)).iterator();
        boolean enableSound = defaultPrefs
                .getBoolean("whatsbubblenablesound", false);
        if (enableSound) {
            // a new MediaPlayer is created for every message while the sound preference is on, and
            // released once the sound has played
            MediaPlayer mediaPlayer = MediaPlayer.create(MyApplication.mainContext, R.raw.punch);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }

        // The demo title never touches stored history.
        if (!chatTitle.equals("11223344555544332211")) {
            Log.i("C0877e", "m10103a: database get msg");
            // When the history is already in memory, the incoming message is appended unless its
            // part before '~' equals that of the last stored entry. Group entries are stored as
            // the user name, '`', then the text. Otherwise the history is loaded from the database
            // in the background.
            if (groupChats.containsKey(chatTitle) || individualChats.containsKey(chatTitle)) {

                if (groupChats.containsKey(chatTitle)) {

                    String new_msg = userName.concat("`" + text);
                    String code1 = groupChats.get(chatTitle).get(groupChats.get(chatTitle).size() - 1).text;
                    String temp1 = null;
                    if (code1 != null && code1.contains("~")) {
                        temp1 = code1.substring(0, code1.indexOf("~"));
                    }
                    String code2 = new_msg;
                    String temp2 = null;
                    if (code2.contains("~")) {
                        temp2 = new_msg.substring(0, new_msg.indexOf("~"));
                    }
                    if (!temp2.equals(temp1)) {

                        groupChats.get(chatTitle).add(new ChatTitleMsg(chatTitle, new_msg, 0));
                    }
                } else if (individualChats.containsKey(chatTitle)) {
                    String code1 = individualChats.get(chatTitle).get(individualChats.get(chatTitle).size() - 1).text;
                    String temp1 = null;
                    if (code1 != null && code1.contains("~")) {
                        temp1 = code1.substring(0, code1.indexOf("~"));
                    }
                    String code2 = text;
                    String temp2 = null;
                    if (code2.contains("~")) {
                        temp2 = text.substring(0, text.indexOf("~"));
                    }
                    if (!temp2.equals(temp1)) {
                        individualChats.get(chatTitle).add(new ChatTitleMsg(chatTitle, text, 0));
                    }
                }
            } else {
                // Until that task puts its list, containsKey stays false, so further messages for
                // the title each start another load.
                new LoadChatHistoryTask(chatTitle, isGroup).execute(new Void[0]);
            }
        }
        while (it.hasNext()) {
            ChatConversation next = (ChatConversation) it.next();
            if (chatTitle.equals(next.title)) {
                ChatMessage chatMessage = (ChatMessage) next.messages.get(next.messages.size() - 1);
                // skip duplicates of the last message
                String lastSender = chatMessage.sender;
                if (lastSender == null) {
                    if (userName == null && chatMessage.text.equals(text)) {
                        return;
                    }
                } else if (lastSender.equals(userName) && chatMessage.text.equals(text)) {
                    return;
                }
                // The conversation's level is found by scanning all levels, and only a
                // non-negative level gets ItemReorderTask. BubbleCountUpdater runs in every case.
                Iterator it2 = bubbleGroupsByLevel.entrySet().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it2.next();
                    if (((ArrayList) entry.getValue()).contains(next)) {
                        if (((Integer) entry.getKey()).intValue() >= 0) {
                            new ItemReorderTask(this, next).start();
                        }
                        break;
                    }
                }
                new BubbleCountUpdater(this, next).start();
                ChatMessage chatMessage2 = new ChatMessage(userName, text, false);
                next.messages.add(chatMessage2);
                // The preview receives a message whose sender field is the chat title.
                showNotificationPreview(next, new ChatMessage(chatTitle, text, false), containerId);
                // If this chat's window is open, MessageViewBuilder adds the new message to it.
                if (currentChat != null && currentChat.equals(next)) {
                    new MessageViewBuilder(this, chatMessage2, next).start();
                }
                saveUserColor(chatTitle, userName);
                return;
            }
        }
        Iterator it3 = ((ArrayList) pendingGroupsByLevel.get(containerId)).iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            ChatConversation next2 = (ChatConversation) it3.next();
            if (chatTitle.equals(next2.title)) {
                ChatMessage chatMessage3 = (ChatMessage) next2.messages.get(next2.messages.size() - 1);
                String lastSender = chatMessage3.sender;
                if (lastSender == null) {
                    if (userName == null && chatMessage3.text.equals(text)) {
                        return;
                    }
                } else if (lastSender.equals(userName) && chatMessage3.text.equals(text)) {
                    return;
                }
                // A pending conversation keeps only the new message, moves to bubbleGroupsByLevel
                // and gets its bubble built, the same way as a new chat.
                next2.messages.clear();
                ChatMessage chatMessage4 = new ChatMessage(userName, text, false);
                next2.messages.add(chatMessage4);
                ((ArrayList) pendingGroupsByLevel.get(containerId)).remove(next2);
                ((ArrayList) bubbleGroupsByLevel.get(containerId)).add(next2);
                createBubbleAsync(next2, msgImage, pendingReply, intentHolder, containerId);
                showNotificationPreview(next2, new ChatMessage(chatTitle, text, false), containerId);
                saveChatImage(chatTitle, msgImage);
                saveUserColor(chatTitle, userName);
                return;
            }
        }
        // A new conversation starts with this message. Its avatar is saved and the sender is given
        // a colour.
        ChatMessage chatMessage5 = new ChatMessage(userName, text, false);
        ChatConversation bubbleGroup = new ChatConversation(chatTitle, chatMessage5, msgImage);
        ((ArrayList) bubbleGroupsByLevel.get(containerId)).add(bubbleGroup);
        createBubbleAsync(bubbleGroup, msgImage, pendingReply, intentHolder, containerId);
        showNotificationPreview(bubbleGroup, new ChatMessage(chatTitle, text, false), containerId);
        saveChatImage(chatTitle, msgImage);
        saveUserColor(chatTitle, userName);
    }


    /**
     * Compares canonical paths with a trailing separator, so /files/a/b counts as inside /files/a
     * but /files/ab does not. Any IOException while resolving a path returns false.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the colour saved by saveUserColor for sender str2 in chat str. A missing folder, a
     * missing file or a read error gives the fallback value, the same one getUserColor returns for
     * a negative index.
     */
    public int loadUserColor(String str, String str2) {
        try {
            for (String str3 : appContext.fileList()) {
                File file = new File(appContext.getFilesDir(), str3);
                if (file.isDirectory() && str3.equals(((Object) "usercolors_") + str)) {
                    for (File file2 : file.listFiles()) {
                        if (file2.getName().equals(str2)) {
                            try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file2))) {
                                return dataInputStream.readInt();
                            } catch (IOException e10) {
                                e10.printStackTrace();
                            }
                        }
                    }
                    continue;
                }
            }
            return -16722689;
        } catch (Exception unused) {
            return -16722689;
        }
    }

    /**
     * Puts the window back in its normal layout when the input loses focus, and clears
     * pendingOpen. Fullscreen resets y and height to the values showFullscreenChat uses, keeping x
     * and width. The lateral panel adds FLAG_LAYOUT_IN_SCREEN back, wraps its height and is
     * repositioned at the bubble's current y, which needs currentChat to be set. DispatchTask
     * follows 100 ms later.
     */
    public void restoreBubbleAfterClose() {
        pendingOpen = false;
        WindowManager.LayoutParams containerParams = bubbleWindowManager.getContainerParams(bubbleView);
        if (onRightSide == null) {
            if (screenHeight > screenWidth) {
                containerParams.y = statusBarHeight + bubbleSizePx + dpToPx(8);
                containerParams.height = (screenHeight - statusBarHeight) - bubbleSizePx - dpToPx(2);
            } else {
                containerParams.y = statusBarHeight - dpToPx(4);

                containerParams.height = dpToPx(10) + (screenHeight - statusBarHeight);
            }
            Log.i("C0877e", "m10111c: m10030 called");
            bubbleWindowManager.updateContainer(bubbleView, containerParams);
            return;
        }
        containerParams.flags += WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        containerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleWindowManager.updateContainer(bubbleView, containerParams);
        int i10 = bubbleWindowManager.getBubblePosition(currentChat.bubbleView).y;
        bubbleView.post(new ChatPositionTask(this, containerParams, false, i10));
        bubbleView.postDelayed(new DispatchTask(this, 1), 100);
    }

    /**
     * Loads one chat's stored history on a background thread and puts it into groupChats or
     * individualChats under the title, replacing any list there. addMessage starts it when the
     * title is in neither map.
     */
    public static class LoadChatHistoryTask extends AsyncTask<Void, Void, Void> {
        public String chatTitle;
        public boolean isGroupChat;

        public LoadChatHistoryTask(String title, boolean group) {
            chatTitle = title;
            isGroupChat = group;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each run opens the database through a new ChatDatabaseHelper and closes it when
            // done.
            SQLiteDatabase database = new ChatDatabaseHelper(appContext).getReadableDatabase();
            ArrayList<ChatTitleMsg> arrayList;
            // consecutive entries with the same text are dropped
            String str = "adjfaksdfjkahsf";

            if (isGroupChat) {
                // Every row for the title is read into a ChatTitleMsg built from the Title, Text
                // and IsUser columns.
                Cursor cursor = database.rawQuery("select * from GroupChat where Title = ? order by 'Date' desc", new String[]{chatTitle});
                arrayList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    while (true) {
                        ChatTitleMsg chatTitleMsg = new ChatTitleMsg(cursor.getString(cursor.getColumnIndex("Title")), cursor.getString(cursor.getColumnIndex("Text")), cursor.getInt(cursor.getColumnIndex("IsUser")));
                        arrayList.add(chatTitleMsg);
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
                Iterator<ChatTitleMsg> it = arrayList.iterator();
                String str2 = null;
                while (it.hasNext()) {
                    String str3 = it.next().text;
                    if (str3 != null && str3.contains("~")) {
                        str2 = str3.substring(0, str3.indexOf("~"));
                    }
                    if (str.equals(str2)) {
                        it.remove();
                    }
                    str = str2;
                }
                Log.i("C0877e", "doInBackground: arraylist = " + arrayList);
                groupChats.put(this.chatTitle, arrayList);
                cursor.close();
                database.close();
            } else {
                // Same steps for individual chats, using the IndividualChat table.
                Cursor cursor2 = database.rawQuery("select * from IndividualChat where Title = ? order by 'Date' desc", new String[]{chatTitle});
                arrayList = new ArrayList<>();
                if (cursor2.moveToFirst()) {
                    while (true) {
                        ChatTitleMsg chatTitleMsg2 = new ChatTitleMsg(cursor2.getString(cursor2.getColumnIndex("Title")), cursor2.getString(cursor2.getColumnIndex("Text")), cursor2.getInt(cursor2.getColumnIndex("IsUser")));
                        arrayList.add(chatTitleMsg2);
                        if (!cursor2.moveToNext()) {
                            break;
                        }
                    }
                }
                Iterator<ChatTitleMsg> it2 = arrayList.iterator();
                String str4 = null;
                while (it2.hasNext()) {
                    String str5 = it2.next().text;
                    if (str5 != null && str5.contains("~")) {
                        str4 = str5.substring(0, str5.indexOf("~"));
                    }
                    if (str.equals(str4)) {
                        it2.remove();
                    }
                    str = str4;
                }
                Log.i("C0877e", "doInBackground: arraylist = " + arrayList);
                individualChats.put(this.chatTitle, arrayList);
                cursor2.close();
                database.close();
            }
            return null;
        }
    }
}
