/*
 * Shows the given bitmaps in a row, each with a delete button. The list is held by reference, so
 * the count and each bitmap come from the caller's list at bind time. A delete tap only reports
 * the holder's current adapter position to the listener; this class never changes the list or
 * notifies itself.
 */
package app.studio.core.feature.puzzle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.widget.round.RoundLayout;

import shared.common.core.util.DisplayUtils;
import app.ui.home.main.common.IdRes2;
import app.ui.home.main.common.LayoutIds;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    public Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder; the constructor stores the caller's list
     * without copying it.
     */
    public List<Bitmap> bitmaps;

    // 删除回调接口
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public OnDeleteListener listener;

    // 设置监听器
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public RoundLayout colorView;
        public ImageView deleteView; // 删除按钮

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(IdRes2.iv_picture);
            colorView = itemView.findViewById(IdRes2.rarl_color);
            deleteView = itemView.findViewById(IdRes2.iv_icon_delete); // 初始化删除按钮
        }
    }

    public PictureAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwrites the constructor's context with the parent's; applyMargins converts dp with
        // it.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_puzzle_selected_pictures, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        holder.pictureView.setImageBitmap(bitmaps.get(position));

        // 首尾条目留出较大的外侧间距
        if (position == 0) {
            // With three bitmaps the margins are 16/4, 4/4 and 4/16 dp. With a single bitmap only
            // this first branch runs, giving 16/4. Every bind rewrites both values, so a recycled
            // holder does not keep an old edge margin.
            applyMargins(holder, 16f, 4f);
        } else if (position == bitmaps.size() - 1) {
            applyMargins(holder, 4f, 16f);
        } else {
            applyMargins(holder, 4f, 4f);
        }

        // 设置删除按钮点击事件
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            // The handler reads the listener field when clicked, so a listener registered after
            // binding still receives taps.
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, not the bound position, so it stays
                // correct after earlier items move. It returns NO_POSITION (-1) while the item is
                // being removed.
                if (listener != null) {
                    // 使用adapter的成员 listener
                    listener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    public final void applyMargins(@NonNull PictureViewHolder holder, float start, float end) {
        // The cast only works when colorView has RecyclerView.LayoutParams; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.colorView.getLayoutParams();
        layoutParams.setMarginStart(DisplayUtils.dpToPx(context, start));
        layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, end));
        holder.colorView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
