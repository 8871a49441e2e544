package com.app.core.common.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.client.core.ads.manager.NativeAdController;

/**
 * The benefits page's native ad slot: the app's native ad controller with the page's size names
 * and a single "loaded" callback.
 */
public class NativeAdLoader extends NativeAdController {

    /** The ad view sizes the page asks for. */
    public enum Size {
        LARGE(AdViewType.LARGE);

        final AdViewType viewType;

        Size(AdViewType viewType) {
            this.viewType = viewType;
        }
    }

    /** Called once an ad has been put into the container. */
    public interface OnLoadedListener {
        void onLoaded();
    }

    public NativeAdLoader(@NonNull Context context, int index, @NonNull String placementId,
                          @NonNull Size size, @NonNull FrameLayout container) {
        super(context, index, placementId, size.viewType, container);
    }

    public void setOnLoadedListener(final OnLoadedListener onLoaded) {
        setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onLoaded.onLoaded();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdImpression() {
            }
        });
    }

    /** Requests an ad for the given page name. */
    public void load(String pageName) {
        loadAd(pageName);
    }
}
