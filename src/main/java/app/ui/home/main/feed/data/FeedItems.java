/*
 * Keeps a list of cached promotion banners for one promotion type, filled at construction and
 * refilled on demand.
 */
package app.ui.home.main.feed.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.home.feed.activity.promotion.data.PromotionBanner;
import com.app.camera.lite.business.promotion.PromotionManager;

import java.util.ArrayList;

public final class FeedItems {

    public final ArrayList<PromotionBanner> items = new ArrayList<>();
    public final int type;

    public FeedItems(int type) {
        this.type = type;
        reload();
    }

    /**
     * Synchronized so that a clear and refill cannot interleave with another reload; it returns
     * the same list object each time, so callers hold a live view that the next reload overwrites.
     */
    public final synchronized ArrayList<PromotionBanner> reload() {
        this.items.clear();
        this.items.addAll(PromotionManager.INSTANCE.getCachedPromotions(this.type));
        return this.items;
    }

    public FeedItems(int type, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: mask bit 1 replaces type with 12.
        this((mask & 1) != 0 ? 12 : type);
    }
}
