package adsdk.core.ads.base.container;

/**
 * An ad holder of some ad type T; it tells whether its ad is a video.
 */
public interface AdContainer<T> {
    boolean isVideoType();
}
