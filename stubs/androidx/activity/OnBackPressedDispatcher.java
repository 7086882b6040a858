// Stand-in for androidx.activity.OnBackPressedDispatcher: with no callbacks registered, back runs the fallback it was given.
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Always runs the fallback, whereas androidx first offers the back press to enabled callbacks.
     */
    public void onBackPressed() {
        fallback.run();
    }

    /** onBackPressed under its shrunk name. */
    public void b() {
        onBackPressed();
    }
}
