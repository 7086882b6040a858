/*
 * Supplies the grid of saved status files, one square cell per StatusItem. Each cell shows a Glide
 * thumbnail, a play badge when the path looks like a video, a selection checkbox and a share
 * button. Selection state is stored on the StatusItem objects in the shared items list, so it
 * survives every rebuild of a cell, and each checkbox change hands the whole list to the
 * SelectionListener. Tapping a cell opens PagerPreviewActivity on the full list at that position.
 * The share button turns the path into a FileProvider URI and offers it through a system chooser.
 */
package statussaver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.m_2;
import androidx.fragment.app.x_2;

import com.bumptech.glide.Glide;
import com.ixsalio.tools.R;
import com.ixsalio.tools.statussaver.PagerPreviewActivity;

import db.StatusItem;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class SavedStatusAdapter extends BaseAdapter {
    public List<StatusItem> items;
    public m_2 fragment;
    public LayoutInflater inflater;
    /**
     * Read once in the constructor and then used for the size of every cell.
     */
    public int screenWidth;
    public SelectionListener selectionListener;

    public SavedStatusAdapter(m_2 fragment, List<StatusItem> items, SelectionListener selectionListener) {
        this.fragment = fragment;
        this.items = items;
        this.inflater = (LayoutInflater) fragment.i().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.screenWidth = fragment.A().getDisplayMetrics().widthPixels;
        this.selectionListener = selectionListener;
    }


    @Override

    public int getCount() {
        return this.items.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the StatusItem; code that needs the item reads
        // items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused. Because the root is
        // null, the layout's own size is dropped, so the layout params set below are what size the
        // cell.
        View v = inflater.inflate(R.layout.ins_row_video, null);
        ImageView play = (ImageView) v.findViewById(R.id.play);
        // The guess uses only the file name's extension; a name whose type cannot be guessed gives
        // null, and the play badge stays hidden.
        String contentTypeFor = URLConnection.guessContentTypeFromName(items.get(position).path);
        if (contentTypeFor != null && contentTypeFor.startsWith("video")) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        ImageView send = v.findViewById(R.id.shareIV);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFile(items.get(position).path);
            }
        });

        // The cell is square at 460/1080 of the screen width, with integer division: a 1080 px
        // screen gives 460 px, and a 720 px screen gives 331200 / 1080 = 306 px.
        AbsListView.LayoutParams layoutParams2 = new AbsListView.LayoutParams((screenWidth * 460) / 1080, (screenWidth * 460) / 1080);
        v.setLayoutParams(layoutParams2);
        ImageView imageView = (ImageView) v.findViewById(R.id.gridImageVideo);
        Glide.with(fragment.i()).load(items.get(position).path).into(imageView);
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
        // The listener is attached before the saved state is applied below, so restoring a checked
        // item also runs it and notifies selectionListener with the full list.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            items.get(position).selected = isChecked;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(buttonView, items);
            }
        });
        if (items.get(position).selected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click", "click");
                Intent intent = new Intent(fragment.i(), PagerPreviewActivity.class);
                // The raw cast requires items to really be an ArrayList; another List type throws
                // ClassCastException when the cell is tapped.
                intent.putParcelableArrayListExtra("images", (ArrayList) items);
                intent.putExtra("position", position);
                // These extras mark the preview as opened from saved files, with scopedStorage
                // false, unlike StatusAdapter's empty string and true.
                intent.putExtra("statusdownload", "download");
                intent.putExtra("scopedStorage", false);
                fragment.r0(intent, 10);
            }
        });
        return v;
    }

    private void shareFile(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);

        // Without this flag the receiving app could not read the content URI built below.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType(PagerPreviewActivity.isVideo(path) ? "video/*" : "image/*");

        // The authority must match a FileProvider declared for this package; otherwise
        // getUriForFile throws IllegalArgumentException.
        String authority = fragment.i().getApplicationContext().getPackageName() + ".provider";

        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(fragment.i().getApplicationContext(), authority, new File(path)));
        Intent chooser = Intent.createChooser(share, "Share via");
        x_2 host = fragment.J;
        // Fails before launching anything when fragment.J is null, so no chooser starts for a
        // detached fragment.
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        // Start the chooser from the host's context
        Context context = host.r;
        f0.a_2.a_3.b(context, chooser, null);
    }

    public interface SelectionListener {
        void onSelectionChanged(View view, List<StatusItem> list);
    }

}
