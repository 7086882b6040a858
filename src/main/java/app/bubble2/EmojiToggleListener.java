/*
 * Handles a tap on the emoji icon: it picks the icon for the state the panel will be in after the
 * toggle, then calls ChatBubbleManager.toggleEmojiPanel.
 */
package app.bubble2;

import android.view.View;

import com.ixsalio.tools.R;

// For toggle emoji panel/toolbar of the emoji
public class EmojiToggleListener implements View.OnClickListener {
    public final ChatBubbleManager host;
    public EmojiToggleListener(ChatBubbleManager hostActivity) {
        host = hostActivity;
    }

    @Override
    public void onClick(View v) {
        // The popup state is read before toggling, so a closed popup gets the keyboard icon and an
        // open one the smiley, each in its dark or light variant.
        if (!host.emojiPopup.isShowing()) {
            if (host.darkMode) {
                host.emojiIcon.setImageResource(R.drawable.ic_keyboard);
            } else {
                host.emojiIcon.setImageResource(R.drawable.ic_keyboard_hide_black_24dp);
            }
        } else {
            if (host.darkMode) {
                host.emojiIcon.setImageResource(R.drawable.ic_dark_smiley);
            } else {
                host.emojiIcon.setImageResource(R.drawable.ic_tag_faces_black_24dp);
            }
        }

        // toggle emoji panel
        ChatBubbleManager.toggleEmojiPanel(host);
    }
}
