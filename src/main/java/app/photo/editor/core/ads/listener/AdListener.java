/*
 * Callbacks for ad load, readiness, attachment and close, plus an AdSlot2 binding hook.
 */
package app.photo.editor.core.ads.listener;

import ads.sdk.core.api.AdSlot2;

/**
 * 广告监听器
 */
public interface AdListener {

    void onAdLoaded();

    void onAdReady();

    void onAdAttached(ads.sdk.core.model.info.AdInfo info);

    void onAdClosed();

    void bindSlot(AdSlot2 slot);
}
