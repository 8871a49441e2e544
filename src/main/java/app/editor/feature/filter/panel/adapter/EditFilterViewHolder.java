/*
 * Binds one filter entry to its row view and turns taps into unlock or selection callbacks. bind
 * does a full render: label, preview icon, VIP badge, unlock layout, and either the download
 * overlay or the selection state. rebind refreshes only the download, selection and unlock parts.
 * Both store the entry's FilterInfo in item, which onClick then reads. A tap does nothing until
 * one of them has run. The payload passed to either is cast to FilterInfo and means the currently
 * selected filter.
 */
package app.editor.feature.filter.panel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.l.camera.lite.business.view.FilterListViewLayout;

import app.base.core.common.PathResolver;
import app.base.core.common.res.Drawables;
import app.base.core.common.res.JobHelper;
import app.base.core.common.res.ViewIds;
import app.base.core.common.util.ClickGuard;
import app.editor.photo.edit.common.Condition;
import app.editor.feature.filter.panel.entity.EditFilterEntry;
import app.editor.feature.filter.panel.listener.OnFilterSelectListener;
import app.editor.feature.filter.panel.listener.OnFilterUnlockListener;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.feature.filter.panel.provider.ConditionProvider;
import app.editor.feature.filter.panel.unlock.UnlockManager;

public class EditFilterViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    public ImageView iconView;
    public ImageView selectView;
    public TextView nameView;
    public ImageView needBuyView;
    public View obscurationView;
    public View unlockLayout;
    public SeekBar downloadProgress;
    public ImageView originView;

    public Context context;
    public OnFilterSelectListener itemListener;
    public OnFilterUnlockListener editListener;

    /**
     * Null until bind or rebind runs. onClick checks it so taps on an unbound row are ignored.
     */
    public FilterInfo item = null;

    /**
     * Unlock lookups in bind and rebind run only when this equals CUT_EDIT.
     */
    public FilterListViewLayout.Mode mode;

    public EditFilterViewHolder(@NonNull View itemView
                         , OnFilterSelectListener itemListener
                         , OnFilterUnlockListener editListener
                         , FilterListViewLayout.Mode mode) {
        super(itemView);
        context = itemView.getContext();
        this.itemListener = itemListener;
        this.editListener = editListener;
        // Child views are looked up once per holder and reused for every entry it is bound to.
        iconView = (ImageView) itemView.findViewById(ViewIds.iv_icon_view);
        selectView = (ImageView) itemView.findViewById(ViewIds.iv_icon_select_view);
        nameView = (TextView) itemView.findViewById(ViewIds.tv_name_view);

        needBuyView = (ImageView) itemView.findViewById(ViewIds.iv_need_buy_tip);
        obscurationView = itemView.findViewById(ViewIds.obscuration_view);
        downloadProgress = (SeekBar) itemView.findViewById(ViewIds.sb_download_progress);
        unlockLayout = itemView.findViewById(ViewIds.ll_unlock);
        originView = (ImageView) itemView.findViewById(ViewIds.iv_origin_view);

        this.mode = mode;
        // The whole row is the click target, handled by onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * The payload must be null or a FilterInfo, because the non-download path casts it. Any other
     * type throws ClassCastException there.
     */
    public void bind(@NonNull EditFilterEntry editItem, @Nullable Object payLoad, Bitmap sourceBitmap) {
        item = editItem.filter;
        String itemName = item.name;
        // The entry named "Original" shows a resource string instead of its raw name, and it is
        // the only one that shows originView.
        if ("Original".equals(itemName)) {
            nameView.setText(JobHelper.original);
            originView.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(itemName);
            originView.setVisibility(View.GONE);
        }

        iconView.setTag(null);
        // previewType 0 shows a local drawable. Clearing Glide first cancels any load still
        // pending from an earlier binding of this reused view, so it cannot overwrite the
        // resource. Any previewType other than 0 or 1 leaves the icon as it was.
        if (item.previewType == 0) {
            Glide.with(context).clear(iconView);
            // For local previews, the entry's type field is used directly as a drawable resource
            // id. "Original" overrides it.
            int resId = editItem.type;
            if ("Original".equals(itemName)) {
                resId = Drawables.res_original_bg_edit_filter;
            }
            iconView.setImageResource(resId);
        } else if (item.previewType == 1) {
            // Remote previews are resolved to a path and cached on disk both as source and as
            // transformed result.
            Glide.with(context).load(PathResolver.resolve(item.previewUrl)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconView);
        }

        // Reset first because the holder is reused. Only VIP filters show the badge.
        needBuyView.setVisibility(View.GONE);
        if (item.vip) {
            needBuyView.setVisibility(View.VISIBLE);
            // A null condition counts as not met, so the badge falls back to the try icon.
            Condition condition = ConditionProvider.getCondition();
            if (condition != null && condition.isMet()) {
                needBuyView.setImageResource(Drawables.icon_vip);
            } else {
                needBuyView.setImageResource(Drawables.icon_try);
            }
        }

        // The unlock layout stays hidden whether or not the filter still needs unlocking.
        boolean unlock = mode == FilterListViewLayout.Mode.CUT_EDIT && item.vip
                && UnlockManager.INSTANCE.needsUnlock(String.valueOf(item.id));
        if (unlock) {
            unlockLayout.setVisibility(View.GONE);
        } else {
            unlockLayout.setVisibility(View.GONE);
        }

        // While a filter downloads, the overlay and progress bar are shown and the selection views
        // keep whatever state they had before.
        if (item.dl) {
            obscurationView.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(item.progress);
        } else {
            updateSelectionState(editItem, (FilterInfo) payLoad);
        }
    }

    /**
     * Hides the download overlay and marks the row selected when the given filter equals this
     * entry's filter. A null selection unselects every row. Example: with filter X selected, X's
     * row gets selected icon and mark and hides its name. "Original" never shows the mark and
     * always keeps its name.
     */
    public final void updateSelectionState(@NonNull EditFilterEntry editItem, FilterInfo currentSelected) {
        obscurationView.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        boolean selected = currentSelected != null
                && currentSelected.equals(editItem.filter);
        iconView.setSelected(selected);
        selectView.setSelected(selected);
        nameView.setVisibility(selected ? View.GONE : View.VISIBLE);
        if ("Original".equals(editItem.filter.name)) {
            selectView.setSelected(false);
            nameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // ClickGuard decides whether this tap is allowed. A rejected tap is dropped with no
        // callback.
        if (!ClickGuard.canClick()) {
            return;
        }
        if (item != null) {
            // Rows that are still downloading ignore taps.
            if (!item.dl) {
                // Filters that still need unlocking go to the unlock listener, the rest are selected.
                if (editListener != null && item.vip) {
                    boolean unlock = UnlockManager.INSTANCE.needsUnlock(String.valueOf(
                            item.id));
                    if (unlock) {
                        // Both listeners are called with 0 as the first argument, not the adapter
                        // position.
                        editListener.onFilterUnlock(0, item);
                        return;
                    }
                }
                // A VIP filter with no unlock listener, or one that no longer needs unlocking,
                // falls through to selection.
                if (itemListener != null) {
                    itemListener.onFilterSelected(0, item);
                }
            }
        }
    }

    /**
     * Lighter refresh for payload updates. Name, icon and badge keep their values from the last
     * bind, so call bind first whenever the entry itself changes.
     */
    public void rebind(@NonNull EditFilterEntry editItem, @Nullable Object payLoad) {
        item = editItem.filter;
        if (item.dl) {
            obscurationView.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(item.progress);
        } else {
            updateSelectionState(editItem, (FilterInfo) payLoad);
        }
        // The unlock lookup runs only for VIP filters in CUT_EDIT mode.
        if (mode == FilterListViewLayout.Mode.CUT_EDIT && item.vip) {
            boolean unlock = UnlockManager.INSTANCE.needsUnlock(
                    String.valueOf(item.id));
            if (unlock) {
                unlockLayout.setVisibility(View.GONE);
                return;
            }
        }
        unlockLayout.setVisibility(View.GONE);
    }

    public void recycle() {
    }
}
