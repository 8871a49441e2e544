/*
 * Hosts the home screen and handles leaving the app through an interstitial ad. onCreate either
 * sends a first launch to AppMainActivity or installs MainFragment with the launch intent's
 * extras, then attaches the cycle-pay presenter and prefetches the VIP goods list. A back press
 * opens the exit dialog when the exit scene is enabled, the exit policy allows it and there are
 * scene items; otherwise a second press within exitIntervalMs leads to showSplashAd. showSplashAd
 * finishes at once when no valid ad exists, and otherwise the listener finishes the activity when
 * the ad is dismissed. The companion flags are shared by every instance in the process.
 */
package cn.renriria

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.solvidor.xprojects.R

import base.ads.core.config.options.AdLoadOptions
import base.ads.core.strategy.impl.AdPlacement
import base.ads.core.strategy.impl.CacheStrategy
import base.ads.core.strategy.impl.LoadStrategy
import base.ads.core.strategy.impl.ShowStrategy
import base.common.core.feature.ad.interstitial.InterstitialAdManager
import base.common.core.feature.dialog.ExitAppDialogFragment
import base.common.core.feature.launch.LaunchSwitch
import base.common.core.feature.manager.ExitPolicy
import base.common.core.feature.manager.SceneManager
import base.common.core.feature.manager.SceneType
import membership.client.core.service.gameplay.VipApi
import com.bramerel.edit.free.vip.CyclePayDateNotice
import com.bramerel.edit.free.vip.presenter.VipCyclePayDatePresenter
import base.common.core.feature.stats.StatsLogger
import app.common.ui.base.BaseActivity
import base.common.core.util.ToastUtils
import base.startup.core.module.service.task.StartupTaskRunner
import app.statusbar.core.SystemBarStyler

import sdk.mediation.api.interstitial.InterstitialAd
import sdk.mediation.api.interstitial.InterstitialShowOptions
import sdk.mediation.api.listener.InterstitialAdEventListener

import feature.home.MainFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import renriria.AdLoader

/**
 * 应用主Activity
 *
 * 功能包括：
 * 1. 管理主Fragment显示
 * 2. 处理返回键退出逻辑
 * 3. 退出时展示插屏广告
 */
class MainActivity : BaseActivity() {

    companion object {
        /** Process-wide: set once the splash step counts as shown (the membership client's cycle-pay query sets it). */
        private var splashDone = false

        fun setSplashShown(shown: Boolean) {
            splashDone = shown
        }

        /** Process-wide: whether the home is out of sight (not started yet, or stopped). */
        private var inBackground = true

        /**
         * onStart clears the flag and onStop sets it, so it reads true before the first start;
         * with several instances, the last instance to call onStart or onStop decides the value.
         */
        fun isInBackground(): Boolean = inBackground
    }

    /** Asks the VIP service for the next automatic renewal date; the notice shows it once. */
    private val cyclePayDatePresenter = VipCyclePayDatePresenter()
    // Held here: the presenter keeps its view only weakly.
    private val cyclePayDateNotice = CyclePayDateNotice(this)

    // 主Fragment实例，用于显示应用主界面内容
    @JvmField
    var mainFragment: MainFragment? = null
    // 记录上次点击返回键的时间，用于双击退出功能
    @JvmField
    var lastBackPressTime: Long = 0
    // 标记是否已显示过插屏广告
    @JvmField
    var splashShown = false
    // 主线程Handler
    @JvmField
    var handler = Handler(Looper.getMainLooper())

    // 双击返回键退出的时间间隔（毫秒）
    @JvmField
    val exitIntervalMs = 2000

    /**
     * 构建广告加载配置并交给广告加载器
     */
    fun loadAd() {
        // Turns on caching, bidding and preloading, uses "cutout" as both placement and position
        // id, uses default load, show and cache strategies and a reserve count of 4, then passes
        // the built options to AdLoader with this activity.
        val builder = AdLoadOptions.Builder()
        builder.setCacheEnabled(true)
        builder.setBiddingEnabled(true)
        builder.setPlacement(AdPlacement("cutout"))
        builder.setPositionId("cutout")
        builder.setPreloadEnabled(true)
        builder.setLoadStrategy(LoadStrategy())
        builder.setShowStrategy(ShowStrategy())
        builder.setCacheStrategy(CacheStrategy())
        builder.setReserveCount(4)
        AdLoader.load(this, builder.build())
    }

    /**
     * 显示插屏广告
     *
     * 广告不可用时直接结束页面，否则展示广告，关闭广告后结束页面
     */
    fun showSplashAd() {
        // Inflated with the application context and no parent, then passed to the show options as
        // the ad's container.
        val container = android.view.View.inflate(
            applicationContext,
            R.layout.mn,
            null
        ) as ViewGroup


        val interstitialAd = InterstitialAdManager.getInterstitialAd(this)
        // With no usable ad the page closes right away, so confirming exit always ends the
        // activity, with or without an ad.
        if (!InterstitialAdManager.isAdValid(interstitialAd)) {
            finish() // 广告不可用时直接结束页面
            return
        }
        // The listener is set before show() so that impression, click and dismiss are all
        // reported, and dismissal finishes the activity.
        interstitialAd?.setAdListener(InterstitialAdListener(interstitialAd, this@MainActivity))
        val options =
            InterstitialShowOptions.Builder(container)
                .build()
        interstitialAd?.show(options)

        // Set as soon as show() is called, not on dismissal; onRestart reads it, so leaving the
        // activity while the ad is up and coming back closes the page.
        splashShown = true
    }

    /**
     * 预加载会员商品列表
     *
     */
    fun preLoadGoodList() {
        // Runs in lifecycleScope, so the fetch is cancelled with the activity; the network call
        // runs on IO, its result is not used here, and any exception is only printed.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    VipApi.INSTANCE.fetchGoodsList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 继续显示插屏广告
     */
    fun proceedToSplash() {
        showSplashAd()
    }


    /**
     * 处理退出确认
     */
    fun onExitConfirmed(view: View?) {
        // The clicked view is ignored; a dialog confirm goes straight to the ad, without the
        // back_system stats event.
        proceedToSplash()
    }

    /**
     * 设置主Fragment
     *
     * 初始化主界面Fragment并处理传入的参数
     */
    fun setupMainFragment() {
        // On this path no fragment is added and no startup tasks run, but onCreate goes on to
        // attach the presenter and prefetch goods.
        val isFirst = LaunchSwitch.shouldOpenAppMain()
        if (isFirst) {
            startActivity(Intent(this@MainActivity, AppMainActivity::class.java))
            finish()
            return
        }

        // 创建主Fragment实例
        if (mainFragment == null) {
            // The existing instance is reused; replace() swaps whatever fragment the container
            // holds for it.
            mainFragment = MainFragment()
        }

        // 处理从其他页面传入的参数
        mainFragment?.apply {
            // Extras come from the launching intent; a missing key or a null intent yields null.
            shortcutTag = intent?.getStringExtra("shortcutTag")
            notificationTag = intent?.getStringExtra("notification_extra_tag")
            setExtraTag(intent?.getStringExtra("extra_tag"))
            setExtraToWhere(intent?.getStringExtra("extra_to_where"))

            // 添加Fragment到布局容器
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.qv, this, "MainFragment")
                .commitAllowingStateLoss()
        }
        // commitAllowingStateLoss only schedules the transaction, so the fragment may not be
        // attached yet when the startup tasks run.
        StartupTaskRunner.run(this)
    }


    /**
     * Refreshes the host: the main fragment rebuilds its views (detach + attach), so the page
     * shows the current state again. Nothing happens before the fragment is attached.
     */
    fun refresh() {
        val fragment = mainFragment ?: return
        // Skipping a fragment that is not added keeps detach/attach from targeting a fragment the
        // manager does not hold.
        if (!fragment.isAdded || isFinishing) {
            return
        }
        supportFragmentManager
            .beginTransaction()
            .detach(fragment)
            .attach(fragment)
            .commitAllowingStateLoss()
    }


    /**
     * 设置状态栏样式
     *
     * 自定义状态栏颜色和导航栏样式
     */
    override fun setupStatusBar() {
        val styler = SystemBarStyler.with(this@MainActivity)
        // With dark font off, the status bar keeps light icons over the R.color.r8 background.
        styler.statusBarDarkFont(false)
        styler.statusBarColor(R.color.r8)
        styler.navigationBarColor(org.lorvaria.mediation.ssp.R.color.white)
        styler.init()
    }


    /**
     * 获取布局文件ID
     */
    override val layoutId: Int
        get() = R.layout.aw


    /**
     * Activity结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }


    /**
     * 返回键处理
     *
     * 实现双击返回键退出应用的逻辑
     */
    override fun onBackPressed() {
        // When the policy disallows exit, the normal double-press flow is used.
        if (SceneManager.isSceneEnabled(
                SceneType.TYPE_EXIT_APP
            ) && ExitPolicy.isAllowed()
        ) {
            val uaModelList =
                SceneManager.getSceneItems(
                    this@MainActivity
                )
            // A null or empty item list falls through to the double-press flow; when the dialog is
            // shown, exit waits for its confirm button.
            if (uaModelList != null && !uaModelList.isEmpty()) {
                val dlg = ExitAppDialogFragment
                    .newInstance()
                dlg.setOnConfirmClickListener(android.view.View.OnClickListener { onExitConfirmed(it) })
                dlg.show(supportFragmentManager, "ExitAppDialogFragment")
                return // 展示的 dlg 交互流程
            }
        }

        val clicked = System.currentTimeMillis()
        // Example: with lastBackPressTime 0, a press at 10000 ms shows the toast and records
        // 10000; a press at 11500 (gap 1500) goes on to exit; a press at 12001 (gap 2001) shows
        // the toast again. A gap of exactly 2000 counts as the second press.
        if (clicked - lastBackPressTime > exitIntervalMs) {
            ToastUtils.show(
                this,
                R.string.ci
            )
            lastBackPressTime = clicked
            return
        }

        // Logged only on the double-press path, before the ad is shown.
        StatsLogger.logOperation(
            "back_system",
            "home_page"
        )
        // 显示插屏广告，关闭后结束页面
        proceedToSplash()
    }

    /**
     * Activity创建时的初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("qpweg", "main onCreate")
        // Even if setupMainFragment finishes the activity, the following steps still run in this
        // call.
        setupMainFragment()
        cyclePayDatePresenter.attach(cyclePayDateNotice)
        // 预加载商品列表
        preLoadGoodList()
    }

    /**
     * Activity销毁时的清理工作
     */
    override fun onDestroy() {
        // Passing null removes every pending runnable and message of this handler, so none runs
        // after destroy.
        super.onDestroy()
        // 清除所有回调和消息
        handler.removeCallbacksAndMessages(null)
        // Paired with attach() in onCreate.
        cyclePayDatePresenter.release()
    }

    /**
     * 处理新Intent
     *
     * 当Activity已经存在时，接收新的Intent参数并更新Fragment
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The intent property still returns the launching intent, since setIntent is not called;
        // only these new extras reach the fragment.
        val newTag = intent?.getStringExtra("extra_tag")
        val newNotificationTag = intent?.getStringExtra("notification_extra_tag")
        val shortcutTag = intent?.getStringExtra("shortcutTag")

        // Each non-null extra goes to the fragment's matching handler; if no fragment exists
        // (first-launch redirect), nothing happens.
        mainFragment?.apply {
            newTag?.let { handleExtraTag(this@MainActivity, it) }
            newNotificationTag?.let { handleNotificationTag(this@MainActivity, it) }
            shortcutTag?.let { handleShortcutTag(this@MainActivity, it) }
        }
    }

    /**
     * Activity重新开始时的处理
     */
    override fun onRestart() {
        super.onRestart()
        // 已显示过插屏广告时直接结束页面
        if (splashShown) {
            // Example: the ad is shown, the user clicks it and another screen covers this one; on
            // return the activity finishes instead of showing home.
            finish()
        }
    }

    /**
     * Activity恢复时的处理
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from other screens re-checks the renewal date.
        cyclePayDatePresenter.checkCyclePayDate()
    }

    /**
     * Activity开始时的处理
     */
    override fun onStart() {
        super.onStart()
        inBackground = false
    }

    override fun onStop() {
        super.onStop()
        inBackground = true
    }

    /**
     * 插屏广告监听器
     *
     * 上报插屏广告的展示、关闭和点击事件
     */
    class InterstitialAdListener(
        private val ad: InterstitialAd,
        private val activity: MainActivity
    ) : InterstitialAdEventListener {
        /**
         * 广告展示时的回调
         */
        override fun onAdImpression() {
            // The source is read from the ad at callback time and logged with the manager's
            // provider and product id.
            val source = ad.source

            StatsLogger.logAdEvent(
                "operation_inter_ad",
                null,
                "ad_impression",
                InterstitialAdManager.getProvider(),
                InterstitialAdManager.getProductId(),
                null,
                "inter",
                null,
                null,
                source
            )
        }

        /**
         * 广告关闭时的回调，关闭后结束页面
         */
        override fun onAdDismissed() {
            val source = ad.source
            StatsLogger.logAdEvent(
                "operation_inter_ad",
                null,
                "ad_close",
                InterstitialAdManager.getProvider(),
                InterstitialAdManager.getProductId(),
                null,
                "inter",
                null,
                null,
                source
            )
            // The close is logged first, and finishing the activity here completes the exit that
            // showSplashAd started.
            activity.finish()
        }

        /**
         * 广告点击时的回调
         */
        override fun onAdClicked() {
            // Named arguments are used here; the parameters left out fall back to logAdEvent's
            // defaults.
            StatsLogger.logAdEvent(
                eventName = "operation_inter_ad",
                action = "ad_click",
                provider = InterstitialAdManager.getProvider(),
                productId = InterstitialAdManager.getProductId(),
                adType = "inter",
                source = ad.source
            )
        }


    }
}
