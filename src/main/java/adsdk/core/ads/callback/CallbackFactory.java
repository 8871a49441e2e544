/*
 * A generic single-method converter that turns a callback of type F into one of type T for a given
 * ad object, with a ready-made constant for each adapter in AdCallbackFactory. Because create is
 * the only abstract method, each constant can be a method reference. The first type argument sets
 * which ad type a constant accepts.
 */
package adsdk.core.ads.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import adsdk.core.ads.base.container.AdContainer;
import adsdk.core.ads.base.source.AdSource;
import adsdk.core.ads.base.video.VideoAdUnit;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface CallbackFactory<Ad, F extends AdInteractionCallback, T extends AdInteractionCallback> {
    // Turns an ImpressionDismissCallback into a DismissAdCallback that creates the
    // recorded-impression event when the ad is dismissed.
    public static final CallbackFactory<AdContainer<?>, ImpressionDismissCallback, DismissAdCallback> dismissFactory = AdCallbackFactory::createDismissCallback;
    public static final CallbackFactory<AdContainer<?>, VideoCompletionCallback, DismissCompletionCallback> completionFactory = AdCallbackFactory::createVideoTypeCallback;
    public static final CallbackFactory<VideoAdUnit<?>, VideoCompletionCallback, VideoCompletionCallback> videoCompletionFactory = AdCallbackFactory::createVideoCompletionCallback;
    public static final CallbackFactory<AdSource<?>, DismissCompletionCallback, DismissDisplayCallback> dismissDisplayCompletionFactory = AdCallbackFactory::createDismissDisplayForCompletion;
    public static final CallbackFactory<AdSource<?>, DismissAdCallback, DismissDisplayCallback> dismissDisplayFactory = AdCallbackFactory::createDismissDisplay;
    public static final CallbackFactory<VideoAdUnit<?>, DismissCompletionCallback, VideoCompletionCallback> completionWrapperFactory = AdCallbackFactory::createCompletionWrapper;
    // Converts in the opposite direction to dismissFactory and drops recorded-impression events.
    public static final CallbackFactory<VideoAdUnit<?>, DismissAdCallback, ImpressionDismissCallback> rewardWrapperFactory = AdCallbackFactory::createRewardWrapper;

    @NonNull
    T create(@NonNull Ad source, @NonNull F callback);
}
