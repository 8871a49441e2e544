package soldenor.idaeo.deassof.wsjsd.ddfodiwow

import android.content.Context
import app.common.base.support.vip.DownloadConfig

/**
 * Opens the VIP purchase screen; the work is DownloadConfig's (the launcher of VipBuyActivity).
 */
object VipBuyLauncher {
    @JvmStatic
    fun launch(activity: Context, previousPage: String? = null) {
        DownloadConfig.launch(activity, previousPage)
    }

    /** Form with the default mask: bit 2 leaves out previousPage. */
    @JvmStatic
    fun launch(activity: Context, previousPage: String?, mask: Int, marker: Any?) {
        DownloadConfig.`launch$default`(activity, previousPage, mask, marker)
    }
}
