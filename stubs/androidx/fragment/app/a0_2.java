// Stand-in for androidx.fragment.app.FragmentManager under its shrunk name: adds, replaces and removes fragments at once, creating and dropping their views, and routes activity results back to fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a0_2 {
    final Activity activity;
    final x_2 host;
    final List<m_2> added = new ArrayList<>();
    final Map<m_2, Integer> containers = new HashMap<>();
    final Map<m_2, String> tags = new HashMap<>();
    private final Map<Integer, m_2> resultTargets = new HashMap<>();

    public a0_2(Activity activity) {
        this.activity = activity;
        this.host = new x_2(activity);
    }

    public a_2 beginTransaction() {
        return new a_2(this);
    }

    public m_2 findFragmentByTag(String tag) {
        // Returns the earliest added match, unlike AndroidX, which searches added fragments from
        // the newest back.
        for (m_2 fragment : added) {
            if (tag != null && tag.equals(tags.get(fragment))) {
                return fragment;
            }
        }
        return null;
    }

    void add(int containerId, m_2 fragment, String tag) {
        if (added.contains(fragment)) {
            // A second add is silently ignored, unlike AndroidX, which throws
            // IllegalStateException for a fragment already added.
            return;
        }
        added.add(fragment);
        containers.put(fragment, containerId);
        tags.put(fragment, tag);
        fragment.J = host;
        fragment.L(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        fragment.b0 = inflater;
        if (fragment instanceof l_2) {
            ((l_2) fragment).showDialog(inflater);
            return;
        }
        // A container id not found in the layout leaves the view unattached here, unlike AndroidX,
        // which throws IllegalArgumentException.
        ViewGroup container = containerId == 0 ? null : activity.findViewById(containerId);
        View view = fragment.O(inflater, container, null);
        fragment.V = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            fragment.Y(view, null);
        }
    }

    void remove(m_2 fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        View view = fragment.V;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (fragment instanceof l_2) {
            ((l_2) fragment).closeDialog();
        }
        fragment.Q();
        fragment.V = null;
        fragment.J = null;
        containers.remove(fragment);
        tags.remove(fragment);
    }

    void replace(int containerId, m_2 fragment, String tag) {
        for (m_2 other : new ArrayList<>(added)) {
            Integer id = containers.get(other);
            if (id != null && id == containerId) {
                remove(other);
            }
        }
        add(containerId, fragment, tag);
    }

    void startForResult(m_2 fragment, Intent intent, int requestCode) {
        resultTargets.put(requestCode, fragment);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands an activity result to the fragment that asked for it, if one did. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        m_2 fragment = resultTargets.remove(requestCode);
        if (fragment != null) {
            fragment.K(requestCode, resultCode, data);
        }
    }
}
