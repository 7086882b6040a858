/*
 * Handles key events from the emoji message input. A back-key press dismisses the back-action
 * popup, every event then clears focus from the owner's message input, and any exception is
 * swallowed.
 */
package app.bubble2;

import android.view.KeyEvent;

import com.vanniktech.emoji.EmojiEditText;

import app.ads.ChatWindowBackAction;

public class BackKeyListener implements EmojiEditText.d_2 {
        public final ChatWindowBackAction popup;
        public final ChatBubbleManager owner;
        public BackKeyListener(ChatBubbleManager chatBubbleManager, ChatWindowBackAction panel) {
            this.owner = chatBubbleManager;
            this.popup = panel;
        }

        @Override
        public void a(int keyCode, KeyEvent keyEvent) {
            try {
                // Only the down action counts, so one back press dismisses once instead of on both
                // its down and up events.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && (ChatBubbleManager) popup.host != null) {
                    popup.dismiss();
                }
                // Runs for every key code, not only back, so any key event reaching this listener
                // drops focus from the input.
                owner.messageInput.clearFocus();
            } catch (Exception e) {
            }
        }
    }
