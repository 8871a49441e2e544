package launcher.splash

import ads.sdk.core.api.AdShowCallback
import ads.sdk.core.api.AdSlot2
import ads.sdk.core.api.DeepLinkAdapter
import adsdk.core.ads.callback.DismissDisplayCallback
import adsdk.core.api.data.info.AdInfo
import adsdk.core.api.error.load.AdError
import adsdk.core.api.listener.AdLoadListener
import android.view.ViewGroup
import app.core.base.feature.ads.unit.AdUnitConfig
import core.config.remote.cloud.data.store.ad.CloudConfig
import core.ads.sdk.request.model.AdRequest
import core.ads.sdk.slot.model.AdSlot
import jalrito.wslo.deassof.Api
import mediation.sdk.core.type.AdType

/** The splash ad through the app's ad client: the splash unit of the cloud config, loaded by its slot. */
class AdHolder : SplashAdController {
    private var slot: AdSlot2? = null

    /** The cloud ad settings' splash timeout, 15 s without one (as the splash's other controller version reads it). */
    override fun getDurationMs(): Long = CloudConfig.getLong("timeout.millis.splash") ?: 15000L

    override fun load(launchType: LaunchType, onLoaded: (AdSlot<AdRequest>) -> Unit, onFailed: () -> Unit) {
        val ad = newSlot() ?: return onFailed()
        slot = ad
        ad.setLoadListener(object : AdLoadListener {
            override fun onLoadFailed(error: AdError, info: AdInfo?) = onFailed()

            override fun onLoaded(ad: AdSlot2, fromCache: Boolean) = onLoaded(Loaded(ad))

            override fun onAdInfo(info: AdInfo?) {}
        })
        ad.load()
    }

    /** The loaded slot, as the splash keeps it until it shows it. */
    private class Loaded(val slot: AdSlot2) : AdSlot<AdRequest>()

    /** Shows the loaded slot; onShown runs when the ad reports its impression. */
    override fun showInto(container: ViewGroup, ad: AdSlot<AdRequest>, onShown: () -> Unit) {
        val loaded = (ad as? Loaded)?.slot ?: return
        loaded.setEventListener(object : DismissDisplayCallback {
            override fun onAdImpression() = onShown()

            override fun onAdClicked() {}

            override fun onAdDismissed() {}
        })
        loaded.show(object : AdShowCallback {})
    }

    override fun preload(launchType: LaunchType) {
        newSlot()?.load()
    }

    override fun cancel() {
        slot?.setLoadListener(null)
        slot?.destroy()
        slot = null
    }

    /** A slot for the splash unit, or null when the config names none. */
    private fun newSlot(): AdSlot2? {
        val unitId = AdUnitConfig.getInstance().getUnitId("splash")
        if (unitId.isEmpty()) return null
        val config = DeepLinkAdapter.Builder(AdType.SPLASH).setEnabled(true).build()
        return AdSlot2(Api.getContext(), unitId, config)
    }
}
