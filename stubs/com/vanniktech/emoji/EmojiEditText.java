// Stand-in for the emoji library's EmojiEditText: an EditText with a pre-IME key hook and emoji input.
package com.vanniktech.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.emoji.Emoji;

public class EmojiEditText extends EditText {
    private d_2 preImeListener;

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBoardKeyPreIMEListener(d_2 listener) {
        preImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (preImeListener != null) {
            preImeListener.a(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /** Replaces the selection (or inserts at the cursor) with the emoji. */
    public void input(Emoji emoji) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, emoji.unicode);
    }

    /** Deletes the selection or the character (code point) before the cursor, as the Delete key does. */
    public void backspace() {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        // The library's backspace dispatches a Delete key event instead of editing the text
        // itself.
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(text, end, -1);
        }
        text.delete(start, end);
    }

    /** Called with every key before the input method sees it. */
    public interface d_2 {
        void a(int keyCode, KeyEvent event);
    }
}
