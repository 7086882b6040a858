/*
 * Supplies the grid of available statuses with the same cell pattern as SavedStatusAdapter: a
 * square thumbnail, a play badge for video types, and a checkbox whose state is kept on each
 * StatusItem and reported, together with the whole list, to the ImageSelectionListener. An
 * optional CountListener is told the list size every time the count is requested. Tapping the cell
 * or its card opens PagerPreviewActivity with the full list, the position and scopedStorage set to
 * true. On Android 11 and later each path is loaded as a URI string instead of a plain path.
 */
package statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.m_2;

import com.bumptech.glide.Glide;
import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.PagerPreviewActivity;

import db.StatusItem;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends BaseAdapter {
    public List<StatusItem> items;
    public m_2 fragment;
    public LayoutInflater inflater;
    public int screenWidth;
    public ImageSelectionListener selectionListener;
    public CountListener countListener;

    public StatusAdapter(m_2 fragment, List<StatusItem> items, ImageSelectionListener imageSelectionListener, CountListener countListener) {
        this.fragment = fragment;
        this.items = items;
        this.countListener = countListener;
        this.inflater = (LayoutInflater) fragment.i().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.screenWidth = fragment.A().getDisplayMetrics().widthPixels;
        this.selectionListener = imageSelectionListener;
    }

    @Override
    public int getCount() {
        // This runs every time getCount is called, not only when the list changes, so the listener
        // may hear the same size many times.
        if (this.countListener != null) {
            this.countListener.onCountChanged(items.size());
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call with no parent, so its size comes only from the
        // layout params set a few lines below.
        View row = this.inflater.inflate(R.layout.ins_row_status, null);
        ImageView play = row.findViewById(R.id.play);
        String contentTypeFor = URLConnection.guessContentTypeFromName(this.items.get(position).path);
        if (contentTypeFor != null && contentTypeFor.startsWith("video")) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        // Same square sizing as the saved grid: 460/1080 of the width, so 1440 px gives 613 px
        // after integer division.
        row.setLayoutParams(new AbsListView.LayoutParams((460 * this.screenWidth) / 1080, (460 * this.screenWidth) / 1080));
        ImageView imageView = row.findViewById(R.id.gridImage);
        // From Build.VERSION_CODES.R upward the stored path is parsed as a Uri before loading;
        // below that it is handed to Glide as a plain string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Glide.with(this.fragment.i()).load(Uri.parse(this.items.get(position).path)).into(imageView);
        } else {
            Glide.with(this.fragment.i()).load(this.items.get(position).path).into(imageView);
        }
        CheckBox checkBox = row.findViewById(R.id.checkbox);
        // Attached before the stored state is applied, so setting the box below also writes the
        // flag back and calls selectionListener with the whole list.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            this.items.get(position).selected = isChecked;
            if (this.selectionListener != null) {
                this.selectionListener.onSelectionChanged(compoundButton, this.items);
            }
        });
        if (this.items.get(position).selected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        ((CardView) row.findViewById(R.id.click_card)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Log.e("click", "click");
                Intent intent = new Intent(StatusAdapter.this.fragment.i(), PagerPreviewActivity.class);
                // The raw cast needs items to be an ArrayList at runtime; any other List type
                // throws ClassCastException on tap.
                intent.putParcelableArrayListExtra("images", (ArrayList) StatusAdapter.this.items);
                intent.putExtra("position", position);
                intent.putExtra("statusdownload", "");
                intent.putExtra("scopedStorage", true);
                StatusAdapter.this.fragment.r0(intent, 10);
            }
        });
        // Both the card and the whole row open the same preview. A tap on the card is handled by
        // the card's own listener, and this one covers the rest of the row.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Log.e("click", "click");
                Intent intent = new Intent(StatusAdapter.this.fragment.i(), PagerPreviewActivity.class);
                intent.putParcelableArrayListExtra("images", (ArrayList) StatusAdapter.this.items);
                intent.putExtra("position", position);
                // An empty statusdownload and scopedStorage true set this screen apart from
                // SavedStatusAdapter, which sends "download" and false.
                intent.putExtra("statusdownload", "");
                intent.putExtra("scopedStorage", true);
                StatusAdapter.this.fragment.r0(intent, 10);
            }
        });
        return row;
    }

    /**
     * It is called on every checkbox change, including the one made when a cell restores its
     * stored state.
     */
    public interface ImageSelectionListener {
        void onSelectionChanged(View view, List<StatusItem> list);
    }

    /**
     * Receives items.size() each time getCount runs. It is null-checked, so it is optional.
     */
    public interface CountListener {
        void onCountChanged(int count);
    }

}
