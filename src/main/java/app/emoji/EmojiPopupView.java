/*
 * Builds its whole layout in code: a horizontally scrolling recent row, an eight-column grid that
 * fills the remaining height, and a Delete key. Grid cells and recent cells both come from
 * emojiCell. A tap in either place records the emoji in the store, redraws the recent row and only
 * then calls the click listener.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.emoji.listener.EmojiBackspaceListener;
import app.emoji.listener.EmojiEventListener;

/**
 * The emoji panel: a row of recent emojis, a grid of emojis and a backspace key. A picked emoji is
 * added to the recent ones and handed to the click listener.
 */
public class EmojiPopupView extends LinearLayout {
    public final EmojiEventListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public final RecentEmojiStore recentEmojis;
    public final LinearLayout recentRow;
    /**
     * Not final, since setOnEmojiBackspaceClickListener may set it after construction. While it is
     * null, Delete does nothing.
     */
    public EmojiBackspaceListener backspaceListener;

    /** codePoints null shows the emoticons block, U+1F600 to U+1F64F. */
    public EmojiPopupView(Context context, EmojiEventListener clickListener, View.OnLongClickListener longClickListener, int[] codePoints, RecentEmojiStore recentEmojis) {
        super(context);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.recentEmojis = recentEmojis;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (codePoints == null) {
            // The default size is 0x1F64F - 0x1F600 + 1 = 80, filled in order, so index 0 holds
            // U+1F600 and index 79 holds U+1F64F.
            codePoints = new int[0x1F64F - 0x1F600 + 1];
            for (int i = 0; i < codePoints.length; i++) {
                codePoints[i] = 0x1F600 + i;
            }
        }
        // A final copy is needed because the adapter captures it, and codePoints may have been
        // reassigned above.
        final int[] shown = codePoints;

        HorizontalScrollView recentScroll = new HorizontalScrollView(context);
        recentRow = new LinearLayout(context);
        recentScroll.addView(recentRow);
        addView(recentScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.length;
            }

            @Override
            public Object getItem(int position) {
                // Character.toChars turns a code point above U+FFFF, such as the default ones,
                // into its surrogate pair, so each item is a two-char String.
                return new String(Character.toChars(shown[position]));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every call builds a new cell.
                return emojiCell(new Emoji((String) getItem(position)));
            }
        });
        // Height 0 with weight 1 lets the grid take all the space the recent row and the Delete
        // key leave.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        TextView backspace = new TextView(context);
        backspace.setText("Delete");
        backspace.setGravity(Gravity.CENTER);
        backspace.setPadding(16, 16, 16, 16);
        backspace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backspaceListener != null) {
                    backspaceListener.onEmojiBackspaceClick(view);
                }
            }
        });
        addView(backspace, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Fills the recent row from the store once, at construction.
        showRecents();
    }

    public void setOnEmojiBackspaceClickListener(EmojiBackspaceListener listener) {
        backspaceListener = listener;
    }

    public void showRecents() {
        // Cleared first, so repeated calls replace the row instead of adding to it.
        recentRow.removeAllViews();
        for (Emoji emoji : recentEmojis.getRecentEmojis()) {
            recentRow.addView(emojiCell(emoji));
        }
    }

    public TextView emojiCell(final Emoji emoji) {
        TextView cell = new TextView(getContext());
        cell.setText(emoji.unicode);
        // setTextSize with one argument uses sp, so this is 24sp.
        cell.setTextSize(24);
        cell.setGravity(Gravity.CENTER);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: the store is updated and the row redrawn before the listener
                // runs, so the listener already sees the new recents.
                recentEmojis.addEmoji(emoji);
                showRecents();
                clickListener.onEmojiClick(emoji);
            }
        });
        // With a null long-click listener, long presses on cells stay unhandled.
        if (longClickListener != null) {
            cell.setOnLongClickListener(longClickListener);
        }
        return cell;
    }
}
