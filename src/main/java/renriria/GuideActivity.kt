/*
 * Runs a guide screen that shows one of two layouts, depending on whether GuideState reports the
 * auto guide as disabled, and sends the user on to media selection. onCreate picks the layout,
 * fills the button and tips texts from remote settings, starts background preloads and sets
 * SettingsHolder to true and 1. Every click handler, and the delayed onAutoGuide call, logs an
 * event and then funnels into proceedToMedia, whose hasNavigated guard lets only the first call
 * act. onResume schedules that delayed call on mainHandler, and onDestroy drops it and stops the
 * shared pulse animation.
 */
package renriria

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import bolts.Task
import com.filter.camera.lite.R.id
import com.solvidor.xprojects.R
import jalrito.wslo.deassof.Api
import jalrito.dosf.deassof.RemoteConfig as RemoteValues
import app.statusbar.core.BarHideMode
import app.statusbar.core.SystemBarStyler
import app.gallery.core.media.model.AdConfig
import app.media.picker.album.common.GuideState
import app.home.feature.impl.misc.AdOverlayController
import app.home.feature.impl.misc.UrlResultListener
import app.home.feature.impl.misc.OverlayAdLoader
import app.home.feature.impl.misc.FeedNativeAdController
import core.ad.sdk.feature.remote.RemoteConfig
import soldenor.idaeo.deassof.wsjsd.ddifiid.AssetConfigLoader
import app.main.base.common.BannerAdapter2.BannerEventLogger
import app.main.base.common.BannerAdapter2.GuideTracker
import app.main.core.feature.`as`.SettingsHolder
import membership.client.core.service.gameplay.VipApi
import app.common.base.util.gameplay.VipStatus
import app.camera.core.base.BaseActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideActivity : BaseActivity() {

    /**
     * Copied from GuideState in onCreate; when true, onResume schedules onAutoGuide and the card
     * and lottie layout stays hidden.
     */
    private var autoGuideDisabled = false
    /**
     * Set only by a back press that closes the screen, so onDestroy skips its "close" event in
     * that case.
     */
    private var backPressed = false
    /**
     * Set on the first proceedToMedia call; every later call returns at once.
     */
    private var hasNavigated = false
    /**
     * Created lazily by startPulse and reused, so shakeTryButton can cancel it and restart the
     * same instance.
     */
    private var pulseAnimation: ScaleAnimation? = null
    /**
     * Assigned in onCreate before onResume can post to it, and cleared in onDestroy.
     */
    lateinit var mainHandler: Handler


    /**
     * Logs the signup event with source "hand"; onCardClick and onImageClick send the identical
     * event before taking the same path.
     */
    fun onTryClick(view: View) {
        BannerEventLogger.sendSignupEvent(
            "guide_fourth",
            null,
            null,
            null,
            null,
            null,
            "hand",
            null
        )
        proceedToMedia()
    }

    fun onCardClick(view: View) {
        BannerEventLogger.sendSignupEvent(
            "guide_fourth",
            null,
            null,
            null,
            null,
            null,
            "hand",
            null
        )
        proceedToMedia()
    }

    /**
     * Same event as the click handlers but tagged "auto"; reached only through the delayed post
     * from onResume.
     */
    fun onAutoGuide() {
        BannerEventLogger.sendSignupEvent(
            "guide_fourth",
            null,
            null,
            null,
            null,
            null,
            "auto",
            null
        )
        proceedToMedia()
    }

    fun onImageClick(view: View) {
        BannerEventLogger.sendSignupEvent(
            "guide_fourth",
            null,
            null,
            null,
            null,
            null,
            "hand",
            null
        )
        proceedToMedia()
    }

    // Warms up the goods list in the background; failures are only logged.
    fun preloadGoodList() {
        // lifecycleScope ties the request to this activity, and the IO dispatcher keeps the
        // network call off the main thread; the returned groups are not used here.
        lifecycleScope.launch {
            try {
                withContext(kotlinx.coroutines.Dispatchers.IO) {
                    VipApi.INSTANCE.getGoodsGroups()
                }
            } catch (e: Exception) {
                e?.printStackTrace()
            }
        }
    }


    override fun configureStatusBar() {
        val helper = SystemBarStyler.with(this)
        helper.hideBar(BarHideMode.FLAG_HIDE_BAR)
        helper.init()
    }

    private fun proceedToMedia() {
        if (hasNavigated) return
        // The guide leave flag is cleared only on the auto-guide-disabled path.
        if (GuideState.INSTANCE.isAutoGuideDisabled()) {
            GuideState.INSTANCE.setGuideLeaveFlag(false)
        }
        // Set before the VIP check, so a second call returns early whatever the VIP result was.
        hasNavigated = true
        GuideTracker.trackEvent(
            pageName = "new_guide",
            buttonName = "try"

        )
        // Only a VIP user is sent to MediaSelectActivity and has this screen finished; otherwise
        // nothing further happens here.
        if (VipStatus.isVip()) {
            MediaSelectActivity.launcher.start(
                this,
                AdConfig.Builder()
                    .setSkippable(true)
                    .setAutoRefresh(true)
                    .setFormat(UrlResultListener("cutout", false))
                    .setTitle("new_guide")
                    .setClickable(true)
                    .setState(AdOverlayController())
                    .setListener(FeedNativeAdController())
                    .setFiller(OverlayAdLoader())
                    .setMaxHeight(4)
                    .build()
            )
            finish()
        }
    }

    private fun shakeTryButton() {
        // Stops the endless pulse so the shake plays alone; the listener below restarts it when
        // the shake ends.
        pulseAnimation?.cancel()
        val anim = AnimationUtils.loadAnimation(this, R.anim.br)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                startPulse(findViewById<TextView>(id.tvTry))
            }
        })
        findViewById<TextView>(id.tvTry)?.startAnimation(anim)
    }

    override fun getLayoutId(): Int {
        return R.layout.ak
    }

    override fun onBackPressed() {
        GuideTracker.trackEvent(
            pageName = "new_guide",
            buttonName = "back"
        )
        // While a try is pending, back is swallowed and the button shakes instead of the screen
        // closing.
        if (!VipStatus.isTryPending()) {
            backPressed = true
            // Undoes the true and 1 that onCreate stored, so the settings only keep those values
            // while the guide is open.
            SettingsHolder.setFlag(false)
            SettingsHolder.setValue(0)
            super.onBackPressed()
        } else {
            shakeTryButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(mainLooper)
        autoGuideDisabled = GuideState.INSTANCE.isAutoGuideDisabled()
        if (!autoGuideDisabled) {
            // The non-null assertions here make onCreate throw if the layout lacks these views.
            findViewById<CardView>(id.cardView)!!.visibility = View.VISIBLE
            findViewById<View>(id.baseView)!!.visibility = View.VISIBLE
            findViewById<ImageView>(id.cardView1)!!.visibility = View.INVISIBLE
            val lottie = findViewById<DelayedLottieView>(id.lottie_view)
            lottie?.let {
                it.setImageAssetsFolder("vip_i")
                it.setAnimation(R.raw.u)
                // A lottie that is already running is not restarted.
                it.interruptWaitTime = 1500
                if (!it.isAnimating) {
                    it.playAnimation()
                }
            }
        } else {
            findViewById<CardView>(id.cardView)!!.visibility = View.INVISIBLE
            findViewById<View>(id.baseView)!!.visibility = View.INVISIBLE
            findViewById<ImageView>(id.cardView1)?.setOnClickListener(::onImageClick)
            val tvTry = findViewById<TextView>(id.tvTry)!!
            // Falls back to the given default label when the remote key has no value.
            val text = Api.getConfig("hPMboL0","模版已解锁！看看效果")
            tvTry.text =  text
        }
        GuideTracker.trackPageView("new_guide")
        findViewById<TextView>(id.tvTry)!!.setOnClickListener(::onTryClick)
        findViewById<FrameLayout>(id.cardView)?.setOnClickListener(::onCardClick)
        // startPulse accepts null, so a missing tvTry simply gets no animation.
        startPulse(findViewById(id.tvTry))
        RemoteConfig.getInstance().loadConfig()
        val settingsConfig =
            RemoteConfig.getInstance().getSettings()
        if (settingsConfig != null) {
            // An empty remote button text falls back to string resource yv, and the tips text
            // below falls back to yu in the same way.
            val tryText = if (TextUtils.isEmpty(settingsConfig.getButtonText())) {
                Api.getContext().getText(R.string.yv)
            } else {
                settingsConfig.getButtonText()
            }
            // The button label is cut to at most 8 characters.
            findViewById<TextView>(id.tvTry)!!.text =
                if (tryText!!.length > 8) tryText?.let { it.subSequence(0, 8).toString() } else tryText
            val tipsText = if (TextUtils.isEmpty(settingsConfig.getText())) {
                Api.getContext().getText(R.string.yu)
            } else {
                settingsConfig.getText()
            }
            findViewById<TextView>(id.tvTips)!!.text = tipsText
        }
        // The asset config preload runs on a background thread from bolts Task, so onCreate does
        // not block on it.
        Task.callInBackground {
            AssetConfigLoader.getInstance().preload()
        }
        preloadGoodList()
        SettingsHolder.setFlag(true)
        SettingsHolder.setValue(1)
    }

    override fun onDestroy() {

        super.onDestroy()
        // A close triggered by anything other than the back path logs a "close" event.
        if (!backPressed) {
            GuideTracker.trackEvent(
                pageName = "new_guide",
                buttonName = "close"
            )
        }
        // Removing all callbacks drops any pending onAutoGuide post, so it cannot fire after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null)
        pulseAnimation?.cancel()
        pulseAnimation = null

    }

    override fun onResume() {
        super.onResume()
        // Each resume posts another delayed call; if several fire, the hasNavigated guard makes
        // only the first navigate.
        if (autoGuideDisabled) {
            BannerEventLogger.sendShowEvent(
                "guide_fourth", "", ""
            )
            // The delay defaults to 3000 ms when the remote key is unset.
            mainHandler.postDelayed(
                { onAutoGuide() },
                RemoteValues.getLong("2Gmk18i", 3000L)
            )
        }
    }


    fun startPulse(view: View?) {
        if (view == null) return
        if (pulseAnimation == null) {
            // Scales between 100% and 90% around the view's centre, taking 600 ms each way and
            // reversing forever, which gives a steady pulse.
            pulseAnimation = ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 600
                repeatMode = ScaleAnimation.REVERSE
                repeatCount = ScaleAnimation.INFINITE
            }
        }
        view.startAnimation(pulseAnimation)
    }
}
