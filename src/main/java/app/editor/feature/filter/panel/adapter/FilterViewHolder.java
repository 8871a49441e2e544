/*
 * Shows one FilterItem in a list row and reports taps on it. bind copies the item into the views,
 * choosing download progress, the paid badge and the selection look, and stores the position for
 * onClick. A tap marks the item selected and hands it to at most one listener. itemClickListener
 * gets it when set and the item is paid and reported unlocked by UnlockManager; otherwise
 * resultCallback gets it.
 */
package app.editor.feature.filter.panel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.lib.ui.gameplay.ClickGuard;
import app.common.lib.ui.res.R;
import app.editor.photo.edit.common.Condition;
import app.edit.feature.filter.panel.listener.ItemClickListener;
import app.edit.feature.filter.panel.listener.ResultCallback;
import app.edit.feature.filter.panel.model.FilterItem;
import app.edit.feature.filter.panel.unlock.UnlockManager;
import app.edit.feature.filter.panel.vip.VipManager;

public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FilterItem filterItem;
    public ImageView iconView;
    public ImageView selectView;
    public TextView nameView;
    public View obscurationView;
    public View unlockLayout;
    public ImageView needBuyView;
    public SeekBar downloadProgressBar;
    /**
     * Adapter position captured at bind time and passed back with each click; it is not updated if
     * rows move without a rebind.
     */
    public int position;
    public ResultCallback resultCallback;
    public ItemClickListener itemClickListener;

    public FilterViewHolder(final View view, ResultCallback resultCallback, ItemClickListener itemClickListener) {
        super(view);
        this.resultCallback = resultCallback;
        this.itemClickListener = itemClickListener;
        iconView = view.findViewById(R.id.iv_icon_view);
        selectView = view.findViewById(R.id.iv_icon_select_view);
        // The selection background is set once here; updateSelection only toggles the selected
        // state.
        selectView.setBackgroundResource(R.drawable.cutout_res_round_selected_bg);
        nameView = view.findViewById(R.id.tv_name_view);
        needBuyView = view.findViewById(R.id.iv_need_buy_tip);
        obscurationView = view.findViewById(R.id.obscuration_view);
        unlockLayout = view.findViewById(R.id.ll_unlock);
        downloadProgressBar = view.findViewById(R.id.sb_download_progress);

        view.setOnClickListener(this);
    }

    public void bind(int position, FilterItem filterItem) {
        this.position = position;
        this.filterItem = filterItem;
        String name = filterItem.name;
        nameView.setText(name);
        // Clears any tag left from the item this view showed before it was recycled.
        iconView.setTag(null);
        if (this.filterItem.downloading) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            // The bar is shown only while downloading and hidden otherwise, so a recycled row does
            // not keep another item's progress.
            downloadProgressBar.setProgress(this.filterItem.downloadProgress);
        } else {
            downloadProgressBar.setVisibility(View.GONE);
        }
        int iconResId = filterItem.iconResId;

        iconView.setImageResource(iconResId);


        if (this.filterItem.needBuy && UnlockManager.instance.isUnlocked(String.valueOf(this.filterItem.id))) {
            unlockLayout.setVisibility(View.GONE);
        } else {
            unlockLayout.setVisibility(View.GONE);
        }
        // Hidden first so that a row reused from a paid item does not keep its badge when it shows
        // a free one.
        needBuyView.setVisibility(View.GONE);
        if (this.filterItem.needBuy) {
            needBuyView.setVisibility(View.VISIBLE);
            // A null condition counts as not VIP and gives the try badge.
            final Condition condition = VipManager.getCondition();
            if (condition != null && condition.isVip()) {
                needBuyView.setImageResource(R.drawable.icon_vip);
            } else {
                needBuyView.setImageResource(R.drawable.icon_try);
            }
        }

        updateSelection(filterItem);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.canClick()) {
            if (filterItem != null) {
                // The item is marked selected before any listener runs, so a listener already sees
                // selected as true; the row's views are not redrawn here.
                filterItem.selected = true;
                if (itemClickListener != null && filterItem.needBuy && UnlockManager.instance.isUnlocked(String.valueOf(filterItem.id))) {
                    itemClickListener.onItemClick(position, filterItem);
                } else if (resultCallback != null) {
                    resultCallback.onResult(position, filterItem);
                }
            }
        }
    }

    public final void updateSelection(FilterItem filterItem) {
        // The obscuration overlay is hidden here whatever the item state.
        obscurationView.setVisibility(View.GONE);

        // id 为 1000 的项隐藏名称，选中态显示在图标上
        if (filterItem.id == 1000) {
            nameView.setVisibility(View.GONE);
            iconView.setSelected(filterItem.selected);
            selectView.setSelected(false);
        } else {
            nameView.setVisibility(View.VISIBLE);
            iconView.setSelected(false);
            selectView.setSelected(filterItem.selected);
        }
    }

    public void recycle() {
    }
}
