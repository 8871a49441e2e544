package launcher.splash

import android.view.ViewGroup
import core.ads.sdk.request.model.AdRequest
import core.ads.sdk.slot.model.AdSlot

/** Loads and shows the splash ad within the splash's loading window. */
interface SplashAdController {
    /** Length of the splash loading window, in ms. */
    fun getDurationMs(): Long

    fun load(launchType: LaunchType, onLoaded: (AdSlot<AdRequest>) -> Unit, onFailed: () -> Unit)

    fun showInto(container: ViewGroup, ad: AdSlot<AdRequest>, onShown: () -> Unit)

    fun preload(launchType: LaunchType)

    fun cancel()
}
