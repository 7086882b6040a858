// Stand-in for androidx.fragment.app.Fragment under its real name: bridges the real method names to the shrunk ones of m_2.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends m_2 {

    /**
     * Calls onAttach(Activity) only for an Activity context; androidx uses the host's activity.
     */
    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    @Override
    public void L(Activity activity) {
        onAttach((Context) activity);
    }

    /**
     * Always null; androidx inflates a constructor-given layout id.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View O(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return onCreateView(inflater, parent, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public void onDestroyView() {
    }

    @Override
    public void Q() {
        onDestroyView();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void K(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public String getString(int resId) {
        return E(resId);
    }
}
