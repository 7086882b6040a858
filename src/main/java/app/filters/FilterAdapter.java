/*
 * Shows each FilterItem as a row with its name and a circular 100 by 100 preview of its image, run
 * through the transformation that matches the item's FilterType at a fixed strength of 0.3 where
 * one applies. Each row's holder sends root view clicks to ClickDispatcher. That dispatcher uses
 * the holder's clickListener, an AdapterRef to this adapter, to read listener and the item at the
 * clicked position. The items list is held rather than copied, so callers that change it must
 * notify the adapter.
 */
package app.filters;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixsalio.tools.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.transform.BitmapTransformation;
import app.transform.GrayscaleTransformation;

import effects.BrightnessTransformation;
import effects.ContrastTransformation;
import effects.InvertTransformation;
import effects.KuwaharaTransformation;
import effects.PixelationTransformation;
import effects.SepiaTransformation;
import effects.SketchTransformation;
import effects.SwirlTransformation;
import effects.ToonTransformation;
import effects.VignetteTransformation;

import request.RequestOptions;

public class FilterAdapter extends RecyclerView.Adapter {

    public List<FilterItem> items;
    public Context context;
    /**
     * Not assigned here; ClickDispatcher reads it on each click and casts it to
     * FilterSelectionListener to find the owning fragment.
     */
    public FilterChangeListener listener;

    public FilterAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_filter, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);
        // Each holder gets its own AdapterRef, through which ClickDispatcher later reaches this
        // adapter.
        viewHolder.clickListener = new AdapterRef(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        FilterItem item = items.get(position);
        CircleImageView logo = viewHolder.logo;
        int imageRes = item.image;
        FilterType filter = item.filter;
        // NONE shows the plain image with no transformation.
        if (filter == FilterType.NONE) {
            RequestManager requestManager = Glide.with(logo);
            Integer resource = imageRes;
            RequestBuilder<Drawable> builder = requestManager.asDrawable();
            builder.load(resource).override(100, 100).into(logo);
        } else {
            RequestManager requestManager = Glide.with(logo);
            Integer resource = imageRes;
            RequestBuilder<Drawable> builder = requestManager.asDrawable();
            RequestBuilder<Drawable> sizedBuilder = builder.load(resource).override(100, 100);
            BitmapTransformation transformation;
            switch (filter) {
                case SKETCH:
                    transformation = new SketchTransformation();
                    break;
                case GRAY_SCALE:
                    transformation = new GrayscaleTransformation();
                    break;
                case BRIGHTNESS:
                    transformation = new BrightnessTransformation(0.3F);
                    break;
                case CONTRAST:
                    transformation = new ContrastTransformation(0.3F);
                    break;
                case INVERT:
                    transformation = new InvertTransformation();
                    break;
                case KUWAHARA:
                    // 100 times 0.3 truncates to 30, and integer division halves it to 15.
                    transformation = new KuwaharaTransformation((int) (100 * 0.3F) / 2);
                    break;
                case PIXELATION:
                    // 50 times 0.3 gives about 15.0.
                    transformation = new PixelationTransformation(50 * 0.3F);
                    break;
                case SEPIA:
                    transformation = new SepiaTransformation(0.3F);
                    break;
                case SWIRL:
                    transformation = new SwirlTransformation(0.3F, 1.0F, new PointF(0.5F, 0.5F));
                    break;
                case VIGNETTE:
                    transformation = new VignetteTransformation();
                    break;
                case TOON:
                    transformation = new ToonTransformation(0.3F, 10.0F);
                    break;
                // Never reached for the current FilterType values, because NONE is handled above
                // and every other constant has a case; it keeps transformation definitely
                // assigned.
                default:
                    transformation = new VignetteTransformation();
                    break;
            }
            // Fresh RequestOptions carry the chosen transformation and are applied on top of the
            // 100 by 100 sized request before loading into the logo.
            sizedBuilder.apply((RequestOptions) new RequestOptions().r(transformation, true)).into(logo);
        }
        viewHolder.filterName.setText(item.name);
    }

    /**
     * Looks up the row's logo, root and name views once, and wires the root view's clicks to
     * ClickDispatcher with action 0.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logo;
        public View rootView;
        public TextView filterName;

        public FilterClickListener clickListener;

        public FilterViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            rootView = itemView.findViewById(R.id.root_view);
            filterName = itemView.findViewById(R.id.iv_filter_name);

            // clickListener is still null at this point and is set in onCreateViewHolder; the
            // dispatcher reads it only when a click arrives and skips the click if it is null.
            rootView.setOnClickListener(new ClickDispatcher(this, 0));
        }
    }

    /**
     * Has no methods; the dispatcher casts an implementation to AdapterRef to reach the adapter.
     */
    public interface FilterClickListener {
    }

    /**
     * Also has no methods; implementations are cast to FilterSelectionListener on click.
     */
    public interface FilterChangeListener {
    }
}
