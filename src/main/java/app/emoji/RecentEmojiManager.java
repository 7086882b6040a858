/*
 * The constructor parses the stored string into emojiList once, and addEmoji only changes that
 * in-memory list. addEmoji removes every entry with the same text, inserts the emoji at the front
 * with the current time and trims the tail, so the list stays newest first.
 */
package app.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to 40 recent emojis, newest first. They are read from the preference "recent-emojis"
 * ("emoji;timestamp" pairs joined by "~") and written back there by ChatBubbleManager.hideEmojiPanel.
 */
public class RecentEmojiManager implements RecentEmojiStore {
    public static final int MAX_RECENTS = 40;

    public final SharedPreferences preferences;
    public final EmojiList emojiList = new EmojiList();

    public RecentEmojiManager(Context context) {
        // The application context keeps the store from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("emoji-recent-manager", Context.MODE_PRIVATE);
        String saved = preferences.getString("recent-emojis", "");
        // An empty preference splits into one empty entry. It has no ';' and is skipped, so the
        // list starts empty.
        for (String entry : saved.split("~")) {
            String[] parts = entry.split(";");
            // Entries without exactly two parts, such as text holding a second ';', are dropped. A
            // bad timestamp is dropped by the catch.
            if (parts.length == 2) {
                try {
                    emojiList.entries.add(new RecentEmoji(new Emoji(parts[0]), Long.parseLong(parts[1])));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    @Override
    public List<Emoji> getRecentEmojis() {
        List<Emoji> emojis = new ArrayList<>();
        for (RecentEmoji recent : emojiList.entries) {
            emojis.add(recent.emoji);
        }
        return emojis;
    }

    @Override
    public void addEmoji(Emoji emoji) {
        // Walking backwards keeps the indexes valid while every duplicate is removed.
        for (int i = emojiList.entries.size() - 1; i >= 0; i--) {
            if (emojiList.entries.get(i).emoji.unicode.equals(emoji.unicode)) {
                emojiList.entries.remove(i);
            }
        }
        emojiList.entries.add(0, new RecentEmoji(emoji, System.currentTimeMillis()));
        // One insert removes at most one entry: 41 entries lose index 40, the oldest.
        if (emojiList.entries.size() > MAX_RECENTS) {
            emojiList.entries.remove(MAX_RECENTS);
        }
    }

    public static class EmojiList {
        public final List<RecentEmoji> entries = new ArrayList<>();

        public int size() {
            return entries.size();
        }
    }

    public static class RecentEmoji {
        public final Emoji emoji;
        public final long timestamp;

        public RecentEmoji(Emoji emoji, long timestamp) {
            this.emoji = emoji;
            this.timestamp = timestamp;
        }
    }
}
