/*
 * Hosts two seek bars, for border width and corner roundness, plus a pick button, and relays
 * slider moves to the host activity as BorderListener calls. The host is cast at attach time. Each
 * time the view is created, the listeners are attached and an initial border colour is reported.
 * Both bars share one change handler, which tells them apart by view id.
 */
package app.editor.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.editor.listeners.IntentClickListener
import com.ixsano.fulldp.activities.EditActivity
import com.ixsalio.tools.R

class BorderFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    @JvmField var callback: BorderListener? = null
    @JvmField var borderColor: Int = -1


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        callback = activity as BorderListener
        // the host must be an EditActivity
        activity as EditActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_border, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SeekBar>(R.id.seek_bar_border).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.seek_bar_roundness).setOnSeekBarChangeListener(this)
        // borderColor is never changed in this class, so the host receives -1 as the colour every
        // time the view is created.
        callback?.onBorderColorChanged(borderColor)
        view.findViewById<ImageView>(R.id.btn_pick).setOnClickListener(
            IntentClickListener(this, 2)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Any Throwable thrown by a host callback is caught and dropped here, so it never leaves
        // the seek bar's change event.
        try {
            // Only the two known ids are handled; a null seekBar or any other id matches no
            // branch, and nothing is sent.
            when (seekBar?.id) {
                R.id.seek_bar_roundness -> {
                    callback?.onRoundnessChanged(seekBar.progress)
                }
                R.id.seek_bar_border -> {
                    callback?.onBorderWidthChanged(seekBar.progress)
                }
            }
        } catch (ignored: kotlin.Throwable) {
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
