package mediation.sdk.core.listener;

import androidx.annotation.NonNull;

import adsdk.core.ads.base.load.LoadCallback;
import mediation.sdk.core.model.common.AdError;

/**
 * A load callback for several ads that also hears the final failure.
 */
public interface BatchLoadListener<T> extends LoadCallback<T> {
    void onAdFailed(@NonNull AdError error);
}
