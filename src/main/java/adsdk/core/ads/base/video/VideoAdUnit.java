package adsdk.core.ads.base.video;

/**
 * A video ad unit of type T; it tells whether its network reports completion itself.
 */
public interface VideoAdUnit<T> {
    boolean isVideoCompletionCallbackSupported();
}
