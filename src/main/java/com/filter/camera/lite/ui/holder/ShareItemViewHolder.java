package com.filter.camera.lite.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

import app.client.core.feature.share.adapter.ShareAppAdapter;
import app.common.base.ui.BaseRecyclerAdapter;
import app.common.core.util.ForegroundInfo;
import app.feature.core.editor.result.presenter.impl.AdPresenter;

/**
 * Head row of a result feed (layout xi): the saved picture, the apps to share it to, the
 * watermark controls and the title over the recommended items. Spans all columns of a staggered
 * grid.
 */
public class ShareItemViewHolder extends BaseRecyclerAdapter.ViewHolder {
    /** The rewarded placement of the save page, as the result page uses it. */
    public static final String PLACEMENT = "PickU2_ResSave_Rewarded";

    public final AdPresenter presenter;

    public ShareItemViewHolder(View view, AdPresenter presenter) {
        super(view);
        this.presenter = presenter;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        // The remove row asks by button; the dashed watermark and its close icon ask without it.
        itemView.findViewById(R.id.ll_remove_water_mark).setOnClickListener(v -> {
            presenter.removeWatermark(true, PLACEMENT);
            presenter.sendEvent("watermark");
        });
        itemView.findViewById(R.id.iv_watermark_logo_dash).setOnClickListener(v -> presenter.removeWatermark(false, PLACEMENT));
        itemView.findViewById(R.id.iv_remove_dash_close).setOnClickListener(v -> presenter.removeWatermark(false, PLACEMENT));
        if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU)) {
            hideWatermarkViews();
        }
    }

    /** Shows the saved picture and the share apps; the recommend title only when items follow the head. */
    public void bindShareItem(boolean hasItems) {
        // The disk cache is off, so a picture rewritten without watermark is read again.
        Glide.with(itemView.getContext())
                .load(presenter.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) itemView.findViewById(R.id.iv_image));
        RecyclerView shareList = itemView.findViewById(R.id.rv_share);
        if (shareList.getLayoutManager() == null) {
            shareList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        ShareAppAdapter shareAppAdapter = new ShareAppAdapter(itemView.getContext(), presenter.getShareList(), presenter);
        shareAppAdapter.setMaxItems(8);
        shareList.setAdapter(shareAppAdapter);
        itemView.findViewById(R.id.layout_recommend_title).setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    public void hideWatermarkViews() {
        setWatermarkVisibility(View.GONE);
    }

    /** The controls never show for the PICKU brand. */
    public void showWatermarkViews() {
        setWatermarkVisibility(ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU) ? View.GONE : View.VISIBLE);
    }

    private void setWatermarkVisibility(int visibility) {
        ((LinearLayout) itemView.findViewById(R.id.ll_remove_water_mark)).setVisibility(visibility);
        itemView.findViewById(R.id.iv_watermark_logo_dash).setVisibility(visibility);
        itemView.findViewById(R.id.iv_remove_dash_close).setVisibility(visibility);
    }
}
