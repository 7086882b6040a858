/*
 * Plain immutable holder. RecentEmojiManager compares the unicode text to find duplicates.
 */
package app.emoji;

/** One emoji of the panel, held as the text it inserts. */
public class Emoji {
    public final String unicode;

    public Emoji(String unicode) {
        this.unicode = unicode;
    }
}
