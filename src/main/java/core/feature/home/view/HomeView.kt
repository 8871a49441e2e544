package core.feature.home.view

import android.content.Context

/** What the home's promo flow drives: loading, data and error states, and the VIP expiry reminder. */
interface HomeView {
    val hostContext: Context?

    fun showLoading()

    fun hideLoading()

    fun onDataLoaded()

    fun showError(message: String)

    fun onDataEmpty()

    fun onRefreshFinished()

    fun onVipExpire(time: Long)
}
