package com.filter.camera.lite.template.ui.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.filter.camera.lite.bean.BannerInfoBean;

import java.util.ArrayList;

import app.common.base.ui.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home feed's top banner row: shows the first banner's picture; a tap reports the row position.
 */
public final class TopBannerViewHolder extends BaseRecyclerAdapter.ViewHolder {
    private final ImageView bannerView;

    public TopBannerViewHolder(View view, Function1<? super Integer, Unit> positionClickListener) {
        super(view);
        bannerView = view.findViewById(com.solvidor.xprojects.R.id.iv_top_banner);
        view.setOnClickListener(v -> {
            if (positionClickListener != null) {
                positionClickListener.invoke(getAdapterPosition());
            }
        });
    }

    public void setBanners(ArrayList<BannerInfoBean> banners) {
        if (banners == null || banners.isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        Glide.with(bannerView).load(banners.get(0).getImageUrl()).into(bannerView);
    }
}
