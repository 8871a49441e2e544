/*
 * Hosts the main fragment and controls how the app exits. onCreate calls setupMainFragment, which
 * sends the user to PrivacyPage and finishes when no attribution state is set. Otherwise it picks
 * a fragment from MainService or falls back to HomeFragment, hands it the intent's tags and loads
 * promotion data. Pressing back either opens an exit dialog or uses a two-press check. Both paths
 * end in showSplash, which shows an interstitial and finishes when the ad is closed, or at once if
 * no ad is ready. splashShown makes onRestart finish the activity, and touch events go through the
 * fragment when it is a TouchAwareFragment.
 */
package renriria

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.filter.camera.lite.MainService
import com.solvidor.xprojects.R

import app.privacy.PrivacyPage

import core.ui.bar.StatusBarHelper
import app.gallery.core.media.model.AdConfig
import app.home.feature.impl.misc.AdOverlayController
import app.home.feature.impl.misc.OverlayAdLoader
import core.page.base.ad.overlay.OverlayAdPresenter
import core.page.base.ad.overlay.PageTarget
import core.app.base.module.gameplay.ExitConfig
import core.app.base.module.gameplay.RecommendManager
import core.app.base.module.gameplay.RecommendType
import core.app.base.module.gameplay.VipRepository
import core.app.base.activity.BaseActivity
import core.app.base.module.guide.ExitAppDialogFragment
import soldenor.oflfjased.deassof.mimerel.lesfeijdf.config.ExitAppAdHelper
import core.app.base.module.stats.Tracker
import core.app.base.toast.ToastHelper
import core.promo.main.data.remote.helper.PromotionHelper

import ads.sdk.api.interstitial.AdSlotConfig
import adsdk.core.ads.callback.DismissAdCallback

import home.main.AttributionManager
import home.main.BaseMainFragment
import home.main.HomeFragment
import home.main.TouchAwareFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Set once the interstitial has been asked to show. onRestart reads it so that coming back
     * after the ad closes the activity.
     */
    private var splashShown = false
    /**
     * Window in milliseconds within which a second back press counts as exiting.
     */
    private val backPressInterval = 2000

    private var mainFragment: BaseMainFragment? = null

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance of this activity
         * in the process.
         */
        private var splashDone = false

        fun isSplashDone() = splashDone

        fun setSplashDone(done: Boolean) {
            splashDone = done
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.av
    }

    fun showSplash() {
        loadSplashAd()
    }

    @SuppressLint("InflateParams")
    fun loadSplashAd() {
        // Inflated without a parent and used only as the ad container passed to AdSlotConfig.
        val adParent = View.inflate(applicationContext, R.layout.a1v, null) as ViewGroup
        val v = ExitAppAdHelper.requestInterstitialAd(this)
        // If no ad is ready the activity closes straight away, so exiting never waits on an ad.
        if (!ExitAppAdHelper.isAdReady(v)) {
            finish()
            return
        }


        v?.setEventListener(object : DismissAdCallback {
            override fun onAdImpression() {
                val source = v.source
                Tracker.logAdEvent(
                    "operation_inter_ad",
                    null,
                    "ad_impression",
                    ExitAppAdHelper.sceneName(),
                    ExitAppAdHelper.sourceName(),
                    null,
                    "inter",
                    null,
                    null,
                    source
                )
                //统计展示成功
            }

            override fun onAdClicked() {
                Tracker.logAdEvent(
                    "operation_inter_ad",
                    ad_event = "ad_click",
                    scene_name = ExitAppAdHelper.sceneName(),
                    page_name = ExitAppAdHelper.sourceName(),
                    ad_unit_type = "inter",
                    ad_unit_id = v.source
                )
            }

            // Closing the ad is what finishes the activity on the ready-ad path.
            override fun onAdDismissed() {
                val source = v.source
                Tracker.logAdEvent(
                    "operation_inter_ad",
                    null,
                    "ad_close",
                    ExitAppAdHelper.sceneName(),
                    ExitAppAdHelper.sourceName(),
                    null,
                    "inter",
                    null,
                    null,
                    source
                )
                //统计关闭广告
                finish()
            }
        })
        val adConfig = AdSlotConfig.Builder(adParent).build()
        v?.show(adConfig)
        // Set right after show, so if the user leaves through the ad and later returns, onRestart
        // finishes the activity.
        splashShown = true
    }

    /**
     * Runs in lifecycleScope, so the load is cancelled when the activity is destroyed. Failures
     * are printed and not passed on.
     */
    fun preloadGoodList() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    VipRepository.loadGoodsGroups()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMainFragment()
        // Uses the same attribution check as setupMainFragment. Without it the activity is already
        // finishing, so there is nothing to preload for.
        if (AttributionManager.isAttrStateSet(this)) {
            preloadGoodList()
        }
    }

    fun setupMainFragment() {
        if (!AttributionManager.isAttrStateSet(this)) {
            PrivacyPage.openPage(this)
            finish()
            return
        }
        // The fragment is created only once per activity instance. Later calls reuse it and only
        // re-apply the tags.
        if (mainFragment == null) {
            mainFragment =
                MainService.getOrNull()?.createMainFragment(null) ?: HomeFragment()
        }
        mainFragment?.apply {
            setShortcutTag(intent?.getStringExtra("shortcutTag"))
            setNotificationTag(intent?.getStringExtra("notification_extra_tag"))
            setLockerTag(intent?.getStringExtra("extra_tag"))
            onTagEvent(intent?.getStringExtra("extra_to_where"))
            // commitAllowingStateLoss keeps the commit from throwing if the activity state has
            // already been saved.
            supportFragmentManager.beginTransaction().replace(R.id.sx, this, "BaseMainFragment")
                .commitAllowingStateLoss()
        }
        PromotionHelper.tryLoadPromotionData(this)
    }

    override fun configureStatusBar() {
        val statusBar = StatusBarHelper.from(this)
        statusBar.setLightStatusBar(false)
        statusBar.setBackgroundColor(R.color.sm)
        statusBar.setTextColor(org.lorvaria.mediation.ssp.R.color.white)
        statusBar.apply()
    }

    fun openCutoutPage() {
        // Opens media selection with a config whose destination and title are both "cutout", using
        // the overlay controller, presenter and loader shown here.
        MediaSelectActivity.launcher.start(this, AdConfig.Builder().apply {
            setSkippable(true)
            setAutoRefresh(true)
            setDestination(PageTarget("cutout"))
            setTitle("cutout")
            setClickable(true)
            setOverlayController(AdOverlayController())
            setListener(OverlayAdPresenter())
            setFiller(OverlayAdLoader())
            setMaxHeight(4)
        }.build())

    }

    /**
     * 按返回键弹出提示，双击退出
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // With exit recommendations on but ExitConfig off, the normal double-press flow is used.
        if (RecommendManager.isEnabled(RecommendType.TYPE_EXIT_APP) && ExitConfig.isEnabled()) {
            // A null or empty list falls through to the two-press check below.
            val list = RecommendManager.getUnseenItems(this)
            if (list == null || list.isEmpty()) {
//Exit Bonus Dialog 没有可展示入口
            } else {
                val dialog: ExitAppDialogFragment = ExitAppDialogFragment.newInstance()
                // Choosing to exit in the dialog goes to the same ad-then-finish path as a double
                // press.
                dialog.setExitListener { view ->
                    showSplash()
                }
                dialog.show(supportFragmentManager, "ExitAppDialogFragment")
                // Returning here lets the dialog take the place of the toast and the two-press
                // check.
                return
            }
        }
        val currentTime = System.currentTimeMillis()
        // With presses at 10000 and 11500 ms, the gap is 1500, which is at most 2000, so the app
        // exits. A press at 12500 after one at 10000 has a gap of 2500, so the toast shows again
        // and the timer resets.
        if (currentTime - lastBackPressTime > backPressInterval) {
            ToastHelper.showToast(this, R.string.co)
            lastBackPressTime = currentTime
        } else {
            Tracker.logEvent("back_system", "home_page")
            showSplash()
        }
    }

    /**
     * Only non-null tags are forwarded, and each goes to its own handler with this activity.
     * Unlike setupMainFragment, "extra_to_where" is not read here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val lockerTag = intent?.getStringExtra("extra_tag")
        val notificationTag = intent?.getStringExtra("notification_extra_tag")
        val shortcutTag = intent?.getStringExtra("shortcutTag")
        mainFragment?.run {
            if (lockerTag != null) {
                handleLocker(this@MainActivity,lockerTag)
            }
            if (notificationTag != null) {
                handleNotification(this@MainActivity,notificationTag)
            }
            if (shortcutTag != null) {
                handleShortcut(this@MainActivity,shortcutTag)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending callbacks and messages so none run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        // True only after loadSplashAd reached show, so a normal return from another screen does
        // not close the activity.
        if (splashShown) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val touchAwareFragment = mainFragment as? TouchAwareFragment
        if (touchAwareFragment != null) {
            // TRUE and FALSE return without calling super, so the activity's views do not receive
            // the event. SUPER falls back to normal dispatch.
            return when (touchAwareFragment.dispatchTouchEvent(ev)) {
                TouchAwareFragment.TouchResult.TRUE -> true
                TouchAwareFragment.TouchResult.FALSE -> false
                TouchAwareFragment.TouchResult.SUPER -> super.dispatchTouchEvent(ev)
            }
        }else{
            return super.dispatchTouchEvent(ev)
        }
    }
}
