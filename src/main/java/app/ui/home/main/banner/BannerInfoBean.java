/*
 * Wraps one banner entry as an int type plus an untyped payload, so a banner list can hold mixed
 * item kinds and branch on the type before casting the data.
 */
package app.ui.home.main.banner;

import kotlin.jvm.internal.Intrinsics;

import app.home.feed.activity.promotion.data.PromotionBanner;

public final class BannerInfoBean {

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
        return "BannerInfoBean(type=" + this.type + ", data=" + this.data + ')';
    }

    /**
     * A promotion banner always becomes type 0; the null check runs after delegation, but the
     * delegated constructor already rejects null data.
     */
    public BannerInfoBean(PromotionBanner promotionBanner) {
        this(0, promotionBanner);
        Intrinsics.checkNotNullParameter(promotionBanner, "infoBean");
    }

    /**
     * Rejects null data with a Kotlin null-check exception, so getData never returns null unless
     * the public field is reassigned.
     */
    public BannerInfoBean(int type, Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
    }
}
