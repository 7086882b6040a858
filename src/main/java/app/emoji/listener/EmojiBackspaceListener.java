/*
 * EmojiPopupView calls it only when one is set. view is the Delete key itself.
 */
package app.emoji.listener;

import android.view.View;

/** Told when the panel's backspace key is pressed. */
public interface EmojiBackspaceListener {
    void onEmojiBackspaceClick(View view);
}
