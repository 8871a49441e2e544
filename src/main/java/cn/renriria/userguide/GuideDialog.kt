/*
 * Runs a full-screen guide step that either promotes an unlock with a looping animation and card,
 * or, when a template is already unlocked, shows a clickable preview that also advances on its own
 * after a delay. onCreate picks between the two layouts from TemplateUnlock, wires the click
 * handlers, fills the button and tip text from the retain config, starts background prefetching,
 * and marks GuideState as showing at step 1. Every click handler and the timeout end in
 * finishGuide, and the navigated flag lets it act only once. A back press either closes the guide
 * and resets GuideState, or, when VipGate blocks it, shakes the try button and then resumes the
 * pulse.
 */
package cn.renriria.userguide

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope

import bolts.Task

import com.filter.camera.lite.R.id
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.solvidor.xprojects.R

import remote.config.core.RemoteConfig
import remote.text.core.RemoteText

import app.base.lib.common.GlobalApp
import app.base.lib.common.state.GuideState
import app.base.lib.common.track.EventTracker
import app.base.lib.common.track.GuideTracker
import app.base.lib.common.vip.VipGate
import app.base.lib.common.vip.VipGoodsStore
import app.base.lib.ui.BaseActivity
import app.camera.core.feature.dl.ResourceDownloader
import app.camera.core.feature.entry.FeatureEntry
import app.camera.core.feature.entry.PreviewHandler
import app.camera.core.feature.entry.ResultHandler
import app.camera.core.feature.entry.ShareHandler
import app.camera.core.feature.retain.RetainConfig
import app.camera.core.launch.config.LaunchConfig
import app.camera.core.launch.unlock.TemplateUnlock

import renriria.CameraRouter
import renriria.LoopLottieView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideDialog : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_guide_dialog
    }
    /**
     * Set only when a back press closes the screen, so onDestroy skips the extra "close" event for
     * that exit.
     */
    private var backClosed = false
    /**
     * Snapshot of TemplateUnlock taken in onCreate; it picks the layout and decides whether
     * onResume schedules the timeout, while finishGuide rereads the live state.
     */
    private var unlocked = false
    /**
     * Set before the VipGate check, so after the first finishGuide call every later click or
     * timeout returns at once, even if the camera was not opened.
     */
    private var navigated = false

    /**
     * Main-thread handler that holds the delayed auto-timeout; onDestroy clears it.
     */
    private lateinit var mHandler: Handler
    /**
     * Created lazily and reused; shakeTryButton cancels it while the shake plays.
     */
    private var pulseAnimation: ScaleAnimation? = null

    override fun applyFullScreen() {
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            fullScreen(true)
            init()
        }
    }

    override fun onBackPressed() {
        EventTracker.reportClick("new_guide", action = "back")
        if (!VipGate.shouldBlockBack()) {
            backClosed = true
            GuideState.setShowing(false)
            // Step 0 undoes the setStep(1) made in onCreate.
            GuideState.setStep(0)
            super.onBackPressed()
        } else {
            shakeTryButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = Handler(mainLooper)
        unlocked = TemplateUnlock.isUnlocked()
        // Locked users get the promo card and animation; unlocked users get the clickable image
        // and the "unlocked" text instead.
        if (!unlocked) {
            findViewById<CardView>(id.cardView).visibility = View.VISIBLE
            findViewById<View>(id.baseView).visibility = View.VISIBLE
            findViewById<ImageView>(id.cardView1).visibility = View.INVISIBLE
            findViewById<LoopLottieView>(id.lottie_view)?.apply {
                setImageAssetsFolder("vip_i")
                setAnimation(R.raw.guide_lottie)
                setInterruptWaitTime(1500)
                if (!isAnimating) {
                    playAnimation()
                }
            }
        } else {
            findViewById<CardView>(id.cardView).visibility = View.INVISIBLE
            findViewById<View>(id.baseView).visibility = View.INVISIBLE
            findViewById<ImageView>(id.cardView1)?.apply {
                setOnClickListener { onImageClick(this@GuideDialog, it) }
            }
            findViewById<TextView>(id.tvTry).apply {
                text = RemoteText.getString("hPMboL0", "模版已解锁！看看效果")
            }
        }
        EventTracker.reportShow("new_guide")
        // The try button's listener is attached in both branches, unlike the image listener.
        findViewById<TextView>(id.tvTry).setOnClickListener { onTryClick(this, it) }
        findViewById<CardView>(id.cardView)?.apply {
            setOnClickListener { onCardClick(this@GuideDialog, it) }
        }
        startPulseOn(findViewById<TextView>(id.tvTry))
        // Refresh runs before the read so getRetainType sees the current values; a null result
        // leaves the layout's own texts.
        RetainConfig.RetainType.getInstance().refresh()
        RetainConfig.RetainType.getInstance().getRetainType()?.let { mRetainType ->
            val text = if(TextUtils.isEmpty(mRetainType.main_dialog_button)){
                GlobalApp.getGlobalContext().getText(R.string.guide_dialog_try)
            }else{
                mRetainType.main_dialog_button
            }
            // The button label is capped at 8 characters
            val title =  if (text.length > 8) {
                // For example, a 10-character label keeps characters 0 to 7, and an 8-character
                // one is left whole.
                val shortText = text.subSequence(0, 8).toString()
                shortText
            } else {
                text
            }
            findViewById<TextView>(id.tvTry).text = title
            findViewById<TextView>(id.tvTips).text = if(TextUtils.isEmpty(mRetainType.main_dialog_tips)){
                GlobalApp.getGlobalContext().getText(R.string.guide_dialog_tips)
            }else{
                mRetainType.main_dialog_tips
            }
        }

        // The prefetch runs on a bolts background thread and its result is not awaited.
        Task.callInBackground {
            prefetchDownloads()
        }
        preLoadGoodList()

        // Set last, after the views and listeners are ready.
        GuideState.setShowing(true)
        GuideState.setStep(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!backClosed) {
            EventTracker.reportClick("new_guide", action = "close")
        }
        // Drops the pending timeout so finishGuide is not called on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        pulseAnimation?.cancel()
        pulseAnimation = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume posts another timeout without removing the earlier one; only the first to
        // reach finishGuide acts, because of navigated.
        if (unlocked) {
            GuideTracker.onShow("guide_fourth", "", "")
            // Leave the guide on its own after a remotely configured delay
            mHandler.postDelayed({ onAutoTimeout(this) }, RemoteConfig.getLong("2Gmk18i", 3000L))
        }
    }

    /**
     * Loads the goods groups on the IO dispatcher; any exception is printed and dropped, and the
     * lifecycle scope cancels the work when the activity is destroyed.
     */
    private fun preLoadGoodList() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    VipGoodsStore.loadGoodsGroups()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops the pulse so it does not fight the shake, then restarts it when the shake ends.
     */
    private fun shakeTryButton() {
        pulseAnimation?.cancel()
        val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                startPulseOn(findViewById<TextView>(id.tvTry))
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        findViewById<TextView>(id.tvTry)?.startAnimation(animation)
    }

    private fun startPulseOn(view: View?) {
        if (view == null) return

        if (pulseAnimation == null) {
            // Scales from 100% to 90% around the view's centre for 600 ms, reverses and repeats
            // forever, so one full pulse takes 1.2 s.
            pulseAnimation = ScaleAnimation(
                1f, 0.9f,
                1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 600L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
        }
        view.startAnimation(pulseAnimation)
    }

    companion object {

        /**
         * Card, image and try clicks are all logged as "hand"; only the timeout logs "auto". Each
         * handler takes the activity as a parameter.
         */
        private fun onCardClick(self: GuideDialog, v: View) {
            GuideTracker.onClick("guide_fourth", null, null, null, null, null, "hand", null)
            self.finishGuide()
        }

        private fun onAutoTimeout(self: GuideDialog) {
            GuideTracker.onClick("guide_fourth", null, null, null, null, null, "auto", null)
            self.finishGuide()
        }

        private fun onImageClick(self: GuideDialog, v: View) {
            GuideTracker.onClick("guide_fourth", null, null, null, null, null, "hand", null)
            self.finishGuide()
        }

        private fun onTryClick(self: GuideDialog, v: View) {
            GuideTracker.onClick("guide_fourth", null, null, null, null, null, "hand", null)
            self.finishGuide()
        }

        private fun prefetchDownloads() {
            ResourceDownloader.getInstance().prefetch()
        }
    }

    private fun finishGuide() {
        if (navigated) return
        // The unlock is consumed only if it is still active now, not based on the onCreate
        // snapshot.
        if (TemplateUnlock.isUnlocked()) {
            TemplateUnlock.consume()
        }
        navigated = true
        EventTracker.reportClick("new_guide", action = "try")
        // If VipGate refuses, the method returns without finishing, and the screen stays open with
        // every handler now inert.
        if (!VipGate.canLaunchCamera()) {
            return
        }
        // Opens the camera straight into the "cutout" feature with the album skipped and direct
        // capture on, tagged as coming from the guide.
        CameraRouter.open(this, LaunchConfig.Builder().apply {
            setSkipAlbum(true)
            setDirectCapture(true)
            setFeature(FeatureEntry("cutout"))
            setFrom("new_guide")
            setFromGuide(true)
            setPreviewHandler(PreviewHandler())
            setResultHandler(ResultHandler())
            setShareHandler(ShareHandler())
            setEntryType(4)
        }.build())
        // Closes the guide only after the camera route has been started.
        finish()
    }
}
