package renriria

import android.app.Activity
import base.ads.core.config.options.AdLoadOptions

// Stands in for the ad SDK loader: no ad network is built in, so a load gets no fill and nothing
// is cached for the position.
object AdLoader {
    @JvmStatic
    fun load(activity: Activity, options: AdLoadOptions) {
    }
}
