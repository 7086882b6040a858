/*
 * An ad-load callback that ignores the result. It holds no state, so a single INSTANCE is shared.
 */
package app.editor.listeners;

import ads.AdLoadCallback;
import ads.AdLoadError;

public final class NoOpListener implements AdLoadCallback {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onComplete(AdLoadError adLoadError) {
    }
}
