/*
 * Shows a list of ThumbnailItem entries as equal square tiles in a RecyclerView, each with a
 * title, an icon, a frame and a pro badge that appears only for pro items when the user is not
 * VIP. Single selection is kept in two places: in each item's selected flag, which drives the
 * frame's selected state, and in selectedPosition, which tells a click which flag to clear. A tile
 * click moves the selection, notifies the optional ThumbnailListener and rebinds every tile,
 * whereas selectItem moves it silently.
 */
package app.studio.main.feature.edit.effect.thumbnail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.base.util.gameplay.VipStatus;
import common.ui.widget.util.screen.ScreenUtils;
import app.studio.main.feature.config.badge.BadgeConfig;
import app.studio.main.feature.edit.effect.thumbnail.ThumbnailItem;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    public Context context;
    public List<ThumbnailItem> items;
    /**
     * Side length in pixels of every tile, fixed at construction.
     */
    public final int itemSize;
    /**
     * Defaults to 0; it must index an existing item whenever a click or selectItem runs, because
     * both clear the flag at this position first.
     */
    public int selectedPosition;
    public ThumbnailListener listener;

    public ThumbnailAdapter(Context context, List<ThumbnailItem> items) {
        this.context = context;
        this.items = items;
        // Four square items across the screen width, less 52dp of spacing.
        itemSize = (int) ((ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(this.context, 52.0F)) / 4.0F);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and its size otherwise.
        return items.isEmpty() ? 0 : items.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; item flags and views are left as they are.
        this.selectedPosition = selectedPosition;
    }

    public void setListener(ThumbnailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailHolder holder, final int position) {
        ThumbnailItem item = items.get(position);

        // Each bind forces width and height to itemSize; the cast requires the container's layout
        // params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        holder.container.setLayoutParams(layoutParams);

        holder.title.setText(item.getTitle());

        // Which pro badge drawable is used depends on the BadgeConfig flag, checked again at every
        // bind.
        if (BadgeConfig.Companion.useAlternateBadge()) {
            holder.proBadge.setImageResource(R.drawable.am3);
        } else {
            holder.proBadge.setImageResource(R.drawable.alx);
        }

        holder.proBadge.setVisibility((item.isPro() && !VipStatus.Companion.isVip()) ? View.VISIBLE : View.GONE);
        // The first tile gets its own frame background; all others share one.
        if (position == 0) {
            holder.frame.setBackgroundResource(R.drawable.fy);
        } else {
            holder.frame.setBackgroundResource(R.drawable.fx);
        }

        holder.frame.setSelected(item.isSelected());
        holder.icon.setImageResource(item.getIconResId());

        // The listener captures this bind's position and item; notifyDataSetChanged rebinds every
        // tile, so the old frame loses its selected state and each tile gets a fresh listener.
        holder.container.setOnClickListener(view -> {
            // Because the old flag is cleared before the new one is set, clicking the already
            // selected tile leaves it selected, and the listener is still called.
            items.get(selectedPosition).setSelected(false);
            item.setSelected(true);
            ThumbnailListener itemClickListener = listener;
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(item);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailHolder(LayoutInflater.from(context).inflate(R.layout.y2, parent, false));
    }

    public void selectItem(int position) {
        // Out-of-range positions are ignored; otherwise only the flags and the index change, with
        // no listener call and no redraw.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.get(selectedPosition).setSelected(false);
        items.get(position).setSelected(true);
        selectedPosition = position;
    }

    public interface ThumbnailListener {
        void onItemSelected(ThumbnailItem item);
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView frame;
        public TextView title;
        public ImageView icon;
        public ImageView proBadge;

        public ThumbnailHolder(@NonNull View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.h6);
            frame = (ImageView) itemView.findViewById(R.id.a01);
            icon = (ImageView) itemView.findViewById(R.id.a1c);
            proBadge = (ImageView) itemView.findViewById(R.id.a2h);
            title = (TextView) itemView.findViewById(R.id.ay7);
        }
    }
}
