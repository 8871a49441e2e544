package com.l.camera.lite.business.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.common.base.ui.BaseRecyclerAdapter;
import app.home.feed.activity.promotion.data.PromotionBanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A promotion card in the home feed: its picture and title; a tap opens the promotion and reports
 * the row position.
 */
public final class PromotionBannerViewHolder extends BaseRecyclerAdapter.ViewHolder {
    private final ImageView cover;
    private final TextView title;
    private final Function1<? super Integer, Unit> positionClickListener;

    public PromotionBannerViewHolder(View view, Function1<? super Integer, Unit> positionClickListener) {
        super(view);
        this.positionClickListener = positionClickListener;
        cover = view.findViewById(com.solvidor.xprojects.R.id.iv_promotion_cover);
        title = view.findViewById(com.solvidor.xprojects.R.id.tv_promotion_title);
    }

    public void bind(PromotionBanner banner) {
        title.setText(banner.getTitle());
        Glide.with(cover).load(banner.getBannerUrl()).into(cover);
        itemView.setOnClickListener(v -> {
            banner.jump(v.getContext(), "home_feed_promotion");
            if (positionClickListener != null) {
                positionClickListener.invoke(getAdapterPosition());
            }
        });
    }
}
