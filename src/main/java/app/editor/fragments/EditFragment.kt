package app.editor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.editor.listeners.HistoryClickListener
import com.ixsalio.tools.R

/**
 * The callbacks are public vars, so the host can replace them after construction. onSwitchToggled
 * runs on every switch change. Both default to doing nothing, which gives the no-argument
 * constructor the framework uses to restore the fragment.
 */
class EditFragment(
    var onSwitchToggled: (SwitchCompat) -> Unit = {},
    @JvmField var onCropRequested: () -> Unit = {}
) :
    Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener serves all three switches. The callback receives the switch itself, so the
        // host tells them apart by id and reads isChecked from it.
        SwitchCheckListener(this).let {
            view.findViewById<SwitchCompat>(R.id.s_zoom).setOnCheckedChangeListener(it)
            view.findViewById<SwitchCompat>(R.id.s_rotate).setOnCheckedChangeListener(it)
            view.findViewById<SwitchCompat>(R.id.s_move).setOnCheckedChangeListener(it)
        }

        view.findViewById<LinearLayout>(R.id.btn_crop)
            .setOnClickListener(HistoryClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
