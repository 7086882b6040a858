/*
 * EmojiPopupView calls addEmoji on every tap, then reads getRecentEmojis to redraw its row.
 */
package app.emoji;

import java.util.List;

/** The emojis picked last, newest first, that the panel shows in its recent row. */
public interface RecentEmojiStore {
    List<Emoji> getRecentEmojis();

    void addEmoji(Emoji emoji);
}
