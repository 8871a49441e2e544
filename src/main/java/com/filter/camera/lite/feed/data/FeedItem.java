package com.filter.camera.lite.feed.data;

/**
 * One row of the home feed: its view type (TemplateFeedAdapter: 5 bifacial template, 2048 promotion
 * tags, 2304 top banners, 1536 promotion card, 768 ad, 1 material card, else text template) and the
 * data the row shows.
 */
public final class FeedItem {
    private final int type;
    private Object data;

    public FeedItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /** The row's data replaced (the banner row gets its banner list again). */
    public void setData(Object data) {
        this.data = data;
    }
}
