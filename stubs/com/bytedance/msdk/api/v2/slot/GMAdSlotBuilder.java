package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (not in this build): the settings every ad slot's builder takes
 * (native, splash, full-screen and rewarded video); none of them changes anything, since no ad is
 * ever loaded.
 */
public abstract class GMAdSlotBuilder<B extends GMAdSlotBuilder<B>> {
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setGMAdSlotGDTOption(GMAdOptionUtil.Option option) {
        return self();
    }

    public B setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
        return self();
    }

    public B setImageAdSize(int width, int height) {
        return self();
    }

    public B setMuted(boolean muted) {
        return self();
    }

    public B setVolume(float volume) {
        return self();
    }

    public B setOrientation(int orientation) {
        return self();
    }

    public B setBidNotify(boolean bidNotify) {
        return self();
    }

    public B setUseSurfaceView(boolean useSurfaceView) {
        return self();
    }

    public B setSplashPreLoad(boolean preload) {
        return self();
    }

    public B setTimeOut(int timeoutMillis) {
        return self();
    }

    public B setSplashButtonType(int type) {
        return self();
    }

    public B setDownloadType(int type) {
        return self();
    }

    public B setSplashShakeButton(boolean shake) {
        return self();
    }

    public B setAdStyleType(int type) {
        return self();
    }

    public B setAdCount(int count) {
        return self();
    }
}
