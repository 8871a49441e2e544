/*
 * Fixes the LoadCallback type argument to InterstitialAd2, so implementers need no type argument.
 */
package adsdk.core.ads.callback;

import adsdk.core.ads.base.load.LoadCallback;
import ads.sdk.core.api.InterstitialAd2;

public interface SkipAdListener extends LoadCallback<InterstitialAd2> {
}
