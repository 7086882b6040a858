package statustabs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixsalio.tools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import comparators.NameComparator;
import db.StatusItem;
import statussaver.SavedStatusAdapter;
import utils.FileUtils;

/**
 * Saved Photos tab: the files of the save folder's Images/ in a grid, to select, delete, share
 * and preview. VideosFragment shows Videos/ the same way.
 */
public class PhotosFragment extends Fragment implements SavedStatusAdapter.SelectionListener {
    public final String folder;
    public ArrayList<StatusItem> items = new ArrayList<>();
    public ArrayList<StatusItem> selectedItems = new ArrayList<>();
    public SavedStatusAdapter adapter;
    public GridView gridView;
    public LinearLayout actionLayout;
    public CheckBox selectAllBox;

    public PhotosFragment() {
        this("Images");
    }

    protected PhotosFragment(String folder) {
        this.folder = folder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sta_photos, container, false);
        gridView = v.findViewById(R.id.WorkImageGrid);
        actionLayout = v.findViewById(R.id.actionLay);
        selectAllBox = v.findViewById(R.id.selectAll);
        v.findViewById(R.id.progress_loader).setVisibility(View.GONE);
        // Saved files need no saving.
        v.findViewById(R.id.downloadIV).setVisibility(View.GONE);
        v.findViewById(R.id.deleteIV).setOnClickListener(view -> confirmDelete());
        selectAllBox.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed()) {
                selectAll(checked);
            }
        });
        load();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 10) {
            load();
        }
    }

    /** Lists the saved files by name and starts with nothing selected. */
    public void load() {
        items = new ArrayList<>();
        File[] files = FileUtils.saveFolder(folder).listFiles();
        if (files != null) {
            Arrays.sort(files, NameComparator.INSTANCE);
            for (File file : files) {
                if (file.isFile()) {
                    items.add(new StatusItem(file.getAbsolutePath()));
                }
            }
        }
        selectedItems.clear();
        adapter = new SavedStatusAdapter(this, items, this);
        gridView.setAdapter(adapter);
        actionLayout.setVisibility(View.GONE);
        selectAllBox.setChecked(false);
    }

    @Override
    public void onSelectionChanged(View view, List<StatusItem> list) {
        selectedItems.clear();
        for (StatusItem item : list) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        selectAllBox.setChecked(!selectedItems.isEmpty() && selectedItems.size() == items.size());
        actionLayout.setVisibility(selectedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void selectAll(boolean select) {
        selectedItems.clear();
        for (StatusItem item : items) {
            item.selected = select;
            if (select) {
                selectedItems.add(item);
            }
        }
        actionLayout.setVisibility(select && !items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void confirmDelete() {
        if (selectedItems.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(l()).setMessage("Are you sure , You want to delete selected files?")
                .setPositiveButton("Yes", (dialog, which) -> deleteSelected())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void deleteSelected() {
        boolean allDeleted = true;
        for (StatusItem item : selectedItems) {
            if (new File(item.path).delete()) {
                items.remove(item);
            } else {
                allDeleted = false;
            }
        }
        selectedItems.clear();
        adapter.notifyDataSetChanged();
        Toast.makeText(l(), allDeleted ? "Deleted successfully" : "Couldn't delete some files", Toast.LENGTH_SHORT).show();
        actionLayout.setVisibility(View.GONE);
        selectAllBox.setChecked(false);
    }
}
