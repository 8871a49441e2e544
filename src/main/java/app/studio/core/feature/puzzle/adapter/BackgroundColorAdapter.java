/*
 * Shows a row of color swatches loaded from a string array resource and keeps one selected index.
 * Each bind parses the swatch's string with Color.parseColor and paints it. It then draws a
 * selected border, a gray border for unselected white, or no border. Tapping a swatch sends the
 * parsed color and its position to the registered listener, moves the selection and rebinds every
 * row. Margins are set again on each bind, converted from dp with the context taken when a view
 * holder is first created.
 */
package app.studio.core.feature.puzzle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.widget.round.RoundLayout;

import shared.common.core.util.DisplayUtils;
import app.ui.home.main.common.ArrayIds;
import app.ui.home.main.common.DrawableRes2;
import app.ui.home.main.common.IdRes2;
import app.ui.home.main.common.LayoutIds;

// 背景颜色适配器
public class BackgroundColorAdapter extends RecyclerView.Adapter<BackgroundColorAdapter.ColorViewHolder> {
    public Context context;
    public String[] colors;
    public OnColorSelectedListener listener;
    /**
     * NO_POSITION is -1, which no bind position equals, so no swatch is highlighted until a
     * selection is set or tapped.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int position);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundView;
        public ImageView selectedView;
        public RoundLayout colorView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(IdRes2.iv_background);
            selectedView = itemView.findViewById(IdRes2.iv_selected);
            colorView = itemView.findViewById(IdRes2.rarl_color);
        }
    }

    /**
     * Rebinds all rows so that both the old and the new selected swatch redraw their borders. A
     * value outside 0..colors.length-1 just clears the highlight.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public BackgroundColorAdapter(Context context) {
        // The context argument is used only to load the array. The context field stays null until
        // onCreateViewHolder, which RecyclerView calls before any bind.
        colors = context.getResources().getStringArray(ArrayIds.puzzle_back_colors);
    }

    @NonNull
    @Override
    public BackgroundColorAdapter.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_puzzle_background_color, parent, false);
        return new BackgroundColorAdapter.ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundColorAdapter.ColorViewHolder holder, int position) {
        // Each entry must be in a form parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
        // Anything else throws IllegalArgumentException during binding.
        int color = Color.parseColor(colors[position]);
        holder.backgroundView.setBackgroundColor(color);

        // 设置点击监听器
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorSelected(color, position);
                // The selection only moves when a listener is registered; without one a tap
                // changes nothing.
                selectedPosition = position;
                notifyDataSetChanged(); // 刷新以应用新的选中状态
            }
        });

        // 选中态处理
        if (selectedPosition == position) {
            holder.selectedView.setBackgroundResource(DrawableRes2.common_bac_selected_border);
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set in both branches because holders are recycled, and a row that once
            // showed the border would otherwise keep it.
            holder.selectedView.setVisibility(View.GONE);
        }
        // 白色未选中时显示灰色边框
        if (color == Color.parseColor("#FFFFFFFF") && selectedPosition != position) {
            // An entry of "#FFFFFF" parses to the same opaque white int as "#FFFFFFFF", so it also
            // gets the gray outline while unselected.
            holder.selectedView.setBackgroundResource(DrawableRes2.common_bac_gray_border);
            holder.selectedView.setVisibility(View.VISIBLE);
        }

        // 间距处理
        if (position == 0) {
            applyMargins(holder, 16f, 4f);  // 首个item：左边距16dp
        } else {
            applyMargins(holder, 4f, 4f);   // 其他所有item：左右皆4dp
        }
    }

    /**
     * The cast only works when colorView carries RecyclerView.LayoutParams; otherwise it throws
     * ClassCastException. Positions 0, 1 and 2 get start/end margins of 16/4, 4/4 and 4/4 dp. Both
     * margins are written on every bind, so a holder recycled from position 0 drops its 16dp start
     * margin.
     */
    public final void applyMargins(@NonNull BackgroundColorAdapter.ColorViewHolder holder, float start, float end) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.colorView.getLayoutParams();
        layoutParams.setMarginStart(DisplayUtils.dpToPx(context, start));
        layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, end));
        holder.colorView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void setOnColorSelectedListener(BackgroundColorAdapter.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
