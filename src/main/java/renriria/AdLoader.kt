package renriria

import ads.sdk.core.api.AdSlot2
import ads.sdk.core.api.DeepLinkAdapter
import adsdk.core.api.data.info.AdInfo
import adsdk.core.api.error.load.AdError
import adsdk.core.api.listener.AdLoadListener
import adsdk.core.api.util.AdFormats
import android.app.Activity
import app.core.base.feature.ads.config.AdManager
import app.core.base.feature.ads.unit.AdUnitConfig
import base.ads.core.config.options.AdLoadOptions

/** Loads an ad position's interstitial (its unit from the cloud config) through the app's ad client; a fill waits in its cache. */
object AdLoader {
    @JvmStatic
    fun load(activity: Activity, options: AdLoadOptions) {
        val unitId = AdUnitConfig.getInstance().getUnitId(options.positionId ?: return)
        if (unitId.isEmpty() || AdManager.isAdUsable(AdManager.getCachedAd(unitId))) return
        val ad = AdSlot2(activity, unitId, DeepLinkAdapter.Builder(AdFormats.INTERSTITIAL).setEnabled(true).build())
        ad.setLoadListener(object : AdLoadListener {
            override fun onLoadFailed(error: AdError, info: AdInfo?) {}

            override fun onLoaded(ad: AdSlot2, fromCache: Boolean) = AdManager.cacheAd(unitId, ad)

            override fun onAdInfo(info: AdInfo?) {}
        })
        ad.load()
    }
}
