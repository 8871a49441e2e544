package app.camera.core.feature.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import app.camera.core.feature.ad.placement.AdPlacement;

/**
 * A native ad card shown in a screen's ad frame for one placement. Ads come from the ad SDK, whose
 * stand-in never fills a request: nothing is ever cached, so the card stays hidden.
 */
public final class NativeAdController {
    public enum Style {
        CARD_A
    }

    /** Placements that hold a loaded ad. */
    private static final Set<Integer> cached = new HashSet<>();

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

    public static boolean hasCachedAd(int placement) {
        return cached.contains(placement);
    }

    public boolean hasCachedAd() {
        return hasCachedAd(placement);
    }

    /** Shows the cached ad in the frame; with none cached the frame is hidden. */
    public void loadDefaultAd() {
        if (container != null && !hasCachedAd() && autoHide) {
            container.setVisibility(View.GONE);
        }
    }

    /** Asks the ad SDK for an ad of the placement; the request ends in no fill, nothing is cached. */
    public static void preload(int placement) {
    }

    public void destroy() {
        container = null;
    }
}
