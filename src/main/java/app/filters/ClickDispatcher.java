package app.filters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.SeekBar;

import app.statussaver.BusinessStatusesFragment;

import callbacks.FilterSelectionListener;

import com.ixsalio.tools.R;

/**
 * One click listener for two sources, chosen by action: 0 expects a FilterViewHolder target, any
 * other value expects a BusinessStatusesFragment.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FilterAdapter.FilterViewHolder viewHolder = (FilterAdapter.FilterViewHolder) this.target;
                int position = viewHolder.e();
                FilterAdapter.FilterClickListener clickListener = viewHolder.clickListener;
                // Does nothing without a click listener, but onCreateViewHolder always sets one.
                if (clickListener != null) {
                    FilterAdapter adapter = ((AdapterRef) clickListener).adapter;
                    FilterAdapter.FilterChangeListener changeListener = adapter.listener;
                    FilterType filter = adapter.items.get(position).filter;
                    // Assumes the adapter's listener is a FilterSelectionListener whose owner is a
                    // FilterFragment; anything else fails the cast.
                    FilterFragment filterFragment = (FilterFragment) ((FilterSelectionListener) changeListener).owner;
                    OnFilterSelectedListener selectedListener = filterFragment.listener;
                    if (selectedListener != null) {
                        selectedListener.onFilterSelected(filter);
                    }

                    // Stored even when no selection listener is registered.
                    filterFragment.filterType = filter;
                    // Depends on FilterType order: 0, 1, 2, 5 and 10 are NONE, SKETCH, GRAY_SCALE,
                    // INVERT and VIGNETTE. INVISIBLE keeps the bar's space.
                    int ordinal = filter.ordinal();
                    // Filters without an adjustable strength hide the seek bar
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 5 || ordinal == 10) {
                        ((SeekBar) filterFragment.getViewById(R.id.seek_bar)).setVisibility(View.INVISIBLE);
                    } else {
                        ((SeekBar) filterFragment.getViewById(R.id.seek_bar)).setVisibility(View.VISIBLE);
                        ((SeekBar) filterFragment.getViewById(R.id.seek_bar)).setProgress(30);
                    }
                }

                return;
            default:
                BusinessStatusesFragment statusFragment = (BusinessStatusesFragment) this.target;
                // "storage" is the storage service name.
                StorageManager storageManager = (StorageManager) statusFragment.i().getSystemService("storage");

                // Ask for access to the statuses folder, starting the picker there
                Uri initialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                // createOpenDocumentTreeIntent exists only from API 29, so nothing is launched on
                // older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                    // Requests write, read, prefix and persistable URI grants
                    // so the chosen tree can be kept across restarts.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    // The fragment's result handling must match request code 202.
                    statusFragment.startActivityForResult(intent, 202);
                }

        }
    }
}
