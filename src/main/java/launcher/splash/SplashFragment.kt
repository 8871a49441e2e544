/*
 * Runs a splash screen that, after privacy consent, animates a progress bar from 0 to 100 while it
 * queries install attribution and, for an UNNATURAL result, loads a splash ad. The view model's
 * state events decide whether loading starts at once or the privacy dialog is shown first. Two
 * paths meet in logEvent: the attribution callback and the animator's final frame. logEvent uses
 * loadingFinished and attributionResult to pick its next step: request an ad, end the bar early,
 * or save the attribution and post the done flag. splashState holds the ad load outcome, so the
 * final frame knows whether to show the ad or cancel the load.
 */
package launcher.splash

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.NotchUtils
import com.solvidor.xprojects.R
import core.ads.sdk.request.model.AdRequest
import core.ads.sdk.slot.model.AdSlot
import sdk.collect.provider.IdManager
import jalrito.wslo.deassof.Api
import jalrito.wslo.deassof.sajajailo.EventLogger
import app.business.home.entry.viewmodel.SplashViewModel
import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent
import soldenor.oflfjased.deassof.mimerel.gameplay.FeatureFlags
import feature.shared.base.tools.config.RemoteConfig
import feature.shared.base.tools.tracking.Tracker
import feature.promotion.engine.runtime.host.ResumeHandler
import feature.promotion.engine.runtime.host.loader.PromotionLoader
import feature.sdk.setup.startup.SdkInitializer
import app.privacy.PrivacyDialog
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class SplashFragment : Fragment() {

    private var adContainer: ViewGroup? = null
    private var splashContainer: FrameLayout? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Created on first use; this one controller loads, shows, cancels and preloads ads, and it
     * also supplies the progress duration.
     */
    private val splashController: SplashAdController by lazy { AdHolder() }

    /**
     * Stores the result before calling logEvent, because logEvent reads attributionResult to
     * choose its branch; the same lambda instance is passed to query and to removeListener.
     */
    private val attributionCallback: (AttributionManager.AttributionResult) -> Unit = { result ->
        attributionResult.set(result)
        AttributionNotifier.subscribe(result)
        logEvent("AttributionQueryEnd")
    }

    private var viewModel: SplashViewModel? = null

    /**
     * Null until requestAd runs; it is TimeoutState while the load is pending, then Ready or
     * FailedState once a load callback runs.
     */
    private val splashState = AtomicReference<SplashState?>()
    private var progressAnimator: ValueAnimator? = null

    /**
     * Set to true once, on the bar's final frame, and never reset; logEvent switches between its
     * two halves on this flag.
     */
    private val loadingFinished = AtomicBoolean(false)
    private val attributionResult = AtomicReference<AttributionManager.AttributionResult?>()

    /**
     * Built on first access, so an activity must be attached then; agreeing saves consent, sets up
     * the SDK and starts loading, while refusing finishes the activity.
     */
    private val privacyDialog: PrivacyDialog by lazy {
        val context = requireActivity()
        PrivacyDialog.Builder.createBuilder().build(context, {
            PrivacyConsent.saveAgreed(Api.getContext())
            SdkInitializer.setup(Api.getContext())
            EventLogger.logEventTwo()
            startLoading()
            Tracker.trackAction(
                "privacy_dialog", null, null, "first", null, null,
                "dialog", null, null, "agree"
            )
        }, {
            EventLogger.logEventThree()
            requireActivity().finish()
            Tracker.trackAction(
                "privacy_dialog", null, null, "second", null, null,
                "dialog", null, null, "refuse2"
            )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.`as`, container, false)
    }

    override fun onDestroyView() {
        // The listener is removed before the animator is nulled, so a late attribution result
        // can't reach logEvent, whose NATURAL path calls requireNotNull(progressAnimator).
        AttributionManager.removeListener(attributionCallback)
        splashController.cancel()
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        ResumeHandler.handle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        splashContainer = view.findViewById(R.id.aqd)
        adContainer = view.findViewById(R.id.al8)
        progressBar = view.findViewById(R.id.ado)
        progressText = view.findViewById(R.id.afy)

        // Runs after the views are looked up, because event 1 calls startLoading, which uses them.
        observeViewModel(view)

        Tracker.track("splash_screen")
    }

    private fun observeViewModel(view: View) {
        // Event 1 goes straight to loading, and 2 shows the consent dialog first; any other value
        // is ignored.
        viewModel?.stateLiveData?.observe(viewLifecycleOwner) { event ->
            when (event) {
                1 -> startLoading()
                2 -> showPrivacyDialog()
            }
        }
        activity?.let { viewModel?.start(it) }
    }

    private fun startLoading() {
        IdManager.reset()
        activity?.let {
            // Posted to the view's queue, so the notch check runs later on the main thread, not
            // during this call.
            adContainer?.post {
                FeatureFlags.setEnabled(NotchUtils.hasNotchScreen(it))
            }
            // The announcement image is warmed into Glide's disk cache only when consent is stored
            // and remote config allows it; an empty URL skips it.
            if (PrivacyConsent.isPrivacyAgreedStored(it) && RemoteConfig.isPreloadEnabled()) {
                val url = RemoteConfig.getAnnouncement()
                if (url.isNotEmpty()) {
                    Glide.with(it.application)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload()
                }
            }
        }

        // Animations start before the attribution query so that progressAnimator exists by the
        // time the callback's logEvent may call end() on it.
        startAnimations()
        AttributionManager.query(
            Api.getContext(),
            attributionCallback
        )

        // Promotions are requested on every load, whatever the attribution.
        showBackupAd()
    }

    private fun postLoadedFlag() {
        viewModel?.privacyStatus?.postValue(true)
    }

    private fun showPrivacyDialog() {
        with(privacyDialog) {
            // The dialog is a single lazy instance, so this guard stops a second event 2 from
            // showing it twice.
            if (isShowing) return
            setDismissListener {
                EventLogger.logEventOne()
                Tracker.track("privacy_dialog", null, "first", null, null, "dialog")
            }
            show()
        }
    }

    private fun requestAd() {
        // Marks the load as pending; if the bar reaches 100 while this is still set, the final
        // frame cancels the load as a timeout.
        splashState.set(TimeoutState)

        // First ever launch gives FIRST and also sets the launched flag; a later request with the
        // flag unset gives COLD; once the flag is true, every request gives HOT.
        val launchType = when {
            AppLaunchState.isFirstLaunch() -> {
                AppLaunchState.markFirstLaunch()
                AppLaunchState.launchedFlag().compareAndSet(false, true)
                LaunchType.FIRST
            }
            !AppLaunchState.launchedFlag().get() -> {
                AppLaunchState.launchedFlag().compareAndSet(false, true)
                LaunchType.COLD
            }
            else -> LaunchType.HOT
        }

        // Either callback ends the animator at once, so the bar jumps to 100 and the final-frame
        // branch runs with the new state instead of waiting out the full duration.
        splashController.load(
            launchType,
            {
                splashState.set(Ready(it))
                requireNotNull(progressAnimator).end()
            },
            {
                splashState.set(FailedState)
                requireNotNull(progressAnimator).end()
            }
        )
    }

    private fun showBackupAd() {
        val activity = this.activity ?: return
        PromotionLoader.showPromotions(activity)
    }

    private fun startAnimations() {
        startProgressAnimation()
        fadeView(titleView, 0f, 1f, 1500)
        fadeView(subtitleView, 0f, 1f, 1500)
    }

    private fun startProgressAnimation() {
        // The bar's total time comes from the controller, so ad timing and the progress display
        // share one value.
        val duration = splashController.getDurationMs()
        progressBar?.apply {
            max = 100
            progress = 0
            visibility = View.VISIBLE
        }
        ValueAnimator.ofInt(0, 100).apply {
            progressAnimator = this
            this.duration = duration
            // Each frame writes the value to both the bar and the label; for example, 42 shows as
            // "42%".
            addUpdateListener {
                progressBar?.progress = it.animatedValue as Int
                progressText?.text = "${it.animatedValue}%"

                // Runs on the last frame, including the one that end() produces when a load
                // callback or the NATURAL path cuts the bar short.
                if (it.animatedValue as Int >= 100) {
                    loadingFinished.compareAndSet(false, true)
                    // Both attribution branches handle each state the same way: TimeoutState
                    // cancels the load, and Ready swaps adContainer for splashContainer and shows
                    // the ad. Every path ends in logEvent, which now takes its finished half.
                    when (attributionResult.get()) {
                        AttributionManager.AttributionResult.UNNATURAL -> {
                            when (val state = splashState.get()) {
                                TimeoutState -> {
                                    splashController.cancel()
                                    logEvent("LoadingEndDueToTimeoutWithUnnatural")
                                }
                                FailedState -> {
                                    logEvent("LoadingEndDueToFailedToLoadAdWithUnnatural")
                                }
                                is Ready -> {
                                    adContainer?.visibility = View.GONE
                                    splashContainer?.visibility = View.VISIBLE

                                    splashController.showInto(
                                        splashContainer ?: throw IllegalArgumentException("mSplashContainer is null."),
                                        state.ad
                                    ) {
                                        logEvent("OnPostAdShowWithUnnatural")
                                    }
                                }
                                null -> {
                                    logEvent("NoSplashAdWithUnnatural")
                                }
                            }
                        }
                        AttributionManager.AttributionResult.NATURAL -> {
                            when (val state = splashState.get()) {
                                TimeoutState -> {
                                    splashController.cancel()
                                    logEvent("LoadingEndDueToTimeoutWithNatural")
                                }
                                FailedState -> {
                                    logEvent("LoadingEndDueToFailedToLoadAdWithNatural")
                                }
                                is Ready -> {
                                    adContainer?.visibility = View.GONE
                                    splashContainer?.visibility = View.VISIBLE

                                    splashController.showInto(
                                        splashContainer ?: throw IllegalArgumentException("mSplashContainer is null."),
                                        state.ad
                                    ) {
                                        logEvent("OnPostAdShowWithNatural")
                                    }
                                }
                                null -> {
                                    logEvent("NoSplashAdWithNatural")
                                }
                            }
                        }
                        // Attribution is still unknown when the bar finishes; logEvent then drops
                        // the listener and records NATURAL.
                        null -> logEvent("LoadingEndDueToTimeoutWithAttrNotEnd")
                    }
                }
            }
            start()
        }
    }

    private fun fadeView(view: View?, startAlpha: Float, endAlpha: Float, duration: Long) {
        // A view that is already visible is left alone, so repeated calls don't restart its fade.
        if (view?.visibility == View.VISIBLE) return
        view?.visibility = View.VISIBLE
        val anim = AlphaAnimation(startAlpha, endAlpha).apply {
            this.duration = duration
        }
        view?.startAnimation(anim)
    }

    // Advances the splash flow depending on loading and attribution state; the event name itself is not used.
    private fun logEvent(event: String) {
        // After the bar finishes, every branch saves an attribution and posts true to
        // privacyStatus through postLoadedFlag.
        if (loadingFinished.get()) {
            when (attributionResult.get()) {
                AttributionManager.AttributionResult.UNNATURAL -> {
                    AttributionManager.saveAttribution(Api.getContext(), AttributionManager.AttributionResult.UNNATURAL)
                    // Only the UNNATURAL path preloads an ad, as HOT, ready for a later launch.
                    splashController.preload(LaunchType.HOT)
                    postLoadedFlag()
                }
                AttributionManager.AttributionResult.NATURAL -> {
                    AttributionManager.saveAttribution(Api.getContext(), AttributionManager.AttributionResult.NATURAL)
                    postLoadedFlag()
                }
                null -> {
                    // No result arrived in time, so the listener is removed; otherwise a late
                    // callback would run logEvent again and save a second attribution.
                    AttributionManager.removeListener(attributionCallback)
                    AttributionManager.saveAttribution(Api.getContext(), AttributionManager.AttributionResult.NATURAL)
                    postLoadedFlag()
                }
            }
        } else {
            // Before the bar finishes, NATURAL ends the bar at once without requesting an ad,
            // UNNATURAL starts the ad request, and a null result waits for the final frame.
            when (attributionResult.get()) {
                AttributionManager.AttributionResult.NATURAL -> {
                    AttributionManager.saveAttribution(Api.getContext(), AttributionManager.AttributionResult.NATURAL)
                    requireNotNull(progressAnimator).end()
                }
                AttributionManager.AttributionResult.UNNATURAL -> {
                    AttributionManager.saveAttribution(Api.getContext(), AttributionManager.AttributionResult.UNNATURAL)
                    requestAd()
                }
                null -> {}
            }
        }
    }

    /**
     * Null in splashState means no request was made; the three states cover pending, loaded and
     * failed.
     */
    sealed interface SplashState
    data class Ready(val ad: AdSlot<AdRequest>) : SplashState
    object FailedState : SplashState
    object TimeoutState : SplashState
}
