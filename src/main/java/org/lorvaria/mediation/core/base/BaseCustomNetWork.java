package org.lorvaria.mediation.core.base;

import android.content.Context;

import sdk.ads.core.manager.ReferrerCache;
import adsdk.core.api.ad.model.AdInfo;
import adsdk.mediation.core.ad.base.AdResultCallback;

public abstract class BaseCustomNetWork< T extends AdInfo, E extends AdResultCallback> {

    public T loadAdBase;

    public void init(Context context) {
        ReferrerCache.recordSource(context, getSourceTag(), getSourceParseTag(), getClass().getName());
    }

    public abstract String getSourceTag();

    public abstract String getSourceParseTag();

    /**
     * Starts loading an ad from this network.
     *
     * @param context             context
     * @param serverExtras        request parameters
     * @param customEventListener listener for the load result
     */

    public abstract void loadAd(Context context,
                                T serverExtras,
                                E customEventListener);

    /**
     * Destroy ad
     */
    public abstract void destroy();

    public abstract boolean isSupport();
}
