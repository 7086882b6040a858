/*
 * Builds the floating bubble for one conversation on the main thread and hands it to the bubble
 * window manager at a given slot. Without a supplied icon, it looks in the app's private files for
 * one named exactly like the chat title and decodes it. If no file matches, it shows a letter
 * drawable chosen by the title's first character over a background tinted with the shared chat
 * color. It then sizes the bubble, its second image and both shadows from the shared bubble size,
 * attaches a BubbleStateCallback that carries this loader's data, and records the view on the
 * conversation before adding it.
 */
package app.bubble2;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.ixsalio.tools.R;

import java.io.File;

import app.bubble.BubbleView;
import app.bubble.BubblesManager;

import e0.o_2;

public class BubbleLoader extends MainThreadTask {

    public final ChatBubbleManager manager;
    public final Bitmap icon;
    public final ChatConversation chat;
    /**
     * Slot passed to addBubble. BubbleStateCallback also reads its sign to choose between the
     * fullscreen and the lateral chat, and uses it as the key into the per-level bubble lists.
     */
    public final int index;
    /**
     * Passed unchanged to the chat window through BubbleStateCallback; in a group chat the call
     * icons fire it as well.
     */
    public final PendingIntent intent;
    /**
     * Reply action for the chat window; when it is null the rebuilt window hides its reply bar.
     */
    public final o_2 replyAction;

    public BubbleLoader(ChatBubbleManager bubbleManager, Bitmap bitmap, ChatConversation chatConversation, int index, PendingIntent pendingIntent, o_2 replyAction) {
        this.manager = bubbleManager;
        this.icon = bitmap;
        this.chat = chatConversation;
        this.index = index;
        this.intent = pendingIntent;
        this.replyAction = replyAction;
    }

    @Override
    public void runOnMainThread() {
        Log.i("C0889q", "mo1499a: ");

        BubbleView view;

        // A supplied icon skips the file lookup entirely; only a null icon triggers the
        // saved-picture search and the letter fallback.
        if (this.icon == null) {
            ChatBubbleManager bubbleManager = this.manager;
            String title = this.chat.title;

            bubbleManager.getClass();
            // Matching is by exact, case-sensitive equality of the file name with the title, so a
            // title of "Ann" finds a file named "Ann" but not "ann" or "Ann.png". An empty list
            // leaves imageView null, which falls through to the letter avatar.
            String[] fileList = ChatBubbleManager.appContext.fileList();
            int length = fileList.length;
            ImageView imageView = null;

            for (int i = 0; i < length; i++) {
                String filename = fileList[i];
                if (filename.equals(title)) {

                    Log.e("C0877e", "m10107b:imageview= " + title + filename);
                    bubbleManager.getClass();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps an alpha channel in the decoded pixels.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    File path = new File(ChatBubbleManager.appContext.getFilesDir(), filename);
                    Bitmap bitmap = BitmapFactory.decodeFile(path.toString(), options);
                    Bitmap bitmap2 = ChatBubbleManager.toCircleBitmap(bitmap);
                    imageView = new ImageView(ChatBubbleManager.appContext);
                    imageView.setImageBitmap(bitmap2);
                    // The first matching name wins and the loop stops there.
                    break;
                }
            }

            // no saved picture for this title: show a letter avatar instead
            if (imageView == null) {
                // The title must be non-empty here, since charAt(0) throws on an empty string.
                char charAcronym = title.charAt(0);
                imageView = new ImageView(ChatBubbleManager.appContext);

                // Lower-casing lets both cases share one drawable, so "Mia" and "mia" both get
                // ic_m. Digits, punctuation and any character outside a to z get ic_unknown.
                switch (Character.toLowerCase(charAcronym)) {
                    case 'a': imageView.setImageResource(R.drawable.ic_a); break;
                    case 'b': imageView.setImageResource(R.drawable.ic_b); break;
                    case 'c': imageView.setImageResource(R.drawable.ic_c); break;
                    case 'd': imageView.setImageResource(R.drawable.ic_d); break;
                    case 'e': imageView.setImageResource(R.drawable.ic_e); break;
                    case 'f': imageView.setImageResource(R.drawable.ic_f); break;
                    case 'g': imageView.setImageResource(R.drawable.ic_g); break;
                    case 'h': imageView.setImageResource(R.drawable.ic_h); break;
                    case 'i': imageView.setImageResource(R.drawable.ic_i); break;
                    case 'j': imageView.setImageResource(R.drawable.ic_j); break;
                    case 'k': imageView.setImageResource(R.drawable.ic_k); break;
                    case 'l': imageView.setImageResource(R.drawable.ic_l); break;
                    case 'm': imageView.setImageResource(R.drawable.ic_m); break;
                    case 'n': imageView.setImageResource(R.drawable.ic_n); break;
                    case 'o': imageView.setImageResource(R.drawable.ic_o); break;
                    case 'p': imageView.setImageResource(R.drawable.ic_p); break;
                    case 'q': imageView.setImageResource(R.drawable.ic_q); break;
                    case 'r': imageView.setImageResource(R.drawable.ic_r); break;
                    case 's': imageView.setImageResource(R.drawable.ic_s); break;
                    case 't': imageView.setImageResource(R.drawable.ic_t); break;
                    case 'u': imageView.setImageResource(R.drawable.ic_u); break;
                    case 'v': imageView.setImageResource(R.drawable.ic_v); break;
                    case 'w': imageView.setImageResource(R.drawable.ic_w); break;
                    case 'x': imageView.setImageResource(R.drawable.ic_x); break;
                    case 'y': imageView.setImageResource(R.drawable.ic_y); break;
                    case 'z': imageView.setImageResource(R.drawable.ic_z); break;
                    default:  imageView.setImageResource(R.drawable.ic_unknown); break;
                }

                imageView.setBackgroundResource(R.drawable.placeholder_bubble_background);
                // MULTIPLY combines the placeholder background's colors with the shared chat
                // background color, so the letter avatar takes on the chat's tint.
                imageView.getBackground().setColorFilter(ChatBubbleManager.chatBackgroundColor, PorterDuff.Mode.MULTIPLY);
            }

            view = new BubbleView(imageView, 1);

        } else {
            Bitmap bitmap = ChatBubbleManager.toCircleBitmap(this.icon);

            // This branch takes its context from the BubblesManager singleton, while the branch
            // above uses ChatBubbleManager.appContext.
            Context context = BubblesManager.getInstance().context;
            ImageView imageView = new ImageView(context);

            if (bitmap instanceof Bitmap) {
                imageView.setImageBitmap(bitmap);
            } else if ((Object) bitmap instanceof Drawable) {
                imageView.setImageDrawable((Drawable) (Object) bitmap);
            } else if ((Object) bitmap instanceof Uri) {
                imageView.setImageURI((Uri) (Object) bitmap);
            } else {
                imageView.setImageResource((Integer) (Object) bitmap);
            }

            view = new BubbleView(imageView, 1);
        }

        int size = ChatBubbleManager.bubbleSizePx;
        // Each shadow is 10 dp wider and taller than its image. On a screen where 10 dp is 30 px
        // and bubbleSizePx is 150, the images are 150 px and the shadows 180 px.
        int shadowExtra = BubblesManager.dpToPx(10);

        // The layout params are changed in place before addBubble runs below, so the bubble is
        // added already at these sizes.
        view.shadowImage.getLayoutParams().width = size + shadowExtra;
        view.shadowImage.getLayoutParams().height = size + shadowExtra;

        view.bubbleImage.getLayoutParams().width = size;
        view.bubbleImage.getLayoutParams().height = size;

        view.secondShadow.getLayoutParams().width = size + shadowExtra;
        view.secondShadow.getLayoutParams().height = size + shadowExtra;

        view.secondImage.getLayoutParams().width = size;
        view.secondImage.getLayoutParams().height = size;

        // The callback keeps this loader so it can reach the manager, chat, pending intent, reply
        // action and index when the bubble reports an event.
        view.stateCallback = new BubbleStateCallback(this, view);
        // The view is linked to the conversation before the bubble is added, so the chat already
        // refers to it once addBubble has run.
        this.chat.bubbleView = view;
        ChatBubbleManager.bubbleWindowManager.addBubble(view, this.index);
    }
}
