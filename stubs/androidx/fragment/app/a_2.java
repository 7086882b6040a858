// Stand-in for androidx.fragment.app.BackStackRecord (a FragmentTransaction) under its shrunk name: collects add/replace/remove steps and runs them on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;

    private final a0_2 manager;
    private final List<Object[]> ops = new ArrayList<>();

    public a_2(a0_2 manager) {
        this.manager = manager;
    }

    /** Adds one step: op 1 add, 2 replace, 3 remove; container 0 adds without a view parent (dialog fragments). */
    public void d(int containerId, m_2 fragment, String tag, int op) {
        ops.add(new Object[] {op, containerId, fragment, tag});
    }

    public a_2 add(int containerId, m_2 fragment, String tag) {
        d(containerId, fragment, tag, OP_ADD);
        return this;
    }

    public a_2 replace(int containerId, m_2 fragment, String tag) {
        d(containerId, fragment, tag, OP_REPLACE);
        return this;
    }

    /** Runs the steps now. */
    public int commit() {
        // The steps run at once here, unlike AndroidX, whose commit only queues them to run later
        // on the main thread.
        for (Object[] op : ops) {
            int kind = (Integer) op[0];
            int containerId = (Integer) op[1];
            m_2 fragment = (m_2) op[2];
            String tag = (String) op[3];
            if (kind == OP_ADD) {
                manager.add(containerId, fragment, tag);
            } else if (kind == OP_REPLACE) {
                manager.replace(containerId, fragment, tag);
            } else {
                manager.remove(fragment);
            }
        }
        // Allows a second commit, unlike AndroidX, which throws IllegalStateException.
        ops.clear();
        return 0;
    }

    public void commitNow() {
        commit();
    }

    /** commit under its shrunk name. */
    public int h() {
        return commit();
    }
}
