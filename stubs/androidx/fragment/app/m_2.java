// Stand-in for androidx.fragment.app.Fragment under its shrunk name: the lifecycle entry points the fragment manager (a0_2) calls and the helpers fragments use.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class m_2 {
    /** The host while attached, else null. */
    public x_2 J;
    /** The root view while it exists. */
    public View V;
    /** The inflater handed to the view creation. */
    public LayoutInflater b0;

    /** onAttach(Activity). */
    public void L(Activity activity) {
    }

    /** onCreateView. */
    public View O(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated. */
    public void Y(View view, Bundle savedInstanceState) {
    }

    /** onDestroyView. */
    public void Q() {
    }

    /** onActivityResult. */
    public void K(int requestCode, int resultCode, Intent data) {
    }

    /** getActivity. */
    public Activity i() {
        return J == null ? null : J.activity;
    }

    /** getContext. */
    public Context l() {
        return J == null ? null : J.r;
    }

    /** requireContext. */
    public Context f0() {
        Context context = l();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** getResources. */
    public Resources A() {
        return f0().getResources();
    }

    /** getString. */
    public String E(int resId) {
        return A().getString(resId);
    }

    /** getLayoutInflater. */
    public LayoutInflater c0(Bundle savedInstanceState) {
        b0 = LayoutInflater.from(f0());
        return b0;
    }

    /** startActivityForResult under its shrunk name. */
    public void r0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Starts through the host activity; the result comes back to this fragment's K. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Needs an attached host whose activity is an AppCompatActivity, since the next line casts
        // to it, unlike AndroidX, which accepts any FragmentActivity host.
        if (J == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        ((AppCompatActivity) J.activity).getSupportFragmentManager().startForResult(this, intent, requestCode);
    }
}
