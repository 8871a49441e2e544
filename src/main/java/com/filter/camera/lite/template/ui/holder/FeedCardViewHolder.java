package com.filter.camera.lite.template.ui.holder;

import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.filter.camera.lite.feed.view.FeedItemView;

import app.common.base.ui.BaseRecyclerAdapter;

/**
 * A material card row of the home feed; the card view is the item view.
 */
public final class FeedCardViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final FeedItemView cardView;

    public FeedCardViewHolder(FeedItemView cardView) {
        super(cardView);
        this.cardView = cardView;
    }

    public void bindMaterial(MaterialBean material, int position) {
        cardView.bind(material);
        cardView.setTag(position);
    }
}
