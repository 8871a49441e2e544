package adsdk.core.ads.callback;

import adsdk.core.ads.base.load.LoadCallback;
import ads.sdk.core.api.NativeAdBinder;

/**
 * Binds LoadCallback to NativeAdBinder, so implementers need no type argument.
 */
public interface AdLoadCallback extends LoadCallback<NativeAdBinder> {
}
