/*
 * Lays out share targets as equal-width cells in a grid, capped at maxItems with a trailing "more"
 * cell, and reports taps through SquareShareListener. The constructor derives a cell width from
 * the screen width and span count, and each new holder writes it into its root layout params. Mode
 * 1 picks a layout variant and lets entries with a positive app id use a resource icon; other
 * entries get their icon from PackageManager. Each icon's tag routes its tap: the item, or null
 * for "more".
 */
package app.client.core.feature.share.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.util.view.DisplayUtils;
import app.sdk.core.policy.config.DrawableRes2;
import app.client.core.feature.share.IdRes;
import app.sdk.core.policy.config.LayoutRes;
import app.client.core.feature.share.StringRes;
import app.client.core.feature.share.model.ShareAppItem;

import java.util.ArrayList;
import java.util.List;

public class SquareShareAdapter extends RecyclerView.Adapter<SquareShareAdapter.SquareShareHolder> {
    /**
     * Fixed at construction, so a later change in screen width or column count does not resize
     * cells.
     */
    public int itemWidth;
    public Context context;
    /**
     * Mode 1 selects square_share_item_view_cancel and enables resource-id icons; other values use
     * square_share_item_view.
     */
    public int mode = 0;
    public List<ShareAppItem> items;
    public LayoutInflater inflater;
    public SquareShareListener listener;
    /**
     * Includes the "more" cell when the list overflows.
     */
    public int maxItems = 8;


    /**
     * Example: 1080 px width, dp2px returning 30 and spanCount 4 give (1080 − 60) / 4 = 255 px per
     * cell; the float result is truncated by the int cast. The caller's list is copied, and null
     * gives an empty adapter.
     */
    public SquareShareAdapter(Context context, List<ShareAppItem> items, int spanCount
            , SquareShareListener listener, int mode) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;
        // Screen width minus a 10dp margin on each side, split evenly across the columns
        itemWidth = (int) (((float) context.getResources().getDisplayMetrics().widthPixels
                - DisplayUtils.dp2px(context, 10.0F) * 2) / spanCount);
        if (items != null)
            this.items.addAll(items);
    }

    public interface SquareShareListener {
        void onItemClick(ShareAppItem item);

        void onMoreClick();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // With 12 items this returns 8; with 5 it returns 5.
        if (items.size() > maxItems) return maxItems;
        return items.size();
    }

    @Override
    public SquareShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        if (mode == 1) {
            inflate = inflater.inflate(LayoutRes.square_share_item_view_cancel, parent, false);
        } else {
            inflate = inflater.inflate(LayoutRes.square_share_item_view, parent, false);
        }
        // Passing the width here sizes each row once, when it is inflated, rather than on every
        // bind.
        return new SquareShareHolder(inflate, itemWidth);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set.
            if (listener == null) return;
            Object object = v.getTag();
            // A null tag marks the "more" slot
            if (object == null) {
                listener.onMoreClick();
            } else if (object instanceof ShareAppItem) {
                ShareAppItem item = (ShareAppItem) object;
                listener.onItemClick(item);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull SquareShareHolder holder, int position) {
        // When there are more items than fit, the last slot becomes a "more" button
        if (items.size() > maxItems && position == (maxItems - 1)) {
            holder.icon.setImageResource(DrawableRes2.icon_share_more_orange);
            holder.nameView.setText(StringRes.store_more);
            holder.icon.setTag(null);
        } else {
            ShareAppItem item = items.get(position);
            // getAppId counts as a drawable resource id only when positive and in mode 1;
            // otherwise the icon is resolved from the package and activity name.
            if (mode == 1 && item.getAppId() > 0) {
                holder.icon.setImageResource(item.getAppId());
            } else {
                try {
                    ComponentName componentName = new ComponentName(item.getPackageName(),
                            item.getActivityName());
                    Drawable icon = context.getPackageManager().getActivityIcon(componentName);
                    holder.icon.setImageDrawable(icon);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // Set outside the try, so the name shows even when the icon lookup throws.
            holder.nameView.setText(item.getName());
            // The tag is what itemClickListener casts back to the item.
            holder.icon.setTag(item);
        }

        holder.icon.setOnClickListener(itemClickListener);
    }

    public void setMaxItems(int maxItems) {
        // Zero or negative values are ignored, keeping the previous cap.
        if (maxItems > 0)
            this.maxItems = maxItems;
    }

    public static class SquareShareHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;

        public SquareShareHolder(@NonNull View itemView, int width) {
            super(itemView);

            // Inflating with the parent and attachToRoot false gives the root layout params from
            // that parent, so only the width is overwritten here.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = width;
            itemView.setLayoutParams(lp);

            icon = itemView.findViewById(IdRes.share_app_icon_view);
            nameView = itemView.findViewById(IdRes.share_app_name);
        }
    }
}
