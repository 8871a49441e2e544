/*
 * Shows a saved image as a result page and lets the user share it, remove its watermark, or finish
 * the flow. onCreate creates a CompletePagePresenter, and parseIntent then hands the intent's
 * paths and statistics to it; initViews builds the image, buttons and share grid on top of that
 * presenter. The presenter reports back through the ResultView overrides here, such as
 * onRemoveWatermarkResult, showImageState, the feed callbacks and the loading calls. Temporary
 * files are tracked in originalCachePath and pathsToDelete and are deleted in onDestroy, while
 * delayed work on mainHandler is cleared in onPause.
 */
package renriria

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.widget.image.ResultImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.filter.camera.lite.R
import app.common.core.io.file.MediaFileUtils
import app.common.core.model.material.ExposureItem
import app.common.core.util.ActivityHelper
import app.base.common.util.support.DeviceInfo
import app.camera.core.util.ToastUtils
import app.common.core.util.ForegroundInfo as AppBrandManager
import app.feature.core.editor.AppConfig
import app.feature.core.editor.config.RemoteConfig
import app.ui.home.main.feed.bean.FeedBean
import app.feature.core.editor.feed.report.key.KeyBuilder
import app.feature.core.editor.home.HomeHotDialogFragment
import app.feature.core.editor.hot.HotDialogHelper
import app.feature.core.editor.result.UnlockHelper
import com.bramerel.app.ui.launch.holder.FeedAdapter
import app.photo.editor.feature.launch.dialog.WatchVideoDialog as RemoveWaterMarkDialog
import com.filter.camera.lite.launch.presenter.impl.CompletePagePresenter
import app.feature.core.editor.result.view.ResultView
import app.photo.core.feature.home.support.PageRouter
import app.client.core.feature.share.adapter.ShareAppAdapter as ShareAdapter
import app.feature.core.editor.stat.ExposureReporter
import app.feature.core.editor.stat.StatReporter
import app.common.core.feature.gameplay.EventBus
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import app.common.ui.base.BaseActivity
import app.common.base.ui.LoadState
import java.io.File

/**
 * 保存结果页
 */
class CutoutResultActivity  : BaseActivity(), ResultView {

    /**
     * Created in initViews and cleared in onDestroy; when isAvailable() is true, both the done
     * button and back show its dialog instead of leaving the page.
     */
    var unlockHelper: UnlockHelper? = null
    /**
     * Each use is null-safe, so the feed callbacks and exposure reporting do nothing while this is
     * null.
     */
    var feedAdapter: FeedAdapter? = null
    /**
     * Read from "extra_statistic"; it decides the save tip text, the watermark button's visibility
     * and the fields of the saved_page event.
     */
    var statisticInfo: DeviceInfo? = null
    /**
     * Only its value 1 matters, in resolvePlacement.
     */
    var arg1 = 0
    /**
     * Keeps the save tip to one showing per activity instance, although onResume schedules it on
     * every resume.
     */
    var saveTipShown = false
    var shareAdapter: ShareAdapter? = null
    var presenter: CompletePagePresenter? = null
    /**
     * Missing extras become "" rather than null, so the compare and isBlank check in onDestroy
     * need no null handling.
     */
    var imagePath = ""
    var originalCachePath = ""
    /**
     * Reused output buffer for the staggered layout manager's per-span positions;
     * reportVisibleItems reads slots 0 and 1.
     */
    val visiblePositions = IntArray(2)
    /**
     * Ids already sent by reportVisibleItems, so each ExposureItem is reported at most once while
     * this activity lives.
     */
    val reportedIds = HashSet<Long>()

    /**
     * Used both as the share grid's column count and as the share adapter's item limit.
     */
    val spanCount = 3
    /**
     * Default ad placement, replaced in parseIntent once arg1 is known.
     */
    var placement = "PickU2_ResSave_Rewarded"
    /**
     * Every path here is deleted in onDestroy, and the last one is returned by getLastImagePath.
     */
    val pathsToDelete = ArrayList<String>()
    private var waterMarkAnimator: ValueAnimator? = null

    override val layoutId: Int
        get() = com.solvidor.xprojects.R.layout.activity_cutout_result

    /**
     * Must run after presenter is assigned, because it ends by passing the statistics and both
     * image paths to it.
     */
    fun parseIntent() {
        imagePath = intent.getStringExtra("image_path") ?: ""
        originalCachePath = intent.getStringExtra("no_market_original_bitmap_cache_file_path") ?: ""

        statisticInfo = intent.getSerializableExtra("extra_statistic") as DeviceInfo?

        intent.getStringExtra("puzzle_type")
        intent.getIntExtra("picture_count", 0)
        arg1 = intent?.getIntExtra("extra_arg1", 0) ?: 0
        intent?.getIntExtra("extra_arg2", 0)
        // Runs after arg1 is read, since resolvePlacement depends on it.
        placement = resolvePlacement()
        // 设置业务上下文到 Presenter
        presenter?.setContentInfo(statisticInfo)
        presenter?.setImagePaths(imagePath, originalCachePath)
    }

    /**
     * For example, extra_arg1 = 1 gives the watermark-clearing reward placement, and 0 or any
     * other value gives the default save placement.
     */
    fun resolvePlacement(): String {
        return when (arg1){
            1 -> "PICKU2_TRICKS_CLEAR_WATER_MARK_Reward_VC29"
            else -> "PickU2_ResSave_Rewarded"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate so it applies to this page's opening.
        overridePendingTransition(
            com.solvidor.xprojects.R.anim.result_page_enter,
            com.solvidor.xprojects.R.anim.result_page_exit
        )
        super.onCreate(savedInstanceState)
        // The presenter is attached and stored before parseIntent and initViews, because both read
        // this.presenter and initViews returns early while it is null.
        val presenter = CompletePagePresenter()
        attachPresenter(presenter)
        this.presenter = presenter
        parseIntent()
        // The animator looks up the watermark layout on each frame, so starting it before
        // initViews is possible because setContentView happens in the base onCreate.
        startWaterMarkAnimation()
        initViews()
        statisticInfo?.let {
            StatReporter.reportEvent(
                "saved_page",
                it.pageName,
                it.pageType,
                null,
                it.manufacturer,
                null,
                null,
                null,
                it.fingerprint
            )
        }
        // Shown only when serviceState is exactly false, since a null value fails the check;
        // closing the dialog opens the group-photo cut page and finishes this one.
        if (HotDialogHelper.shouldShow(this) && AppConfig.serviceState == false) {
            val dialog = HomeHotDialogFragment.create()
            dialog.setOnCloseListener {
                PageRouter.openPageWithArgs(
                    this@CutoutResultActivity,
                    "xapplink://app.example/cut_edit?cut_mode=group_photo",
                    "CompletePageCoActivity",
                    "CompletePageCoActivity"
                )
                finish()
            }
            dialog.show(supportFragmentManager, "HomeHotDialogFragment")
        }
    }

    fun initViews() {
        // The non-null local is captured by every click listener below, so they call the presenter
        // without null checks.
        val presenter = presenter ?: return
        unlockHelper = UnlockHelper(this)
        // The tip text is replaced only when the source page is cutout_edit_page and the remote
        // flag is on; otherwise the layout's own text stays.
        if ("cutout_edit_page" == statisticInfo?.pageName && RemoteConfig.isCutoutTipEnabled()) {
            findViewById<TextView>(R.id.co_save_tip)!!.setText(com.solvidor.xprojects.R.string.cutout_save_tip)
        }

        // 返回
        findViewById<ImageView>(R.id.co_back_btn)!!.setOnClickListener {
            if (AppConfig.serviceState == true) {
                StatReporter.reportPage("新人变年轻结果页", null, null, "返回")
            }
            presenter.logEvent("back")
            onBackPressed()
        }
        // 完成
        findViewById<TextView>(R.id.co_done_btn)!!.setOnClickListener {
            if (AppConfig.serviceState == true) {
                StatReporter.reportPage("新人变年轻结果页", null, null, "完成")
            }
            presenter.logEvent("done")
            // A pending unlock offer takes priority; only without one does the page exit and post
            // event 7 on the bus.
            if (unlockHelper?.isAvailable() == true) {
                unlockHelper?.showDialog(this, "")
            } else {
                exitPage()
                EventBus.post(EventBus.Event<Any>(7))
            }
        }
        // 去水印
        val removeLayout = findViewById<LinearLayout>(R.id.ll_co_remove_water_mark)
        // The button shows only when the device is supported, the statistics say rooted, and the
        // given brand package is absent; all three must hold.
        removeLayout?.let {
            removeLayout.visibility = if (ActivityHelper.isSupportedDevice(removeLayout.context) &&
                statisticInfo?.rooted == true &&
                !AppBrandManager.containsPackage(AppBrandManager.AppBrand.PICKU)
                ) View.VISIBLE else View.GONE
            it.setOnClickListener {
                presenter.onRemoveWatermark(true, placement)
                presenter.logEvent("watermark")
            }
        }

        val shareToLayout = findViewById<LinearLayout>(R.id.ll_co_share_to)
        shareToLayout?.let {
            shareToLayout.visibility = if (ActivityHelper.isSupportedDevice(shareToLayout.context)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val showBlackNavigation = statisticInfo?.rooted == true
        val imageUrl = presenter.resolveImagePath()

        // With the disk cache off, reloading the same path after watermark removal decodes the
        // file again instead of serving a cached copy.
        Glide.with(this)
            .load(imageUrl)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(findViewById<ResultImageView>(R.id.co_iv_image)!!)

        val newShareAdapter = ShareAdapter(
            this,
            presenter.buildTargets(),
            presenter,
            1,
            false
        )
        // The limit is the same 3 that sets the grid's columns below.
        newShareAdapter.setMaxItems(spanCount)
        shareAdapter = newShareAdapter

        findViewById<RecyclerView>(R.id.rv_co_share)!!.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_co_share)!!.adapter = shareAdapter
    }

    fun startWaterMarkAnimation() {
        // Over 1000 ms the value goes 0 to -20 and back to 0, moving the button up to 20 px and
        // down again, and it restarts without end until onDestroy cancels it.
        val animator = ValueAnimator.ofInt(0, -20, 0)
        waterMarkAnimator = animator
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            System.out.println(value)
            // The value is applied as a vertical pixel offset on each frame.
            findViewById<LinearLayout>(R.id.ll_co_remove_water_mark)!!.translationY = value.toFloat()
            findViewById<LinearLayout>(R.id.ll_co_remove_water_mark)!!.requestLayout()
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1000
        animator.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 1021 with RESULT_OK is handled; item 0 is refreshed with the
            // "subscribe" payload so the adapter can rebind just that part.
            1021 -> if (resultCode == RESULT_OK) {
                feedAdapter?.notifyItemChanged(0, "subscribe")
            }
        }
    }

    override fun finish() {
        // Because this override wraps every finish call, including the one in exitPage and the
        // dialog close in onCreate, the back-exit animation always replaces the default close
        // transition.
        super.finish()
        overridePendingTransition(0, com.solvidor.xprojects.R.anim.page_back_exit)
    }

    /** 进度条控制 */
    override fun showLoading() {
        findViewById<ProgressBarView>(R.id.circle_co_progress_bar)!!.start()
    }

    override fun hideLoading() {
        findViewById<ProgressBarView>(R.id.circle_co_progress_bar)!!.stop()
    }

    /** Resume/Pause/Destroy */
    override fun onResume() {
        super.onResume()
        if (AppConfig.serviceState == true) {
            StatReporter.reportEvent("新人变年轻结果页")
        }
        presenter?.onResume()
        // 延迟显示保存提示
        mainHandler.postDelayed({ showSavePhotoTip() }, 500)
    }

    private fun showSavePhotoTip() {
        if (!saveTipShown) {
            saveTipShown = true
            showImageState(getString(com.solvidor.xprojects.R.string.save_photo_in_phone), false)
        }
    }

    override fun onStop() {
        super.onStop()
        presenter?.reportPageDuration()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        // Passing null removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Property initializers run during construction, so this exists before any lifecycle method
     * posts to it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel so no further frame reaches the views of a destroyed
        // activity.
        waterMarkAnimator?.removeAllUpdateListeners()
        waterMarkAnimator?.cancel()
        waterMarkAnimator = null
        presenter?.release()
        // The cached original is deleted only when it is a distinct, non-blank path; for example,
        // if both paths are "/a.jpg", nothing is deleted here.
        if (!TextUtils.equals(originalCachePath, imagePath) && !originalCachePath.isBlank()) {
            MediaFileUtils.deleteFile(this, originalCachePath)
        }
        // 删除临时文件
        for (path in pathsToDelete) {
            MediaFileUtils.deleteFile(this, path)
        }
        shareAdapter?.release()
        feedAdapter = null
        unlockHelper = null
    }

    override fun getLastImagePath(): String {
        // The most recently added temporary path wins; with none, the base class answer is used.
        if (pathsToDelete.size > 0) {
            return pathsToDelete[pathsToDelete.size - 1]
        }
        return super.getLastImagePath()
    }

    override fun onRemoveWatermarkResult(success: Boolean) {
        // On success the image is reloaded from the presenter's current path and the watermark
        // button is hidden; on failure only the error toast is shown.
        if (success) {
            val imageUrl = presenter?.resolveImagePath()
            Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(findViewById<ResultImageView>(R.id.co_iv_image)!!)
            showImageState(getString(com.solvidor.xprojects.R.string.remove_watermark_suc), false)
            findViewById<LinearLayout>(R.id.ll_co_remove_water_mark)!!.visibility = View.GONE
        } else {
            showImageState(getString(com.solvidor.xprojects.R.string.remove_watermark_failed), true)
        }
    }

    /**
     * isError chooses both the text color and the icon; the container then fades in over 800 ms
     * and is hidden 3000 ms after this call.
     */
    override fun showImageState(message: String, isError: Boolean) {
        val imageResId: Int
        if (isError) {
            findViewById<TextView>(R.id.tv_co_toast)!!.setTextColor(
                ContextCompat.getColor(this, com.solvidor.xprojects.R.color.toast_error_text)
            )
            imageResId = com.solvidor.xprojects.R.drawable.ic_toast_error
        } else {
            findViewById<TextView>(R.id.tv_co_toast)!!.setTextColor(
                ContextCompat.getColor(this, com.solvidor.xprojects.R.color.toast_success_text)
            )
            imageResId = com.solvidor.xprojects.R.drawable.ic_toast_success
        }

        findViewById<ImageView>(R.id.iv_co_toast)?.setImageResource(imageResId)
        findViewById<TextView>(R.id.tv_co_toast)!!.text = message

        val container = findViewById<LinearLayout>(R.id.ll_co_toast_container)
        container?.let {
            it.visibility = View.VISIBLE
            val fadeIn = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f)
            fadeIn.duration = 800
            fadeIn.start()
            container.postDelayed({ hideToast() }, 3000)
        }
    }

    private fun hideToast() {
        val container = findViewById<LinearLayout?>(R.id.ll_co_toast_container)
        // The nullable lookup means a missing container is ignored.
        container?.visibility = View.GONE
    }

    /** 数据设置 */
    override fun setFeedData(list: List<FeedBean>, isLoadMore: Boolean) {
        // Appended pages are reported after the next layout pass via post, when visible positions
        // are current; a full replace triggers no exposure report.
        if (isLoadMore) {
            feedAdapter?.addAll2(list)
            findViewById<RecyclerView>(R.id.rv_content)?.post { reportVisibleItems() }
        } else {
            feedAdapter?.setData(list)
        }
    }

    override fun onFeedLoadMoreComplete(hasMore: Boolean?, errMsg: String?) {
        // A null hasMore means the load failed; the error state and toast appear only when there
        // is a message, and a blank one changes nothing.
        if (hasMore == null) {
            if (!errMsg.isNullOrBlank()) {
                feedAdapter?.setLoadState(LoadState.NET_ERROR)
                ToastUtils.showToast(this, errMsg)
            }
            return
        }
        if (hasMore) {
            feedAdapter?.setLoadState(LoadState.COMPLETE)
        } else {
            feedAdapter?.setLoadState(LoadState.NO_DATA)
        }
    }

    override fun updateItem(feedBean: FeedBean, index: Int, type: Int) {
        val adapter = feedAdapter ?: return
        // Valid indexes are 0 to itemCount - 1; for example, with 5 items, index 4 passes and 5
        // returns.
        val dataSize = adapter.itemCount - 1
        if (index < 0 || index > dataSize) return

        // Type 1 always inserts; any other type lets the adapter replace or insert at that index.
        if (type == 1) {
            adapter.insertAt(feedBean, index)
        } else {
            adapter.replaceOrInsertAt(feedBean, index)
        }
    }

    /** 卡片曝光上报 */
    fun reportVisibleItems() {
        val lm = findViewById<RecyclerView>(R.id.rv_content)!!.layoutManager
        if (lm !is StaggeredGridLayoutManager) {
            return
        }
        // first comes from span 0 of the first visible positions and last from span 1 of the last
        // visible positions.
        val first = lm.findFirstVisibleItemPositions(visiblePositions)[0]
        val last = lm.findLastVisibleItemPositions(visiblePositions)[1]

        val adapter = feedAdapter ?: return
        val dataSize = adapter.itemCount - 1
        // The whole pass is skipped when last reaches itemCount - 1; with 10 items, a last
        // position of 9 reports nothing.
        if (first < 0 || last >= dataSize) return
        for (i in first..last) {
            val item = adapter.getData(i)

            val payload = item?.data
            if (payload !is ExposureItem) continue

            if (reportedIds.contains(payload.id)) continue

            // The position sent is i - 1, so adapter index 3 is reported as "2".
            ExposureReporter.report(
                "${payload.contentId}",
                "${payload.contentType}",
                "material",
                KeyBuilder.buildKey(payload),
                "${i - 1}",
                payload.contentSource,
                "saved_page",
                payload.contentExtra
            )
            reportedIds.add(payload.id)
        }
    }

    /**
     * The back animation is set only when other activities sit below this one in the task; the
     * router is then asked to finish the task before this page finishes.
     */
    fun exitPage() {
        if (!isTaskRoot) {
            overridePendingTransition(
                com.solvidor.xprojects.R.anim.page_back_enter,
                com.solvidor.xprojects.R.anim.page_back_exit
            )
        }
        PageRouter.finishTask(this, false)
        finish()
    }

    override fun onBackPressed() {
        // 进度条显示时先关闭进度条
        if (findViewById<ProgressBarView>(R.id.circle_co_progress_bar)!!.isShowing()) {
            findViewById<ProgressBarView>(R.id.circle_co_progress_bar)!!.stop()
            presenter?.preloadAd(placement)
        } else {

            if (!isTaskRoot) {
                overridePendingTransition(
                    com.solvidor.xprojects.R.anim.page_back_enter,
                    com.solvidor.xprojects.R.anim.page_back_exit
                )
            }
            // The cached watermark.png is deleted before deciding whether the page closes, even
            // when the unlock dialog then keeps it open.
            MediaFileUtils.deleteFile(this, StorageUtils.getCacheRootDir(this) + File.separator + "watermark.png")
            if (unlockHelper?.isAvailable() == true) {
                unlockHelper?.showDialog(this, "")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun showLoading2() {
        // Watching a video loads an interstitial for the current placement, and subscribing asks
        // the presenter for its unlock dialog.
        val dialog = RemoveWaterMarkDialog()
        dialog.setOnWatchVideoListener {
            presenter?.loadInterstitial(placement)
        }
        dialog.setOnSubscribeListener {
            presenter?.showUnlockDialog()
        }
        dialog.show(supportFragmentManager, "removeWaterMark")
    }

    override fun getRecyclerView(): RecyclerView {
        TODO("Not yet implemented")
    }

}
