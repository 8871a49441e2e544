/*
 * Presenter for the completion page that builds share target lists, routes share and wallpaper
 * clicks, unlocks and saves the watermark-free image, loads the content feed with one native ad
 * slot, and reports stats through Tracker. setImagePaths must run before saveImage or sharing, so
 * the watermarked and watermark-free paths are known. Once watermarkUnlocked is set,
 * resolveImagePath switches to savedImagePath. onPageShown creates feedController before loadFeed,
 * because insertAdItem reads it. The presenter registers on BusHelper in init and unregisters in
 * release.
 */
package com.filter.camera.lite.launch.presenter.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import app.base.common.util.support.DeviceInfo
import app.base.common.widget.DimenUtils
import com.filter.camera.base.mvp.impl.BasePresenter
import app.startup.sdk.init.AppLauncher as TotalControl
import com.filter.camera.lite.ad.AdCache
import app.client.core.ads.manager.AdConfig
import app.base.core.module.ads.AdLoader as AdPlacement
import app.client.core.ads.manager.InterstitialAdManager
import app.client.core.ads.manager.NativeAdLoader
import app.main.base.module.ads.bean.NativeAdBean as NativeAdData
import com.filter.camera.lite.ad.tag.AdTags
import app.cache.core.store.ImageCache
import app.client.base.core.config.FeatureFlags as AppConfig
import app.ui.home.main.feed.bean.FeedBean as ListItem
import app.main.core.ui.edit.watermark.list.FontNameHelper
import com.filter.camera.lite.gameplay.BusHelper
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets
import com.filter.camera.lite.gameplay.StoragePermission
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import soldenor.oflfjased.deassof.mimerel.launch.ViewMode as AppLaunchState
import com.filter.camera.lite.launch.data.FeedLoader
import com.filter.camera.lite.launch.presenter.FeedActions
import app.feature.core.editor.result.view.ResultView as FeedPageView
import com.filter.camera.lite.launch.helper.WallpaperHelper as WallpaperSetter
import sdk.core.common.network.api.LoadException
import com.filter.camera.lite.share.ShareIntents
import app.lib.base.widget.share.pick.PickShareAppInfo as ShareAppInfo
import app.client.core.feature.share.adapter.ShareAppAdapter as ShareListView
import com.filter.camera.lite.stats.Tracker
import com.solvidor.xprojects.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import sdk.ads.core.callback.error.AdError
import jalrito.wslo.deassof.Api
import lib.ad.base.api.NativeAd as AdItem
import org.greenrobot.eventbus.Subscribe as BusSubscribe
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher
import java.io.File

/**
 * 完成页 Presenter，管理分享、源内容流展示、原图保存等业务逻辑。
 * - 构造分享目标列表
 * - 加载广告/源内容流
 * - 保存无水印图片到本地
 * - 处理壁纸设置
 */
class CompletePagePresenter : BasePresenter(), FeedActions,
	ShareListView.ShareAppListener, BusHelper.PermissionCallback
{

	/* ===================================================================
	 *  字段区
	 * =================================================================== */

	/** 原生广告加载器，负责在源内容流中插入广告 */
	var feedController: NativeAdLoader? = null

	// Re-read on every access, so it is null once the view is gone or is not a FeedPageView;
	// methods therefore re-check it instead of caching it.
	private val hostView get() = currentView() as? FeedPageView

	var wallpaperSetter: WallpaperSetter? = null

	/** 激励视频广告管理器 */
	var adWrapper: InterstitialAdManager? = null

	/** 无水印图片的缓存路径，保存图片时作为源文件 */
	var noWatermarkPath: String? = null

	/** 保存到本地后的图片路径 */
	var savedImagePath: String? = null

	// Server time from the last valid feed page; reloads pass it as the offset, while the first
	// load always uses 0.
	var cacheTime: Long = 0L
	@JvmField
	var premium: Boolean = false
	// Set in onResume and subtracted in reportPageDuration; if onResume never ran it stays 0 and
	// the reported duration becomes time since boot.
	var resumedAt: Long = 0

	/** 源内容信息，用于统计上报 */
	private var contentInfo: DeviceInfo? = null

	/** 带水印的图片路径 */
	var pagePath: String? = null

	/**
	 * 用户是否已去除水印，true 表示已去除水印状态。
	 */
	@JvmField
	var watermarkUnlocked: Boolean = false

	/* ===================================================================
	 *  初始化
	 * =================================================================== */

	init {
		val ctrl = FontNameHelper.getInstance()
		// Falls back to false when the FontNameHelper instance is null; setPremiumFlag can change
		// it later.
		premium = ctrl?.premium ?: false
		wallpaperSetter = WallpaperSetter()
		// Paired with BusHelper.unregister in release; without that call the bus would keep this
		// presenter reachable.
		BusHelper.register(this)
	}

	/* ===================================================================
	 *  生命周期
	 * =================================================================== */

	/**
	 * 页面可见：记录停留时间起点，恢复广告加载器。
	 */
	fun onResume() {
		// elapsedRealtime is monotonic, so wall-clock changes do not distort the duration.
		resumedAt = SystemClock.elapsedRealtime()
		feedController?.resume()
	}

	/**
	 * 页面不可见：暂停广告加载器。
	 */
	fun onPause() {
		feedController?.pause()
	}

	/**
	 * 上报页面停留时长。
	 */
	fun reportPageDuration() {
		// Example: resumed at 10000 ms and reported at 25000 ms gives a duration of 15000.
		Tracker.logPageEvent("done_page_duration", null, null, null, null, null,
			SystemClock.elapsedRealtime() - resumedAt)
	}

	/**
	 * 页面销毁：释放广告加载器、壁纸设置器并取消总线注册。
	 */
	override fun release() {
		super.release()
		// Releases the ad loader and wallpaper setter before clearing the shared ImageCache;
		// wallpaperSetter is then null, so hasNativeAd returns false afterwards.
		feedController?.release()
		wallpaperSetter?.release()
		wallpaperSetter = null
		BusHelper.unregister(this)
		ImageCache.getInstance().clear()
	}

	/* ===================================================================
	 *  分享
	 * =================================================================== */

	/**
	 * 构造分享目标列表。
	 *
	 * 若图片可设为壁纸，首项为「设为壁纸」，其后为已安装的分享目标。
	 *
	 * @return 待展示给用户的全部分享目标条目
	 */
	fun buildTargets(): List<ShareAppInfo> {
		val list = ShareTargets.getInstance().getShareTargets()
		val result: MutableList<ShareAppInfo> = ArrayList()
		// The wallpaper entry is prepended only when the wallpaper setter judges the current image
		// large enough.
		if (hasNativeAd()) {
			val wallpaperItem = ShareAppInfo()
			wallpaperItem.appName = hostView?.hostContext?.getString(R.string.set_as_wallpaper)
			wallpaperItem.appId = R.drawable.ic_set_wallpaper
			// isSystemApp is the flag onItemClick uses to route this entry to wallpaper settings
			// instead of sharing.
			wallpaperItem.isSystemApp = true
			result.add(wallpaperItem)
		}

		if (!list.isNullOrEmpty()) {
			result.addAll(list)
		}
		return result
	}

	/**
	 * 构造分享目标列表，并为微信、朋友圈、QQ 设置专用文案和图标，去掉微信收藏项。
	 */
	fun buildSocialTargets(): List<ShareAppInfo> {
		val list = ShareTargets.getInstance().getShareTargets()
		val result: MutableList<ShareAppInfo> = ArrayList()
		// Edits the shared list in place: one launcher of the first package is removed through the
		// iterator, its timeline launcher and its other launchers get their own label and icon,
		// and the second package is relabelled.
		if (list != null) {
			val iterator = list.iterator()
			while (iterator.hasNext()) {
				val info = iterator.next()
				if ("com.tencent.mm" == info.packageName) {
					if ("com.tencent.mm.ui.tools.AddFavoriteUI" == info.launcherName) {
						// Removing through the iterator avoids a ConcurrentModificationException
						// while looping.
						iterator.remove()
						continue
					}
					if ("com.tencent.mm.ui.tools.ShareToTimeLineUI" == info.launcherName) {
						info.appName = hostView?.hostContext?.getString(R.string.share_wechat_moments)
						info.appId = R.drawable.ic_share_wechat_moments
						continue
					}
					info.appName = hostView?.hostContext?.getString(R.string.share_wechat)
					info.appId = R.drawable.ic_share_wechat
					continue
				}
				if ("com.tencent.mobileqq" == info.packageName) {
					info.appName = hostView?.hostContext?.getString(R.string.share_qq)
					info.appId = R.drawable.ic_share_qq
				}
			}
		}
		if (!list.isNullOrEmpty()) {
			result.addAll(list)
		}
		return result
	}

	fun hasNativeAd(): Boolean {
		// False when the setter is null, for example after release.
		return wallpaperSetter?.isImageLargeEnough(resolveImagePath()) == true
	}

	fun setContentInfo(info: DeviceInfo?) {
		contentInfo = info
	}

	override fun resolveImagePath(forSave: Boolean): String {
		// Prefers the view's last non-empty path, then pagePath, then an empty string.
		val currentPath = (hostView as? FeedPageView)?.lastImagePath?.ifEmpty { null }
		val resolved = currentPath ?: pagePath ?: ""
		// 已去水印时使用保存后的图片路径
		return if (watermarkUnlocked) (savedImagePath ?: "") else resolved
	}

	/**
	 * 上报水印 X 点击并打开付费引导页。
	 */
	fun showUnlockDialog() {
		Tracker.logWatermarkClick("wm_x", null, null, "pay", "saved_page")
		// Returns silently when the host context is not an Activity, so no pay page opens.
		val act = hostView?.hostContext as? Activity ?: return
		VipBuyLauncher.launch(act, "saved_page")
	}

	/**
	 * 去除水印：已开通则直接保存，由按钮触发时加载激励视频，否则展示提示。
	 *
	 * @param byBtn 是否由按钮触发（"wm_btn"），否则为 "wm_x"
	 * @param adId  广告位标识
	 */
	fun onRemoveWatermark(byBtn: Boolean, adId: String) {
		logEvent(if (byBtn) "wm_btn" else "wm_x")
		// When the switch is on, no ad is shown and the image is saved directly; otherwise only
		// the button path loads the rewarded ad.
		if (TotalControl.isTotalControlOn()) {
			watermarkUnlocked = true
			saveImage()
		} else if (byBtn) {
			loadInterstitial(adId)
		} else {
			(hostView as? FeedPageView)?.showLoading2()
			// 埋点：水印状态曝光
			Tracker.logWatermarkExpose("wm_x", null, null, "saved_page")
		}
	}

	/* ===================================================================
	 *  广告与移除水印
	 * =================================================================== */

	/**
	 * 设置图片真实路径，由外部在离屏加载完成后写入。
	 *
	 * @param path                    带水印的原图路径
	 * @param pathNoWatermarkInCache  缓存中不含水印的图片路径
	 */
	fun setImagePaths(path: String, pathNoWatermarkInCache: String) {
		// Both paths must be set before saveImage copies noWatermarkPath or sharing falls back to
		// pagePath.
		pagePath = path
		noWatermarkPath = pathNoWatermarkInCache
	}

	/**
	 * 根据配置获取当前页面展示类型。
	 *
	 * @return [AppLaunchState] 枚举值
	 */
	val pageType: AppLaunchState
		get() = AppLaunchState.entries[AppConfig.getDisplayMode()]

	/**
	 * 向指定应用发送分享请求，分享当前图片路径。
	 *
	 * @param shareTarget 目标应用分享项
	 * @param extra       附加文案信息（可为空）
	 */
	fun shareToTarget(shareTarget: ShareAppInfo? = null, extra: String? = null) {
		// Any exception from building or starting the share intent is swallowed, and nothing is
		// shared without a host context.
		try {
			val ctx = hostView?.hostContext ?: return
			ShareIntents.shareTo(ctx, shareTarget, extra, null,
				listOf(resolveImagePath(true)), false)
		} catch (_: Exception) {
		}
	}

	/**
	 * 加载激励视频广告，奖励后去除水印并保存图片。
	 *
	 * @param adId 广告位标识
	 */
	fun loadInterstitial(adId: String) {
		// The loading indicator is shown before the context check, so it is not hidden if the
		// context is missing.
		hostView?.showLoading()
		val ctx = hostView?.hostContext ?: return
		// Reuses one manager across calls, and initialize attaches a fresh listener each time.
		val mgr = adWrapper ?: InterstitialAdManager()
		adWrapper = mgr
		mgr.initialize(ctx, object : InterstitialAdManager.Listener {
			override fun onLoaded() {
				hostView?.hideLoading()
			}

			override fun onRewarded() {
				hostView?.hideLoading()
				// The flag is set before saving, so later resolveImagePath calls return the saved
				// copy.
				watermarkUnlocked = true
				saveImage()
			}

			override fun onFailed(reason: AdError?) {
				hostView?.hideLoading()
				val context = hostView?.hostContext ?: return
				(hostView as? FeedPageView)?.showImageState(context.getString(R.string.please_try_again_later), true)
			}
		})
		mgr.show("saved_page", adId)
	}

	fun preloadAd(adUnitId: String) {
		// Does nothing until loadInterstitial has created adWrapper.
		adWrapper?.preload(adUnitId)
	}

	fun saveImage() {
		val ctx = hostView?.hostContext ?: return
		val root = noWatermarkPath ?: ""
		// Example: "a.png" keeps ".png", while "a.webp" or "a.jpeg" both get ".jpg".
		val ext = if (root.endsWith(".png")) ".png" else ".jpg"
		val targetPath = StorageUtils.createImagePath(ctx, ext)
		try {
			val ok = StorageUtils.copy(ctx, root, targetPath)
			if (ok) {
				// savedImagePath is written only on a successful copy, so a failed save leaves the
				// previous value.
				savedImagePath = targetPath
				// 刷新图库
				ctx.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(targetPath))))
				// 通知新旧图片路径
				BusHelper.post(BusHelper.Event(4, arrayOf(pagePath, targetPath)))
			}
			(hostView as? FeedPageView)?.onRemoveWatermarkResult(ok)
		} catch (ignored: Exception) {
			(hostView as? FeedPageView)?.onRemoveWatermarkResult(false)
		}
	}

	override fun onItemClick(shareTarget: ShareAppInfo?) {
		val ctx = hostView?.hostContext ?: return
		// Clicks are ignored silently without storage permission.
		if (!StoragePermission.isGranted()) return
		// 「设为壁纸」项
		if (shareTarget?.isSystemApp == true) {
			logEvent("setbg")
			wallpaperSetter?.showWallpaperSettings(ctx, resolveImagePath(true))
			return
		}

		AdPlacement.recordShown(ctx, 78)
		System.currentTimeMillis()
		shareToTarget(shareTarget, "")
		sendLogClick("share", shareTarget?.packageName)

		// The saved-content event is sent only after setContentInfo has supplied data.
		contentInfo?.let {
			Tracker.logContentSaved("content_saved",
				it.pageType, it.bootId, it.manufacturer,
				"saved_page", it.androidId, it.osVersion, "share",
				shareTarget?.packageName, it.brand)
		}
	}

	// Same flow as onItemClick but with no target, which shareToTarget passes on as null.
	override fun onMoreClick() {
		val ctx = hostView?.hostContext ?: return
		if (!StoragePermission.isGranted()) return
		AdPlacement.recordShown(ctx, 78)
		sendLogClick("share", "more")

		contentInfo?.let {
			Tracker.logContentSaved("content_saved",
				it.pageType, it.bootId, it.manufacturer,
				"saved_page", it.androidId, it.osVersion, "share",
				"more", it.brand)
		}
		shareToTarget()
	}

	/* ===================================================================
	 *  源内容流
	 * =================================================================== */

	var listHeight: kotlin.Float = 0f

	// Returns the value computed in onPageShown; it is 0 before that call.
	fun feedListHeight(): Float {
		return listHeight
	}

	/** 页面展示：按展示类型加载源内容流或上报 Banner，并上报页面曝光 */
	fun onPageShown() {
		val pageType = this.pageType
		var from: String? = null
		when (pageType) {
			// The ad loader must exist before loadFeed, since the first page's ad slot is placed
			// from feedController.
			AppLaunchState.FEED  -> {
				// 插入含广告位的源内容流
				showFeedAds()
				loadFeed()
				from = "feed"
			}

			AppLaunchState.AD  -> {
				AdCache.report("PICKU2_Result_NativeBanner_50_VC92")
				AdCache.report("PICKU2_ResultRemoveDialog_NativeBanner_50_VC88")
				from = "banner"
			}

			else -> {}
		}

		val sourceId = contentInfo?.sourceId
		val sourceName = contentInfo?.pageName
		Tracker.logPageEvent("saved_page", sourceId, sourceName, null,
			contentInfo?.pageType, from, null, null, null, null, null)

		// Height is computed for every mode, including ones that load no feed.
		listHeight = calculateListHeight(pageType)
		val feedView = hostView as? FeedPageView
		// Seeds the list with one placeholder item before any feed page arrives.
		feedView?.setFeedData(listOf(ListItem(1792, null)), false)
	}

	/** 创建源内容流的原生广告加载器 */
	fun showFeedAds() {
		val ctx = hostView?.hostContext ?: return
		val pageView = hostView as? FeedPageView
		val recyclerView: RecyclerView = pageView?.recyclerView ?: return
		// Placement IDs 60 and 61 are passed with the primary and secondary tags, and the last
		// argument ties the loader to the page's RecyclerView.
		val loader = NativeAdLoader(ctx, 60, AdTags.FEED_PRIMARY, 61, AdTags.FEED_SECONDARY,
			contentInfo?.sourceId ?: "", object : NativeAdLoader.Callback {
				// Loaded ads update the item at the given position with mode 1, and removed ads
				// with mode 2.
				override fun onAdLoaded(position: Int, data: NativeAdData, isRefresh: Boolean) {
					(hostView as? FeedPageView)?.updateItem(ListItem(768, data), position, 1)
				}

				override fun onAdRemoved(position: Int, data: NativeAdData) {
					(hostView as? FeedPageView)?.updateItem(ListItem(768, data), position, 2)
				}
			}, recyclerView)
		loader.setAutoRefresh(true)
		feedController = loader
	}

	/**
	 * 在广告加载器给出的位置插入广告项。
	 */
	fun insertAdItem(items: kotlin.collections.MutableList<ListItem>): kotlin.collections.MutableList<ListItem> {
		// Example: maxCount 3 with 10 items inserts the ad at index 3, giving 11 items; with 3
		// items or fewer, nothing is inserted.
		if (AdConfig.getInstance().isAdDisabled()) return items
		feedController?.reset()
		feedController?.setPosition(0)

		// Without a loader the list is returned unchanged.
		val maxCount: kotlin.Int = feedController?.getMaxCount() ?: return items
		if (feedController?.isEnabled() == true && items.size > maxCount) {
			val p = feedController?.adItem
			// Falls back to an empty AdItem when the loader has none yet.
			val data = NativeAdData(60, p ?: AdItem())
			items.add(maxCount, ListItem(768, data))
		}
		return items
	}

	private suspend fun asyncLoadFeed(reload: Boolean) {
		// A reload continues from the last server time, while a first load starts at offset 0.
		val offset = if (reload) cacheTime else 0L
		try {
			val pgd = withContext(Dispatchers.IO) {
				FeedLoader.loadPage(offset)
			}

			// 等待期间页面可能已销毁
			val pageView = hostView as? FeedPageView ?: return
			// An invalid page only reports completion on reload, so the first load just leaves the
			// placeholder.
			if (!pgd.isValid()) {
				if (reload) pageView.onFeedLoadMoreComplete(false, null)
				return
			}

			cacheTime = pgd.getServerTime()
			var items: List<ListItem> = pgd.items()

			// Only the first page gets an inline ad slot.
			if (!reload) {
				items = insertAdItem(items.toMutableList())
			}

			pageView.onFeedLoadMoreComplete(pgd.hasMore(), null)
			pageView.setFeedData(items, true)

			// After the first page, the loader is cleared and restarted at index 1, past the
			// inserted slot.
			if (!reload) {
				feedController?.clearAds()
				feedController?.setPosition(1)
				feedController?.setStartIndex(1)
			}
		} catch (e: LoadException) {
			// Errors on the first load are dropped, and only load-more shows the message.
			if (reload) (hostView as? FeedPageView)?.onFeedLoadMoreComplete(null, e.getErrorMessage())
		}
	}

	/** 页面加载源内容流，reload 为 true 时从上次位置继续加载 */
	fun loadFeed(reload: Boolean = false) {
		// asyncLoadFeed is suspending, so it runs through runOnUI.
		runOnUI { asyncLoadFeed(reload) }
	}

	/* ===================================================================
	 *  统计
	 * =================================================================== */

	override fun sendLogClick(category: String, clsName: String?) {
		// Maps FEED to "feed" and AD to "banner"; other modes send a null source.
		val type = pageType
		var from: String? = null
		if (type == AppLaunchState.FEED) from = "feed"
		else if (type == AppLaunchState.AD) from = "banner"
		val sourceId = contentInfo?.sourceId
		val sourceName = contentInfo?.pageName
		Tracker.logContentClick("saved_page", sourceId, category, sourceName, null, null,
			from, contentInfo?.pageType, null, if (isWatermarkRemoved()) "free" else "watermark", null, clsName, null, null, null, null, null)
	}

	fun isWatermarkRemoved(): Boolean {
		// Either premium or a rewarded or switch-based unlock counts as removed.
		return isPremium() || watermarkUnlocked
	}

	/** The preview is at most half the screen high. */
	fun getMaxImageHeight(): Float = (hostView?.hostContext ?: Api.getContext()).resources.displayMetrics.heightPixels / 2f

	fun isPremium(): Boolean {
		return premium
	}

	/* ===================================================================
	 *  总线事件
	 * =================================================================== */

	@BusSubscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: BusHelper.Event<*>?) {
	}

	// Affects isWatermarkRemoved and the "free" or "watermark" label in click stats.
	fun setPremiumFlag(premium: Boolean) {
		this.premium = premium
	}

	fun onFeedHidden() {
	}

	fun refreshFeed() {
		// Loads the next page starting from cacheTime.
		loadFeed(true)
	}

	fun scrollFeedTo(pos: Int) {
		// Passes the scroll position straight to the ad loader.
		feedController?.setOffset(pos)
	}

	/**
	 * 根据展示模式计算源内容流可用的展示区域高度。
	 */
	fun calculateListHeight(type: AppLaunchState?): Float {
		// Returns 0 without a host context.
		val ctx = hostView?.hostContext ?: return 0f
		val screenH = ctx.resources.displayMetrics.heightPixels - DimenUtils.dpToPx(ctx, 204f)
		val resizeH = ctx.resources.getDimensionPixelSize(R.dimen.complete_top_bar_height)
		// Example at density 3 with a 150 px top bar: 2400 − 612 = 1788; FEED subtracts 327 / 3 *
		// 2 = 218 for 1420, while NONE subtracts 60 for 1578.
		val top = if (type === AppLaunchState.NONE) DimenUtils.dpToPx(ctx, 20f) else DimenUtils.dpToPx(ctx, 109f) / 3 * 2
		return (screenH - resizeH - top).toFloat()
	}
}
