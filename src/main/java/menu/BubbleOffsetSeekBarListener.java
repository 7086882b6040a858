package menu;

import android.widget.SeekBar;
import android.widget.TextView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/** Shows the offset chosen on the seek bar as a percentage: progress 3 reads "30%". */
public class BubbleOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MenuActivity activity;
    public final TextView label;

    public BubbleOffsetSeekBarListener(MenuActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(progress * 10 + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
