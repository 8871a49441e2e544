package app.base.core.util.model;

import app.module.core.home.model.BannerItem;

/**
 * One item of the home feed's banner list: a page of the home header's banner (its type and what it
 * shows).
 */
public class FeedItemData extends BannerItem {
    public FeedItemData(int type, Object data) {
        super(type, data);
    }

    /** A promotion page (type 0). */
    public FeedItemData(Object data) {
        super(data);
    }
}
