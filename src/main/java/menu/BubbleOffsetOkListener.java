package menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.ixsalio.tools.R;

import app.bubble.BubblesManager;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/**
 * OK of the bubble-offset dialog: stores the seek bar's progress / 10 as "bubbleOffset" and hands
 * the bubbles the visible fraction 1 - offset, as ChatBubbleManager does at start.
 */
public class BubbleOffsetOkListener implements DialogInterface.OnClickListener {
    public final MenuActivity activity;

    public BubbleOffsetOkListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SeekBar seekBar = ((Dialog) dialog).findViewById(R.id.bubbleOffsetSeekBar);
        float offset = seekBar.getProgress() / 10f;
        MenuActivity.sharedPrefs.edit().putFloat("bubbleOffset", offset).apply();
        BubblesManager.setVisibleFraction(1.0f - offset);
        dialog.dismiss();
    }
}
