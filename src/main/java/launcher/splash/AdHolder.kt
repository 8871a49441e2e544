package launcher.splash

import android.view.ViewGroup
import core.ads.sdk.request.model.AdRequest
import core.ads.sdk.slot.model.AdSlot

// Stands in for the splash ad SDK: every load answers with no fill (the failure callback), so the
// splash goes on without an ad.
class AdHolder : SplashAdController {
    override fun getDurationMs(): Long = 3000L

    override fun load(launchType: LaunchType, onLoaded: (AdSlot<AdRequest>) -> Unit, onFailed: () -> Unit) {
        onFailed()
    }

    override fun showInto(container: ViewGroup, ad: AdSlot<AdRequest>, onShown: () -> Unit) {}

    override fun preload(launchType: LaunchType) {}

    override fun cancel() {}
}
