package app.studio.main.feature.template.list.holder;

import app.common.base.ui.BaseRecyclerAdapter;
import app.client.base.feature.feed.view.FeedCardView;
import app.content.core.feed.model.FeedItem;

/**
 * The card view is itself the item view, so no child lookup is needed.
 */
public final class FeedCardViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final FeedCardView cardView;

    public FeedCardViewHolder(FeedCardView feedCardView) {
        super(feedCardView);
        this.cardView = feedCardView;
    }

    public final void bindData(FeedItem feedItem, int i) {
        FeedCardView feedCardView = this.cardView;
        feedCardView.bindData(feedItem);
        // The position is set after every bind, so the card reports its current index after
        // recycling.
        feedCardView.setPosition(i);
    }
}
