package adsdk.core.ads.callback;

import adsdk.core.ads.base.load.LoadCallback;
import adsdk.core.ads.model.AdUnit;

/**
 * Binds LoadCallback to AdUnit, so implementers need no type argument.
 */
public interface AdLoadCallback extends LoadCallback<AdUnit> {
}
