package app.ads.core.session;

public interface AdListener {
    // 广告加载成功
    void onAdLoaded();

    // 广告曝光
    void onAdImpression();

    // 广告点击
    void onAdClicked();

    // 广告关闭
    void onAdDismissed();
}
