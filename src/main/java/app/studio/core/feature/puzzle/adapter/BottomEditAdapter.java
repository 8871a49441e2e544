/*
 * Builds a fixed list of puzzle editing tools, each a title string resource and an icon, and shows
 * them as equal-width cells sized from the screen width. A tap sends the cell's title to the
 * listener as text resolved from resources, not as the resource id. One shared enabled flag dims
 * and disables four of the tools. setItemsEnabled changes that flag and rebinds every cell.
 */
package app.studio.core.feature.puzzle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.editor.util.display.DisplayUtils;
import app.ui.home.main.common.DrawableRes2;
import app.ui.home.main.common.IdRes2;
import app.ui.home.main.common.LayoutIds;
import app.studio.core.feature.puzzle.TitleIds;

import java.util.ArrayList;
import java.util.List;

public class BottomEditAdapter extends RecyclerView.Adapter<BottomEditAdapter.EditViewHolder> {
    public Context context;
    public List<EditItem> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Unboxed on every bind, where a null value would throw NullPointerException.
     */
    public Boolean enabled = true;
    /**
     * For a screen width of 1080, 1080 / 5.8 = 186.2, which truncates to 186 per cell.
     */
    public int itemWidth;

    public BottomEditAdapter(Context context, int pictureMode) {
        this.context = context;

        items.add(new EditItem(TitleIds.layout, DrawableRes2.puzzle_icon_layout));
        items.add(new EditItem(TitleIds.background, DrawableRes2.puzzle_icon_backround));
        items.add(new EditItem(TitleIds.warp_twirl,
                DrawableRes2.puzzle_icon_rotate));
        items.add(new EditItem(TitleIds.mirror, DrawableRes2.puzzle_icon_mirror));
        items.add(new EditItem(TitleIds.flip, DrawableRes2.puzzle_icon_flip));
        items.add(new EditItem(TitleIds.border, DrawableRes2.puzzle_icon_border_new));
        // With pictureMode 1 the list has 6 items; any other value gives 7, with replace last.
        if (pictureMode != 1) {
            // 模式 1 下不提供替换
            items.add(new EditItem(TitleIds.replace, DrawableRes2.puzzle_icon_replace));
        }

        // 按屏幕宽度计算条目宽度，一屏约显示 5.8 项
        itemWidth = (int) (DisplayUtils.screenWidth(context) / 5.8);
    }

    public class EditItem {
        public int titleRes;
        public int iconRes;

        public EditItem(int titleRes, int iconRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    @NonNull
    @Override
    public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_puzzle_bottom_edit, parent, false);
        // Inflating against the parent gives the view RecyclerView.LayoutParams, which the cast
        // needs. Only the width is replaced; the height stays as the layout declares it.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return new EditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
        EditItem item = items.get(position);
        int imgRes = item.getIconRes();
        holder.iconView.setImageResource(imgRes);
        int titleRes = item.getTitleRes();
        String title = context.getResources().getString(titleRes);
        holder.titleView.setText(title);

        // The click handler is attached at bind time, so setOnItemClickListener must be called
        // before cells are bound, or be followed by a rebind, for taps to be reported.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(title));
        }
        float enabledAlpha = enabled ? 1f : 0.5f;
        // 仅旋转、镜像、翻转、替换受可用状态影响
        if (titleRes == TitleIds.warp_twirl || titleRes == TitleIds.mirror || titleRes == TitleIds.flip || titleRes == TitleIds.replace) {
            // The check compares title resource ids rather than positions, so it holds whether or
            // not the replace item is present.
            holder.itemView.setEnabled(enabled);
            holder.itemView.setAlpha(enabledAlpha);
        } else {
            // These tools are reset explicitly because a recycled holder may have been dimmed
            // while showing one of the four.
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EditViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public EditViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes2.tv_name);
            iconView = itemView.findViewById(IdRes2.iv_icon);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String editType);
    }

    public void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}
