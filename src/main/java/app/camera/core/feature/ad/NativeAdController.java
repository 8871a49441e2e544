package app.camera.core.feature.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.camera.core.feature.ad.placement.AdPlacement;
import app.client.core.ads.manager.AdCache;
import app.main.module.ads.nativead.config.PlacementIds;
import app.main.module.ads.nativead.placement.PlacementConfig;

/**
 * A native ad card shown in a screen's ad frame for one placement. Its ads are the app's native ad
 * client's (app/client/core/ads/manager): preloaded into its cache and looked up there by the
 * placement's unit id.
 */
public final class NativeAdController {
    public enum Style {
        CARD_A
    }

    public final Context context;
    public final int placement;
    public final AdPlacement.Config config;
    public final Style style;
    public FrameLayout container;
    public final boolean autoHide;

    public NativeAdController(Context context, int placement, AdPlacement.Config config, Style style, FrameLayout container, boolean autoHide) {
        this.context = context;
        this.placement = placement;
        this.config = config;
        this.style = style;
        this.container = container;
        this.autoHide = autoHide;
    }

    /** Whether the client's cache holds a usable ad for the placement's unit. */
    public static boolean hasCachedAd(int placement) {
        String unitId = PlacementConfig.getInstance().getAdUnitId(PlacementIds.forIndex(placement));
        return !TextUtils.isEmpty(unitId) && AdCache.get(unitId) != null;
    }

    public boolean hasCachedAd() {
        return hasCachedAd(placement);
    }

    /** Shows the cached ad in the frame through the client's controller; with none cached the frame is hidden. */
    public void loadDefaultAd() {
        if (container == null) {
            return;
        }
        if (hasCachedAd()) {
            new app.client.core.ads.manager.NativeAdController(context, placement, PlacementIds.forIndex(placement),
                    app.client.core.ads.manager.NativeAdController.AdViewType.CARD_A, container).load();
        } else if (autoHide) {
            container.setVisibility(View.GONE);
        }
    }

    /** Asks the native ad client to load an ad of the placement into its cache. */
    public static void preload(int placement) {
        app.client.core.ads.manager.NativeAdController.preloadAd(placement);
    }

    public void destroy() {
        container = null;
    }
}
