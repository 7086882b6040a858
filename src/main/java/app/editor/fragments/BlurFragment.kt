/*
 * Shows one seek bar for blur strength and passes its position to the host activity through
 * BlurListener. The host's blurRadius is copied in at attach time and applied to the bar once the
 * view exists.
 */
package app.editor.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.ixsano.fulldp.activities.EditActivity
import com.ixsalio.tools.R

class BlurFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    private var callback: BlurListener? = null
    private var progress: Int = 20


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        callback = activity as BlurListener
        // Read once per attach, overwriting the default of 20. Either cast throws
        // ClassCastException if the host is not both a BlurListener and an EditActivity.
        progress = (activity as EditActivity).blurRadius
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_blur, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the progress is assigned, so restoring a value that differs
        // from the bar's current one is itself reported to the host.
        view.findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.seek_bar).progress = progress
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // fromUser is not checked, so changes made in code are forwarded too; a null seekBar
        // reports 0.
        callback?.onBlurChanged(seekBar?.progress ?: 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
