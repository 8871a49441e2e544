package base.common.core.feature.ad.interstitial

import android.app.Activity
import sdk.mediation.api.interstitial.InterstitialAd

// Stands in for the interstitial ad cache: the ad SDK is not built in, so no ad is ever ready.
object InterstitialAdManager {
    fun getInterstitialAd(activity: Activity): InterstitialAd? = null

    fun isAdValid(ad: InterstitialAd?): Boolean = ad != null

    fun getProvider(): String? = null

    fun getProductId(): String? = null
}
