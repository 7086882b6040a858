/*
 * EmojiPopupView calls it after storing the emoji as recent and redrawing the row.
 */
package app.emoji.listener;

import app.emoji.Emoji;

/** Told when an emoji of the panel is picked. */
public interface EmojiEventListener {
    void onEmojiClick(Emoji emoji);
}
