/*
 * Carries its FilterAdapter, which ClickDispatcher unwraps to reach the adapter's items and
 * listener.
 */
package app.filters;

public final class AdapterRef implements FilterAdapter.FilterClickListener {

    public final FilterAdapter adapter;

    public AdapterRef(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
