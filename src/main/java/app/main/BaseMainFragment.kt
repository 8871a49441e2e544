/*
 * Home fragment that turns launch entry tags (shortcut, notification, lock screen) into screen
 * launches, preloads ads, starts push and polling services, and runs the new-user guide flow. The
 * tag fields are read once, inside a background coroutine launched from onViewCreated, so they
 * must hold their values before the view is created to take effect. onStart stamps pageStartTime
 * and onStop reports the visible duration from it. onResume forwards to the PromoFlowController
 * built in onViewCreated, unless the new-user guide dialog is queued first. onDestroy raises
 * static flags on other screens and detaches the ad session listener.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.business.home.NewcomerGuideDialog
import com.filter.camera.common.pref.CommonSharedPrefs
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager
import com.bramerel.edit.free.CameraApp
import com.bramerel.edit.free.db.TemplateDatabase
import com.bramerel.edit.free.template.RecommendPlayListActivity
import com.solvidor.xprojects.R
import core.base.app.NewUserManager
import app.ads.core.session.AdListener
import app.ads.core.session.AdSession as AdController
import core.base.app.ad.NativeAdController
import core.base.app.ad.config.AdConfigManager
import core.base.app.ad.config.NativeAdLoader
import core.base.app.ad.tool.AdPreloader
import app.main.base.module.ads.record.DateUtil
import core.base.app.config.RemoteConfig
import app.camera.core.main.router.DeepLinkNavigator
import core.base.app.link.state.LinkState
import camera.app.base.module.push.notice.NotificationHelper
import core.base.app.push.sdk.init.PushInitializer
import core.base.app.stat.NoticeReporter
import core.base.app.stat.PropertyReporter
import core.base.app.stat.StatReporter
import core.base.app.util.AppStatus
import core.base.app.util.CacheUtils
import core.base.app.util.SplashFlag
import core.base.app.util.StartupReporter
import core.base.clean.CleanupHelper
import core.base.ui.dialog.DialogQueue
import core.base.ui.web.WebPageLauncher
import app.editor.feature.fusion.FaceFusionFragment
import core.feature.home.cutout.CutoutAdPreloader
import app.home.feature.impl.misc.UrlResultListener
import app.home.feature.impl.misc.AdOverlayController
import app.home.feature.impl.misc.FeedNativeAdController
import app.home.feature.impl.misc.OverlayAdLoader
import core.feature.home.dialog.VipTryDialog
import core.feature.home.presenter.PromoFlowController
import core.feature.home.view.HomeView
import app.gallery.core.media.model.AdConfig
import core.stats.sdk.api.ActiveReporter
import core.stats.sdk.api.polling.PollingSwitch
import core.stats.sdk.api.sync.RemoteSync
import core.wallpaper.VideoWallpaperService
import java.lang.reflect.Modifier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import jalrito.wslo.deassof.Api
import sdk.collect.provider.IdManager
import renriria.CameraActivity
import renriria.MediaSelectActivity
import renriria.SettingsActivity
import renriria.UnloadActivity
import renriria.UnlockGuideActivity
import renriria.WebActivity

/**
 * 主页 Fragment。
 */
open class BaseMainFragment : Fragment(), HomeView {
    /**
     * Set in onStart and subtracted in onStop, e.g. a start at 10,000 ms and a stop at 25,000 ms
     * reports a duration of 15,000.
     */
    var pageStartTime: Long = 0L
    /**
     * Only cleared here, in onDestroy, where its listener is removed before the reference is
     * dropped.
     */
    var adController: AdController<AdListener, *>? = null
    /**
     * Routed by handleNotification when onViewCreated runs; null means no notification entry.
     */
    var notificationTag: String? = null
    /**
     * Routed by handleLocker, but only while the fragment has an activity.
     */
    var lockerType: String? = null
    /**
     * Created in initPromoFlow with this fragment as its view; onResume forwards to it.
     */
    var promoFlowController: PromoFlowController? = null
    var shortcutTag: String? = null

    /**
     * An empty tag does nothing and logs nothing. A non-empty tag that matches no branch still
     * logs "shortcut", with a null source.
     */
    fun handleShortcut(context: Context, shortcutTag: String) {
        if (shortcutTag.isNotEmpty()) {
            var source: String? = null
            when (shortcutTag) {
                "shortCleanup" -> {
                    // Runs the cleanup helper and then clears caches before wiping the
                    // template-use records.
                    CleanupHelper.start(context, "0", R.layout.ta)
                    CacheUtils.clear(context, true)
                    // Any exception from the database wipe is swallowed, so the shortcut stat is
                    // still logged.
                    try {
                        TemplateDatabase.Companion().getDatabase(CameraApp.getInstance()).templateUseDao().deleteAll()
                    } catch (e: Exception) {
                    }
                    source = "clear"
                }
                "shortcutComplaints" -> {
                    val intent = Intent(context, WebActivity::class.java)
                    // NEW_TASK lets the web screen start from the non-activity context passed in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("extra_title", getString(R.string.o4))
                    intent.putExtra("extra_url", RemoteConfig.getFeedbackUrl())
                    startActivity(intent)
                    source = "feedback"
                }
                "shortcutCamera" -> {
                    CameraActivity.start(context, "home", true, false)
                    source = "camera"
                }
                "shortcutCutout" -> {
                    toCutout()
                    source = "cutout"
                }
                "shortUninstall" -> {
                    startActivity(Intent(context, UnloadActivity::class.java))
                    source = "unload"
                }
                "shortNewCartoonFace" -> {
                    // The same link is passed as both the target and the third argument.
                    DeepLinkNavigator.navigate(
                        "xapplink://app.example/function_play?function=cartoon_face_two_dimensional&shortcut_freead=1",
                        context,
                        "xapplink://app.example/function_play?function=cartoon_face_two_dimensional&shortcut_freead=1"
                    )
                    source = "cartoon_new"
                }
            }
            StatReporter.logAction("shortcut", null, null, source)
        }
    }

    /**
     * Fires four preload requests with fixed ids; nothing here waits for their results.
     */
    fun preloadAds(context: Context) {
        NativeAdController.preload(94)
        NativeAdController.preload(100)
        NativeAdLoader.load(context, 72)
        CutoutAdPreloader.preload(context, 4)
    }

    /**
     * Acts only when the expiry time falls on the same day as now and the fragment is attached;
     * otherwise nothing is shown.
     */
    override fun onVipExpire(time: Long) {
        if (DateUtil.isSameDay(time, System.currentTimeMillis())) {
            val activity = activity
            if (activity != null) {
                val title = RemoteConfig.getVipTryPayTitle()
                val content = RemoteConfig.getGetVipTryPayContent()
                val dialog = VipTryDialog(activity, title, content, R.mipmap.a)
                dialog.setListener(object : VipTryDialog.Listener {
                    override fun onShow() {
                        // The preference flag is written when the dialog is shown, not when it is
                        // confirmed.
                        CommonSharedPrefs.writeBoolean("cycle_pay_data_sp_file_name", Api.getContext(), "cycle_pay_data_sp_key", true)
                        StatReporter.logShow("\u8bd5\u7528\u5230\u671f\u63d0\u9192\u5f39\u7a97\u5c55\u793a")
                    }

                    // Closing and clicking have no effect in this listener.
                    override fun onClose(confirmed: Boolean) {}

                    override fun onClick() {}
                })
                dialog.show()
            }
        }
    }

    /**
     * The view is attached before the controller is stored, so onResume never forwards to an
     * unattached controller.
     */
    fun initPromoFlow() {
        val controller = PromoFlowController()
        controller.attachView(this)
        promoFlowController = controller
    }

    /**
     * Each branch except "operate" logs "notification_edit" with the tag as the last argument.
     * "bar" only logs, and an unknown tag does nothing.
     */
    fun handleNotification(context: Context, notificationTag: String) {
        when (notificationTag) {
            "camera" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "camera")
                CameraActivity.start(context, "bar", true, false)
            }
            "cutout" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "cutout")
                toCutout()
            }
            "operate" -> {
                // "operate" takes its title and URL from the host activity's intent, not from the
                // tag; with no intent or no URL, nothing beyond the report happens.
                val intent = (activity as Activity?)?.intent
                if (intent != null) {
                    NoticeReporter.report("notification_notice", "click", intent.getStringExtra("extra_title"), "operate")
                    val url = intent.getStringExtra("extra_url")
                    if (url != null) {
                        // URLs with the "xapplink" prefix go through the deep-link navigator; any
                        // other URL opens through WebPageLauncher.
                        if (url.startsWith("xapplink")) {
                            DeepLinkNavigator.navigate(url, context, "sys_notify")
                        } else {
                            WebPageLauncher.open(context, "", url)
                        }
                    }
                }
            }
            "ai_face" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "ai_face")
                RecommendPlayListActivity.startActivity(context)
            }
            "photo_edit" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "photo_edit")
                DeepLinkNavigator.navigate("xapplink://app.example/select_photo?EnableCameraIcon=true&EDIT_MODE=1", context, "sys_notify")
            }
            "bar" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "bar")
            }
            "setup" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "setup")
                startActivity(Intent(context, SettingsActivity::class.java))
            }
            "collage" -> {
                StatReporter.logNotify("notification_edit", null, null, null, null, null, null, null, null, null, "collage")
                DeepLinkNavigator.navigate("xapplink://app.example/collage", context, "sys_notify")
            }
        }
    }

    /**
     * Returns silently when detached. fromSource becomes the config title and defaults to "cutout"
     * for the shortcut and notification callers.
     */
    fun toCutout(fromSource: String = "cutout") {
        val activity = activity ?: return
        val builder = AdConfig.Builder()
        builder.setSkippable(true)
        builder.setAutoRefresh(true)
        builder.setFormat(UrlResultListener("cutout", false))
        builder.setTitle(fromSource)
        builder.setClickable(true)
        builder.setState(AdOverlayController())
        builder.setListener(FeedNativeAdController())
        builder.setFiller(OverlayAdLoader())
        builder.setMaxHeight(4)
        // Opens media selection with the built config.
        MediaSelectActivity.launcher.start(activity, builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // These static flags and the splash skip stay set after this fragment is gone.
        CameraActivity.mainDestroyed = true
        FaceFusionFragment.mainDestroyed = true
        SplashFlag.setSkip(true)
        // The listener is cleared first so the ad session stops calling back into this destroyed
        // fragment.
        adController?.setListener(null)
        adController = null
    }

    /**
     * Reports activity on every resume. When a new user still needs the guide, the dialog is
     * queued and the method returns early, so promoFlowController.onResume is skipped that time.
     */
    override fun onResume() {
        super.onResume()
        ActiveReporter.report()
        if (NewUserManager.isNewUser() == true) {
            if (NewUserManager.shouldShowGuide()) {
                activity?.let { act ->
                    // 新手引导弹窗确认后展示引导广告，结束后进入解锁引导页
                    DialogQueue.enqueue(NewcomerGuideDialog(act) {
                        // Confirming the dialog shows a rewarded ad; its completion opens the
                        // unlock guide and marks the guide handled.
                        NewcomerGuideAdsManager.INSTANCE.showExperienceNewcomerBenefitsRewardedAd(act) {
                            act.startActivity(Intent(act, UnlockGuideActivity::class.java))
                            NewUserManager.setGuideHandled(true)
                        }
                    })
                }
                return
            }
            // The skip path marks the guide unhandled, resets the ad manager and notifies
            // NewUserManager when a context exists.
            if (NewUserManager.canSkipGuide() && NewUserManager.isNewUser() == true) {
                NewUserManager.setGuideHandled(false)
                NewcomerGuideAdsManager.INSTANCE.reset()
                context?.let { NewUserManager.onGuideSkipped(it) }
            }
        }
        promoFlowController?.onResume()
    }

    /**
     * Refreshes and clears ids, starts the wallpaper service and runs the notification check on
     * the main looper before stamping the start time.
     */
    override fun onStart() {
        super.onStart()
        IdManager.refresh()
        IdManager.clearCache()
        VideoWallpaperService.start()
        NotificationHelper.getInstance().checkAndRun(android.os.Looper.getMainLooper())
        pageStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Uses the start time from the most recent onStart.
        StatReporter.logShow("home_page", null,
            duration = System.currentTimeMillis() - pageStartTime)
    }

    /**
     * Subclasses that override this must call super, or tag routing, promo setup and
     * NewUserManager.init are all skipped.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports whether TelephonyManager.getDeviceId is still a native method
        PropertyReporter.setProperty("needle", if ((TelephonyManager::class.java.getMethod("getDeviceId").modifiers and Modifier.NATIVE) != 0) "1" else "0", "1")
        // Clears the pending link state before any entry routing runs.
        LinkState.pending = false
        // Called on each view creation, so a recreated view gets a new controller.
        initPromoFlow()

        // Runs on the IO dispatcher in a fixed order: entry tags are routed first, then preloads,
        // remote sync, optional ad preload, push init, the ready flag and the polling settings.
        GlobalScope.launch(Dispatchers.IO) {
            // Shortcut, notification and lock-screen entries
            shortcutTag?.let { handleShortcut(view.context, it) }
            // A shortcut and a notification tag can both be routed when both are set.
            notificationTag?.let { handleNotification(view.context, it) }
            // Uses the fragment's activity at the moment the coroutine reaches this line; when
            // detached, the locker tag is dropped.
            lockerType?.let { t -> activity?.let { act -> handleLocker(act, t) } }

            preloadAds(view.context)
            RemoteSync.fetch()
            if (AdConfigManager.getInstance().isPreloadEnabled()) {
                AdPreloader.preload()
            }
            PushInitializer.init()
            // Marked ready only after push initialisation has returned.
            AppStatus.getInstance().setReady(true)
            PollingSwitch.setEnabled(RemoteConfig.isPollingEnabled())
            PollingSwitch.setConfig(RemoteConfig.getPollingConfig())
            StartupReporter.report(view.context)
            if (shortcutTag == null) {
                notificationTag
            }
        }

        // Runs on the calling thread right after the launch, so it does not wait for the
        // coroutine.
        context?.let { NewUserManager.init(it) }
    }

    /**
     * "camera", "album" and "setting" do nothing. The two wallpaper tags call open hooks that are
     * empty here. "more_lock" and "camera_lock" open a screen and set the splash skip flag.
     */
    fun handleLocker(activity: Activity, lockerTag: String) {
        when (lockerTag) {
            "wallpaper_lock" -> onWallpaperLockClicked()
            "camera", "album", "setting" -> {}
            "wallpaper" -> onWallpaperClicked()
            "more_lock" -> {
                RecommendPlayListActivity.startActivity(activity)
                SplashFlag.setSkip(true)
            }
            "camera_lock" -> {
                CameraActivity.start(activity, "camera_lock", true, false)
                SplashFlag.setSkip(true)
            }
        }
    }

    /**
     * Returns the fragment's context, which is null when it is not attached.
     */
    override val hostContext: android.content.Context?
        get() = super.getContext()

    /**
     * The HomeView loading and data callbacks below are empty in this class.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Called by handleLocker for "wallpaper_lock"; subclasses supply the behaviour.
     */
    open fun onWallpaperLockClicked() {}

    /**
     * No-op in this class.
     */
    fun onTagChanged(tag: String?) {}

    override fun onDataLoaded() {}

    override fun showError(message: String) {}

    override fun onDataEmpty() {}

    /**
     * Called by handleLocker for "wallpaper"; empty unless a subclass overrides it.
     */
    open fun onWallpaperClicked() {}

    /**
     * Empty in this class.
     */
    override fun onRefreshFinished() {}
}
