/*
 * Ad lifecycle callbacks, from loading and readiness through start, impression and close.
 */
package app.photo.editor.core.ads.listener;

/**
 * 广告展示统计监听器
 */
public interface AdImpressionListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告可展示
     */
    void onAdReady();

    /**
     * 广告已展示并消失
     */
    void onAdClose();

    void onAdImpression();

    void onAdStarted(ads.sdk.core.model.info.AdInfo info);
}
