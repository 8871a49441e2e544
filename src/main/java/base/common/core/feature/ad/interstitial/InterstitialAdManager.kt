package base.common.core.feature.ad.interstitial

import ads.sdk.core.api.AdSlot2
import android.app.Activity
import app.core.base.feature.ads.config.AdManager
import app.core.base.feature.ads.unit.AdUnitConfig
import sdk.mediation.api.interstitial.InterstitialAd

/** The home's interstitial (the "cutout" position that the home loads) as the app's ad client caches it. */
object InterstitialAdManager {
    private var current: AdSlot2? = null

    fun getInterstitialAd(activity: Activity): InterstitialAd? {
        val slot = AdManager.getCachedAd(AdUnitConfig.getInstance().getUnitId("cutout"))
        current = slot
        return if (AdManager.isAdUsable(slot)) InterstitialAd(slot) else null
    }

    fun isAdValid(ad: InterstitialAd?): Boolean = ad != null && AdManager.isAdUsable(ad.slot)

    fun getProvider(): String? = current?.adSource

    fun getProductId(): String? = current?.unitId
}
