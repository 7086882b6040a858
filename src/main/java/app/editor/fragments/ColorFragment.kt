/*
 * Presents a set of colour cards and a pick-colour row, and attaches a separate click listener
 * object to each one when the view is created. Each listener is built with this fragment and a
 * small integer argument. The fragment's own work is limited to casting the host at attach and
 * wiring these listeners.
 */
package app.editor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.editor.listeners.EditViewClickListener
import app.editor.listeners.MultiActionClickListener
import app.editor.listeners.PermissionClickListener
import app.editor.listeners.SendClickListener
import app.editor.listeners.SetProfilePhotoClickListener
import app.editor.listeners.WhiteClickListener
import androidx.fragment.app.Fragment
import com.ixsano.fulldp.activities.EditActivity
import com.ixsalio.tools.R

class ColorFragment : Fragment() {

    /**
     * Set in onAttach but not called anywhere in this class. Because it is public, code that is
     * given the fragment can reach it, and each listener below is given the fragment.
     */
    @JvmField var callback: ColorListener? = null


    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Unlike the other editor fragments, this one uses the Context overload. A host that does
        // not implement ColorListener makes attach throw ClassCastException.
        callback = activity as ColorListener
        // the host must be an EditActivity
        activity as EditActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CardView>(R.id.btn_white)
            .setOnClickListener(WhiteClickListener(this, 1))

        view.findViewById<CardView>(R.id.btn_black)
            .setOnClickListener(BlackClickListener(this, 0))

        view.findViewById<CardView>(R.id.btn_green)
            .setOnClickListener(EditViewClickListener(this, 1))

        view.findViewById<CardView>(R.id.btn_red)
            .setOnClickListener(SendClickListener(this, 2))

        view.findViewById<CardView>(R.id.btn_pink)
            .setOnClickListener(MultiActionClickListener(this, 2))

        view.findViewById<CardView>(R.id.btn_purple)
            .setOnClickListener(SetProfilePhotoClickListener(this, 2))

        view.findViewById<LinearLayout>(R.id.btn_pick_color)
            .setOnClickListener(PermissionClickListener(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
