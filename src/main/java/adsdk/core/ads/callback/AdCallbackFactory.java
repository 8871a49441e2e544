/*
 * Converts one ad callback interface into another by wrapping the given callback in an adapter
 * class, and CallbackFactory exposes each method as a method reference. Two methods pick the
 * adapter from a flag on the ad object; the others always return the same adapter type.
 */
package adsdk.core.ads.callback;

import adsdk.core.ads.base.container.AdContainer;
import adsdk.core.ads.base.source.AdSource;
import adsdk.core.ads.base.video.VideoAdUnit;

public final class AdCallbackFactory {

    /**
     * A video-type container gets CompletionWrapper, which forwards completion as soon as it is
     * reported. Any other container gets CompletionDismissWrapper, which reports completion only
     * when the ad is dismissed.
     */
    public static DismissCompletionCallback createVideoTypeCallback(AdContainer<?> adContainer, VideoCompletionCallback videoCompletionCallback) {
        return adContainer.isVideoType() ? new CompletionWrapper(videoCompletionCallback) : new CompletionDismissWrapper(videoCompletionCallback);
    }

    public static VideoCompletionCallback createCompletionWrapper(VideoAdUnit<?> videoAdUnit, DismissCompletionCallback dismissCompletionCallback) {
        return new CompletionRewardWrapper(dismissCompletionCallback);
    }

    public static ImpressionDismissCallback createRewardWrapper(VideoAdUnit<?> videoAdUnit, DismissAdCallback dismissAdCallback) {
        return new AdCallbackForwarder(dismissAdCallback);
    }

    public static DismissAdCallback createDismissCallback(AdContainer<?> adContainer, ImpressionDismissCallback impressionDismissCallback) {
        return new DismissEventWrapper(impressionDismissCallback);
    }

    /**
     * If the unit supports completion callbacks, every event passes straight through. Otherwise
     * RewardPassthroughWrapper drops direct completion and reports it just before dismissal.
     */
    public static VideoCompletionCallback createVideoCompletionCallback(VideoAdUnit<?> videoAdUnit, VideoCompletionCallback videoCompletionCallback) {
        return videoAdUnit.isVideoCompletionCallbackSupported() ? new VideoCompletionForwarder(videoCompletionCallback) : new RewardPassthroughWrapper(videoCompletionCallback);
    }

    public static DismissDisplayCallback createDismissDisplayForCompletion(AdSource<?> adSource, DismissCompletionCallback dismissCompletionCallback) {
        return new DismissCompletionForwarder(dismissCompletionCallback);
    }

    public static DismissDisplayCallback createDismissDisplay(AdSource<?> adSource, DismissAdCallback dismissAdCallback) {
        return new DismissForwarder(dismissAdCallback);
    }
}
