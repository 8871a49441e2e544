package com.filter.camera.lite.template.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.common.base.ui.BaseRecyclerAdapter;
import app.home.feed.activity.promotion.data.PromotionBanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home feed's row of promotion tags: one title per promotion; a tap opens the promotion and
 * reports the row position.
 */
public final class TagViewHolder extends BaseRecyclerAdapter.ViewHolder {
    private final LinearLayout container;
    private final Function1<? super Integer, Unit> positionClickListener;

    public TagViewHolder(View view, Function1<? super Integer, Unit> positionClickListener) {
        super(view);
        this.positionClickListener = positionClickListener;
        container = view.findViewById(com.solvidor.xprojects.R.id.ll_feed_tag_container);
    }

    public void setPromotions(List<PromotionBanner> promotions) {
        container.removeAllViews();
        if (promotions == null) {
            return;
        }
        for (PromotionBanner promotion : promotions) {
            TextView tag = new TextView(container.getContext());
            tag.setText(promotion.getTitle());
            tag.setPadding(16, 8, 16, 8);
            tag.setOnClickListener(v -> {
                promotion.jump(v.getContext(), "home_feed_tag");
                if (positionClickListener != null) {
                    positionClickListener.invoke(getAdapterPosition());
                }
            });
            container.addView(tag);
        }
    }
}
