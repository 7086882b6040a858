/*
 * Holds one FilterFragment reference and declares no methods of its own beyond meeting
 * FilterAdapter.FilterChangeListener.
 */
package callbacks;

import app.filters.FilterAdapter;
import app.filters.FilterFragment;

/**
 * Ties a FilterAdapter to the FilterFragment that shows it; ClickDispatcher reaches the fragment
 * through owner.
 */
public final class FilterSelectionListener implements FilterAdapter.FilterChangeListener {

    public final FilterFragment owner;

    public FilterSelectionListener(FilterFragment owner) {
        this.owner = owner;
    }
}
