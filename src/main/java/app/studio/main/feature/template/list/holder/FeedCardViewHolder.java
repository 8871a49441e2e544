/*
 * Wraps a feed item view as a list row; bindData passes the material bean and the row position
 * straight to that view.
 */
package app.studio.main.feature.template.list.holder;

import app.common.base.ui.BaseRecyclerAdapter;
import com.bramerel.edit.materialugc.bean.MaterialBean;
import com.filter.camera.lite.feed.view.FeedItemView;

public final class FeedCardViewHolder extends BaseRecyclerAdapter.ViewHolder {
    public final FeedItemView cardView;

    public FeedCardViewHolder(FeedItemView feedCardView) {
        super(feedCardView);
        this.cardView = feedCardView;
    }

    public final void bindData(MaterialBean feedItem, int i) {
        FeedItemView feedCardView = this.cardView;
        feedCardView.bindData(feedItem);
        feedCardView.setPosition(i);
    }
}
