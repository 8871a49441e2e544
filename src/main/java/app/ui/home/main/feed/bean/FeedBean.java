/*
 * Feed list entry pairing an int view type with any payload, which can be replaced later through
 * setData.
 */
package app.ui.home.main.feed.bean;

import kotlin.jvm.internal.Intrinsics;

import app.home.feed.activity.promotion.data.PromotionBanner;

public final class FeedBean {

    public int type;
    public Object data;

    public final Object getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "FeedBean(type=" + this.type + ", data=" + this.data + ')';
    }

    public FeedBean(PromotionBanner promotionInfo) {
        // Promotion entries always use type 1536, which is how the inserter marks them.
        this(1536, promotionInfo);
        Intrinsics.checkNotNullParameter(promotionInfo, "promotionInfo");
    }

    /**
     * Unlike the single-argument constructor, this one does not check data, so data may be null.
     */
    public FeedBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public final void setData(Object data) {
        this.data = data;
    }
}
