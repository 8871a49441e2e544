/*
 * Binds the header tabs of the result screen: one row per ResultItem showing its name and icon.
 * Each row's width is computed once, so that three and a half rows fit the screen width minus
 * 80dp. The row at selectedPosition gets the primary text color and the selected background; the
 * others get grey text and the plain background. A click stores the new position, rebinds every
 * row, and then hands the clicked item to the click listener.
 */
package app.photo.core.module.face.magic.result.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import jalrito.wslo.deassof.Api;

import app.camera.core.data.changeface.Drawables;
import app.photo.core.module.face.Colors;
import app.camera.core.data.changeface.LayoutIds;
import app.photo.core.module.face.magic.result.ResultItem;
import app.common.base.ui.BaseRecyclerAdapter;

/**
 * Adapter for the header tab items in the result screen
 */
public final class HeaderAdapter extends BaseRecyclerAdapter<ResultItem> {

    /**
     * May be null, in which case clicks only move the selection.
     */
    public Function1<? super ResultItem, Unit> onItemClickListener;
    /**
     * Computed once in the constructor from the screen width at that moment.
     */
    public float itemWidth;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    public int selectedPosition = 0;
    
    public HeaderAdapter() {
        // Calculate item width based on screen size
        float screenWidth = soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils.getScreenWidth(Api.getContext());
        Context context = Api.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        float margin = soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils.dpToPx(context, 80.0f);
        // Example: a screen 1080px wide at density 3 gives 80dp = 240px, so (1080 - 240) / 3.5 =
        // 240px per row.
        itemWidth = (screenWidth - margin) / 3.5f; // 3.5 items fit in the remaining width
    }
    
    public final void setOnItemClickListener(@Nullable Function1<? super ResultItem, Unit> listener) {
        this.onItemClickListener = listener;
    }
    
    /**
     * The cast only narrows the declared type. Calling the listener with a ResultItem suits any
     * listener the setter accepts.
     */
    @SuppressWarnings("unchecked")
    public final Function1<ResultItem, Unit> getOnItemClickListener() {
        return (Function1<ResultItem, Unit>) this.onItemClickListener;
    }
    
    /**
     * Does not redraw by itself; a caller that changes the selection must also notify the adapter.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
    
    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        
        LayoutInflater inflater = getLayoutInflater2(context);
        View view = inflater.inflate(LayoutIds.item_header_result_tap, parent, false);
        // Inflating with the parent but not attaching still gives the row layout params, so they
        // can be resized here. The cast truncates: 240.9 becomes 240.
        view.getLayoutParams().width = (int) itemWidth;
        
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ResultItemViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        final ResultItem data = getData(position);
        // Positions with no item are left unbound.
        if (data == null) {
            return;
        }
        
        // Only holders made by onCreateItemViewHolder are bound; any other holder type is skipped.
        ResultItemViewHolder holder = viewHolder instanceof ResultItemViewHolder ? (ResultItemViewHolder) viewHolder : null;
        if (holder == null) {
            return;
        }
        
        // Set text and text color
        int colorRes = (selectedPosition == position) ? Colors.colorPrimary : Colors.color_666666;
        TextView title = holder.getTitle();
        if (title != null) {
            title.setText(data.getName());
            title.setTextColor(ContextCompat.getColor(title.getContext(), colorRes));
        }
        
        // Load icon
        ImageView icon = holder.getIcon();
        if (icon != null) {
            // Glide ties the load to the row view, and each rebind requests the item's image url
            // again.
            Glide.with(holder.itemView).load(data.getImageUrl()).into(icon);
        }
        
        // Set background
        int bgRes = (selectedPosition == position) ? Drawables.bg_header_tap_selected : Drawables.age_fusion_origin_bg;
        View root = holder.getRoot();
        if (root != null) {
            root.setBackgroundResource(bgRes);
        }
        
        // Set click listener
        if (root != null) {
            // The whole list is refreshed so that the old row loses its highlight and the new one
            // gains it. The listener runs after that refresh.
            root.setOnClickListener(v -> {
                this.setSelectedPosition(position);
                this.notifyDataSetChanged();
                Function1<ResultItem, Unit> listener = this.getOnItemClickListener();
                if (listener != null) {
                    listener.invoke(data);
                }
            });
        }
    }
}
