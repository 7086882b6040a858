package navmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.tools.R;

import java.util.List;

import model.NavItem;

/**
 * Drawer rows: an icon and a title each. A row's tag is its title, and a tap hands the row to the
 * click listener.
 */
public class NavAdapter extends RecyclerView.Adapter<NavAdapter.RowHolder> {
    public final Context context;
    public final List<NavItem> items;
    public final View.OnClickListener clickListener;

    public NavAdapter(Context context, List<NavItem> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_nav, parent, false);
        row.setOnClickListener(clickListener);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        NavItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.itemView.setTag(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public RowHolder(View row) {
            super(row);
            icon = row.findViewById(R.id.img_nav_icon);
            title = row.findViewById(R.id.tv_nav_title);
        }
    }
}
