/*
 * Fixes the LoadCallback type argument to AdSlot2, so implementers need no type argument.
 */
package adsdk.core.ads.callback;

import adsdk.core.ads.base.load.LoadCallback;
import ads.sdk.core.api.AdSlot2;

public interface SlotLoadCallback extends LoadCallback<AdSlot2> {
}
