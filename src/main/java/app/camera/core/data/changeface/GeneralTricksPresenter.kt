/*
 * Drives a face-processing preview page: an incoming image is checked and face-analysed by a
 * FaceImageProcessor, preview groups are loaded, and a result is generated and shown for each
 * selected template through a FusionPageView. Control runs from onImageChanged or showBitmap
 * through startFaceValueProcess, processImage, showNextStep and loadTapPosition, then for each
 * template through runImageOperation, processTapParams and loadResultAsync into storeResult or
 * markResultFailed. State shared across these steps is kept per template tag: tapImageIds holds
 * the operated image id and tapResults the loaded result. showFortuneResult must run first, since
 * almost every step silently does nothing while imageProcess is null.
 */
package app.camera.core.data.changeface

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Log

import com.filter.camera.base.mvp.presenter.BasePresenter
import com.filter.camera.common.pref.CommonSharedPrefs
import com.filter.camera.config.ControlSwitch
import com.filter.camera.lite.R
import com.filter.camera.lite.gameplay.EventHub
import com.filter.camera.lite.privacy.PrivacyConfig
import base.app.core.common.stats.ParamEventSender
import com.filter.camera.lite.tricks.process.FaceImageProcessor
import com.filter.camera.lite.tricks.process.ImageProcessFactory
import com.filter.camera.lite.tricks.process.PreviewGroups
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem
import com.filter.camera.lite.tricks.process.ProcessParams
import com.filter.camera.util.WatermarkStamper
import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager

import gallery.GallerySaver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventHub on construction and unregisters in release; the host view is reached
 * only through getView(), cast to FusionPageView where page-specific calls are needed.
 */
class GeneralTricksPresenter : BasePresenter(), FortuneView, EventHub.PermissionCallback {
    companion object {
        /**
         * Being a constant false, every DEBUG-guarded Log.e call below never runs.
         */
        private const val DEBUG = false

        fun isDebug(): Boolean = DEBUG
    }

    // State fields
    private var imageProcess: FaceImageProcessor? = null
    /**
     * Preview groups from the last getTapPosition call; its lists are cleared before each reload
     * and on release, and onResume and onSwitchGender need it to be non-null.
     */
    private var tapPosition: PreviewGroups? = null
    /**
     * Faces from the last successful detection, replaced as a whole each time; every ProcessParams
     * built here gets this same list instance.
     */
    private val faceResults = ArrayList<FaceAnalysisResult>()
    /**
     * The template currently shown; its tag is the key into tapResults and tapImageIds.
     */
    private var tapItem: PreviewItem? = null
    /**
     * Tag to result id; an empty string marks a failed template (markResultFailed) and a missing
     * key marks one never requested, and switchTap branches on exactly these three states.
     */
    private val tapResults = hashMapOf<String, String>()
    /**
     * Tag to the id returned by operateImage; processTapParams refuses to load a result until a
     * non-empty entry exists for the tag.
     */
    private var tapImageIds = hashMapOf<String, String>()
    /**
     * Snapshot of ControlSwitch, refreshed in onResume and on the EventHub event, and passed to
     * isUnlocked when a stored result is shown.
     */
    private var totalControlOn = ControlSwitch.isOn()
    /**
     * Zero means no pending error; -1 is set locally for the no-face and error-page cases, other
     * values come from detectFaces, and storeResult resets it to 0.
     */
    private var errorCode = 0
    private var errorTip = ""
    private var from = ""

    /**
     * Needed for onEventMainThread to receive events; release undoes it.
     */
    init { EventHub.register(this) }

    override fun setProgressVisible(show: Boolean) {
        imageProcess?.syncFaceLimit(show)
    }

    /**
     * The four lambdas are passed in the order show, no-ad, back, dismiss; startFaceValueProcess
     * relies on the same positional order when it puts initFirstFaceError in the second and fourth
     * slots.
     */
    fun requestAd(callback: AdCallback) {
        NewcomerGuideAdsManager.showGettingYoungerRewardedAd(
            { callback.onShowAd() },
            { callback.onNoAd() },
            { callback.onBack() },
            { callback.onAdDismiss() }
        )
    }

    /**
     * Besides resetting the face limit, re-runs switchTap on the current template so its stored
     * state is re-evaluated, for example showing a result that has just become unlocked.
     */
    override fun showSaveDialog() {
        imageProcess?.resetFaceLimit()
        tapItem?.let { switchTap(it) }
    }

    /**
     * Used as the gallery save callback; it touches the view only while the host activity is
     * alive, otherwise it reports a close with "page_close".
     */
    private fun showResults(switched: Boolean, daysAhead: List<String>) {
        val activity = getView()?.getHostContext() as? Activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val cb = getView() as? FusionPageView
            cb?.updateSelection(switched, daysAhead)
        } else {
            imageProcess?.reportClose("page_close")
        }
    }

    /**
     * The choice is deferred through setCallback; any entry in tapResults, even a failed "" one,
     * selects the retry view, and an empty map shows the empty view.
     */
    fun updateResultDisplay() {
        val cb = getView() as? FusionPageView ?: return
        cb.setCallback {
            if (tapResults.size > 0) cb.showRetry() else cb.showEmpty()
        }
    }

    /**
     * False when the dialog is disabled by config; otherwise true until showBitmap has written the
     * privacy flag as true.
     */
    fun needPrivacyDialog(context: Context): Boolean {
        if (!PrivacyConfig.isPrivacyDialogEnabled()) {
            return false
        }
        return !CommonSharedPrefs.readBoolean("sp_play_game_name", context, "key_user_privacy", false)
    }

    override fun hideLoading() {
        val cb = getView() as? FusionPageView
        cb?.hideLoading4()
    }

    /**
     * Failure callback of loadResult. Checks run in order: unselected params fail at once; a
     * pending code from isIllegalCode only refreshes the display without marking a failure;
     * otherwise the first failure sets enabled and reloads once, and a second failure, seeing
     * enabled already set, marks the template failed.
     */
    private fun dispatchParams(item: ProcessParams) {
        if (item.isSelected() != true) {
            markResultFailed(item)
            return
        }
        if (isIllegalCode(errorCode)) {
            updateResultDisplay()
            return
        }
        if (item.isEnabled()) {
            markResultFailed(item)
        } else {
            item.setEnabled(true)
            processTapParams(item)
        }
    }

    /**
     * Replaces any previous processor with a new one for functionType and keeps from for the
     * report calls; prepare is called after all setters so it sees the full configuration.
     */
    override fun showFortuneResult(
        functionType: String,
        nextPage: Boolean,
        from: String,
        content: String?,
        darkMode: Boolean,
        charging: Boolean,
        type: Int,
        age: String,
        increase: String,
        hasAds: Boolean
    ) {
        this.from = from
        imageProcess = ImageProcessFactory.create(functionType).apply {
            setTapId(content ?: "")
            setUnlocked(darkMode)
            setCharging(charging)
            onPageChanged(type)
            setSessionId(age)
            setRestoreFromCache(nextPage)
            setReferenceId(from)
            setFaceScore(increase)
            setReady(hasAds)
            prepare()
        }
    }

    /**
     * Rebinds the processor to the new item, then picks an action from that tag's entry in
     * tapResults.
     */
    override fun switchTap(item: PreviewItem) {
        imageProcess?.setCallback(item, from)
        tapItem = item
        if (!FusionPresenter.isReportSuppressed()) {
            ParamEventSender.sendLogEvent("新人变年轻预览页", null, "切换模板")
        }

        when (val result = tapResults[item.getTag()]) {
            "" -> {
                if (DEBUG) Log.e("PhotoGuide->", "switchTap: 显示图片重试页面")
                val cb = getView() as? FusionPageView
                cb?.showRetry()
            }
            // Never requested: the page enters its retry state, then the operation runs at once
            // when ControlSwitch is on, or otherwise only after a rewarded ad has been shown.
            null -> {
                if (DEBUG) Log.e("PhotoGuide->", "switchTap: 之前未请求过")
                (getView() as? FusionPageView)?.retry()
                if (ControlSwitch.isOn()) {
                    val params = ProcessParams().apply {
                        setNewRequest(true)
                        setTag(item.getTag())
                        setFaceResults(this@GeneralTricksPresenter.faceResults)
                        setTapItem(this@GeneralTricksPresenter.tapItem)
                    }
                    runImageOperation(params)
                } else {
                    requestAd(object : AdCallback {
                        override fun onShowAd() {
                            if (isDebug()) Log.e("PhotoGuide->", "onShowAd: 广告展示，请求三方接口")
                            val params = ProcessParams().apply {
                                setNewRequest(true)
                                setTag(item.getTag())
                                setFaceResults(this@GeneralTricksPresenter.faceResults)
                                setTapItem(this@GeneralTricksPresenter.tapItem)
                            }
                            runImageOperation(params)
                        }

                        // No request is made here, so the tag stays absent from tapResults and the
                        // next switch to it will try again.
                        override fun onNoAd() {
                            if (isDebug()) Log.e("PhotoGuide->", "noAd: 超时，无广告")
                            val cb = getView() as? FusionPageView
                            cb?.showGenerateFailed()
                            WatermarkStamper.showToast(jalrito.wslo.deassof.wsjsd.getContext(), "生成失败，请再试一次", 0)
                        }

                        // The result request has already started from onShowAd, so dismissal only
                        // shows an opening message while it is pending.
                        override fun onAdDismiss() {
                            val cb = getView() as? FusionPageView
                            cb?.showOpening("结果打开中,请稍后...")
                        }

                        override fun onBack() {}
                    })
                }
            }
            else -> {
                if (DEBUG) Log.e("PhotoGuide->", "switchTap: 有结果 已解锁")
                // A stored result is displayed only if the processor reports this item unlocked
                // under totalControlOn; otherwise the result area is cleared.
                if (imageProcess?.isUnlocked(tapItem, totalControlOn) == true) {
                    val cb = getView() as? FusionPageView
                    cb?.showResultText(result)
                } else {
                    val cb = getView() as? FusionPageView
                    cb?.clearResults()
                }
            }
        }
    }

    override fun showRetry() {
        imageProcess?.reportPreviewClose(tapItem, from)
    }

    /**
     * Needs the host context; a missing image id becomes a no-face error with code -1. The load
     * runs only when the processor has a result stage; otherwise nothing further happens.
     */
    private fun processTapParams(item: ProcessParams) {
        val ctx = getView()?.getHostContext() ?: return
        val imageId = tapImageIds[item.getTag()]
        if (imageId.isNullOrEmpty()) {
            errorCode = -1
            errorTip = ctx.getString(R.string.no_face_tip)
            showErrorTip()
            return
        }
        if (imageProcess?.hasGetResultProcess() == true) {
            // The load reads the image id from the params, so it is set before loadResultAsync.
            item.setResId(imageId)
            loadResultAsync(ctx, item)
        }
    }

    /**
     * Setting -1 makes getErrorTip return the no-face tip and makes onBackPressed consume back
     * presses.
     */
    private fun showErrorPage() {
        errorCode = -1
        val cb = getView() as? FusionPageView ?: return
        cb.setCallback { cb.showEmpty() }
    }

    /**
     * Runs loadResult in launchJob; success goes to storeResult and failure to dispatchParams,
     * which can reload once before marking the template failed.
     */
    fun loadResultAsync(ctx: Context, item: ProcessParams) {
        launchJob {
            imageProcess?.loadResult(ctx, item,
                { resId: String -> storeResult(item, resId) },
                { dispatchParams(item) })
        }
    }

    /**
     * On success faces replace faceResults and the flow continues in showNextStep; on failure the
     * code and message are kept, and a code in isIllegalCode shows the tip while any other shows
     * the retry view.
     */
    private suspend fun processImage(ctx: Context, bitmap: Bitmap) {
        val processor = imageProcess ?: return
        processor.detectFaces(ctx, bitmap,
            { results: List<FaceAnalysisResult> ->
                faceResults.clear()
                faceResults.addAll(results)
                showNextStep()
            },
            { code: Int, errMsg: String ->
                errorCode = code
                errorTip = errMsg
                val cb = getView() as? FusionPageView
                if (cb != null) {
                    cb.setCallback {
                        if (isIllegalCode(code)) showErrorTip() else cb.showRetry()
                    }
                }
            })
    }

    /**
     * The stored flag defaults to true and is written false on first use, so showNoFaceTip
     * receives true only the first time while that preference stays stored.
     */
    private fun initFirstFaceError(ctx: Context) {
        errorCode = -1
        errorTip = ctx.getString(R.string.no_face_tip)
        val isFirst = CommonSharedPrefs.readBoolean("sp_fusion_name", ctx, "key_first_face_error", true)
        if (isFirst) {
            CommonSharedPrefs.writeBoolean("sp_fusion_name", ctx, "key_first_face_error", false)
        }
        val cb = getView() as? FusionPageView ?: return
        cb.setCallback { cb.showNoFaceTip(isFirst) }
    }

    /**
     * Old lists are cleared before reloading, and loading runs on Dispatchers.IO; a null result or
     * any exception yields an empty PreviewGroups, which loadTapPosition turns into the error
     * page.
     */
    private suspend fun getTapPosition(): PreviewGroups {
        return try {
            tapPosition?.let {
                it.getGroups()?.clear()
                it.getFemaleGroups()?.clear()
                it.getMaleGroups()?.clear()
            }
            withContext(Dispatchers.IO) {
                imageProcess?.getTapPositionGroups() ?: PreviewGroups()
            }
        } catch (e: Exception) {
            PreviewGroups()
        }
    }

    /**
     * When checkFace is false a rewarded ad call is made and the no-face error follows on no-ad or
     * dismiss. When true, faces are analysed if the processor has that stage; otherwise the
     * current template's operation starts directly.
     */
    fun startFaceValueProcess(bitmap: Bitmap?) {
        if (bitmap == null) return
        val ctx = getView()?.getHostContext() ?: return
        launchJob {
            (getView() as? FusionPageView)?.retry()
            val show = imageProcess?.checkFace(bitmap) == true
            if (!show) {
                NewcomerGuideAdsManager.showGettingYoungerRewardedAd(
                    {},
                    { initFirstFaceError(ctx) },
                    {},
                    { initFirstFaceError(ctx) }
                )
            } else {
                if (imageProcess?.hasFaceAnalyzeProcess() == true) {
                    processImage(ctx, bitmap)
                } else {
                    retryImageOperation()
                }
            }
        }
    }

    override fun reportUnlockVideo() {
        imageProcess?.reportUnlockVideo(tapItem, from)
    }

    /**
     * Precedence: a stored non-empty result is shown again; a code in isIllegalCode shows the
     * error after a delay; otherwise a known image id only reloads the result, and without one an
     * image-operate processor re-runs switchTap for the current template.
     */
    override fun onRetry() {
        val id = tapItem?.getTag() ?: return
        val existing = tapResults[id]
        if (!existing.isNullOrEmpty()) {
            (getView() as? FusionPageView)?.showResultText(existing)
            return
        }
        if (isIllegalCode(errorCode)) {
            if (DEBUG) Log.e("PhotoGuide->", "onRetry: isIllegalCode($errorCode)")
            (getView() as? FusionPageView)?.let { cb ->
                cb.retry()
                // The Handler uses the current thread's looper; the 1000 ms delay leaves the retry
                // state visible before the error tip and retry view replace it.
                Handler().postDelayed({
                    cb.setCallback {
                        val tip = getErrorTip()
                        if (tip != null) {
                            (getView() as? FusionPageView)?.showError(tip)
                        }
                        cb.showRetry()
                    }
                }, 1000L)
            }
            return
        }
        (getView() as? FusionPageView)?.retry()
        // Skips the operate step when an image id from an earlier operateImage call is already
        // stored for this tag.
        if (imageProcess?.hasGetResultProcess() == true &&
            !tapImageIds[id].isNullOrEmpty()
        ) {
            if (DEBUG) Log.e("PhotoGuide->", "onRetry: imageProcess?.hasGetResultProcess() resId?.isNotEmpty() == true")
            val params = ProcessParams().apply {
                setTag(id)
                setFromRetry(true)
                setFaceResults(this@GeneralTricksPresenter.faceResults)
                setTapItem(this@GeneralTricksPresenter.tapItem)
            }
            processTapParams(params)
        } else if (imageProcess?.hasImageOperateProcess() == true) {
            if (DEBUG) Log.e("PhotoGuide->", "onRetry: imageProcess?.hasImageOperateProcess()" + tapItem?.getTag())
            tapItem?.let {
                switchTap(it)
            } ?: run {
                val params = ProcessParams().apply {
                    setTag(id)
                    setFaceResults(this@GeneralTricksPresenter.faceResults)
                    setTapItem(this@GeneralTricksPresenter.tapItem)
                }
                runImageOperation(params)
            }
        }
    }

    /**
     * With an operate stage, the returned id is stored under the tag and then the result is
     * loaded, and failure shows the error page; without one, processTapParams runs at once and
     * needs an id stored earlier.
     */
    fun runImageOperation(params: ProcessParams) {
        val ctx = getView()?.getHostContext() ?: return
        if (imageProcess?.hasImageOperateProcess() == true) {
            launchJob {
                imageProcess?.operateImage(ctx, params,
                    { resId: String ->
                        tapImageIds[params.getTag()] = resId
                        processTapParams(params)
                    },
                    { showErrorPage() })
            }
        } else {
            processTapParams(params)
        }
    }

    /**
     * Examples: errorCode 409 with a non-empty tip returns that tip; 409 with "" returns null; -1
     * returns the no-face string; 0 and 1 return null.
     */
    private fun getErrorTip(): String? {
        return if (errorCode > 1 && errorTip.isNotEmpty()) {
            errorTip
        } else if (errorCode < 0) {
            getView()?.getHostContext()?.getString(R.string.no_face_tip)
        } else {
            null
        }
    }

    override fun onImagesSaved(saved: Boolean, paths: List<String>) {
        val processor = imageProcess ?: return
        val activity = getView()?.getHostContext() as? Activity
        // The image id is null when no template is selected or its operation has not produced one.
        processor.handleSaveResult(activity, saved, paths, tapItem?.getTag()?.let { tapImageIds[it] }, tapItem)
    }

    override fun onShareClicked() {
        val item = tapItem
        imageProcess?.reportShare(item, from, item?.getTag()?.let { tapImageIds[it] })
    }

    private fun showErrorTip() {
        val cb = getView() as? FusionPageView ?: return
        cb.setCallback {
            getErrorTip()?.let { cb.showError(it) }
        }
    }

    /**
     * Writing the privacy flag first makes needPrivacyDialog return false from now on.
     */
    override fun showBitmap(bitmap: Bitmap) {
        val ctx = getView()?.getHostContext() ?: return
        CommonSharedPrefs.writeBoolean("sp_play_game_name", ctx, "key_user_privacy", true)
        startFaceValueProcess(bitmap)
    }

    override fun onImageChanged(image: Bitmap?) {
        val ctx = getView()?.getHostContext() ?: return
        if (needPrivacyDialog(ctx)) {
            (getView() as? FusionPageView)?.showPrivacyDialog()
            return
        }
        startFaceValueProcess(image)
    }

    /**
     * The empty string is the failure marker, so later switchTap calls show retry instead of
     * requesting again.
     */
    fun markResultFailed(item: ProcessParams) {
        tapResults[item.getTag()] = ""
        val cb = getView() as? FusionPageView ?: return
        cb.setCallback { cb.showRetry() }
    }

    /**
     * Steps: pick a tap id if none is set, load the groups, then either show a gender-split result
     * list or show candidates and start generating; any failing step shows the error page.
     */
    fun loadTapPosition() {
        launchJob {
            try {
                // Ensure the tap id is prepared
                if (imageProcess?.getTapId().isNullOrEmpty()) {
                    // Uses the score of the position picked for the current faces, or "" when none
                    // is found.
                    imageProcess?.setTapId(imageProcess?.getTapPositionOf(faceResults)?.score?.toString() ?: "")
                }

                tapPosition = getTapPosition()
                val groupData = tapPosition

                if (groupData == null) {
                    showErrorPage()
                    return@launchJob
                }

                // All three group lists empty leaves nothing to show.
                if (groupData.getGroups().isNullOrEmpty() &&
                    groupData.getMaleGroups().isNullOrEmpty() &&
                    groupData.getFemaleGroups().isNullOrEmpty()
                ) {
                    showErrorPage()
                    return@launchJob
                }

                // Without general groups the tags from groupByTag are shown, and the gender switch
                // is enabled only when both gender lists exist and the processor is not
                // single-gender.
                if (groupData.getGroups().isNullOrEmpty()) {
                    val tags = imageProcess?.groupByTag(faceResults) ?: emptyMap()
                    if (tags.isEmpty()) { showErrorPage(); return@launchJob }

                    tapItem = imageProcess?.pickTapItem(faceResults)
                    if (tapItem == null) { showErrorPage(); return@launchJob }

                    // Both gender groups present and switching allowed
                    val bothGenders = !groupData.getFemaleGroups().isNullOrEmpty() &&
                        !groupData.getMaleGroups().isNullOrEmpty() &&
                        imageProcess?.isSingleGender() != true

                    val cb = getView() as? FusionPageView
                    cb?.showResults(
                        tags,
                        groupData.getTabs() ?: emptyList(),
                        groupData.getTitle(),
                        imageProcess?.isLocked() ?: false,
                        !bothGenders,
                        getGenderText(),
                        true
                    )
                } else {
                    (getView() as? FusionPageView)?.showCandidates(groupData.getGroups())
                    // With general groups the candidates are shown, a template is picked, progress
                    // is moved to the processor's page index, and generation starts at once.
                    tapItem = imageProcess?.pickTapItem(faceResults)
                    if (tapItem == null) { showErrorPage(); return@launchJob }
                    val pageIndex = imageProcess?.getPageIndex() ?: 0
                    (getView() as? FusionPageView)?.setProgress(pageIndex)
                    retryImageOperation()
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Names the gender switched to: isMale false gives sex_man, while true or null gives
     * sex_woman; the text is formatted into switch_gender, and "" is returned without a context.
     */
    private fun getGenderText(): String {
        val ctx = getView()?.getHostContext() ?: return ""
        val newGender = if (imageProcess?.isMale == false) {
            ctx.getString(R.string.sex_man)
        } else {
            ctx.getString(R.string.sex_woman)
        }
        return ctx.getString(R.string.switch_gender).format(newGender)
    }

    /**
     * The tag "0" saves the given bitmap directly; other tags save the stored result only when
     * tapResults has an entry, even a failed "" one, and both report their paths to showResults.
     */
    override fun onStampRequested(error: Boolean, bitmap: Bitmap) {
        val ctx = getView()?.getHostContext()
        val id = tapItem?.getTag() ?: return
        if (id == "0") {
            GallerySaver.saveBitmap(bitmap, error) { paths: List<String> -> showResults(error, paths) }
            return
        }
        val result = tapResults[id]
        if (result != null) {
            GallerySaver.saveResult(ctx, result, error) { list: List<String> -> showResults(error, list) }
        }
    }

    override fun onSaveClicked() {
        if (!FusionPresenter.isReportSuppressed()) {
            ParamEventSender.sendLogEvent("新人变年轻预览页", null, "保存图片")
        }
        val item = tapItem
        imageProcess?.saveImage(item, from, item?.getTag()?.let { tapImageIds[it] })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventHub.Event<*>?) {
        // Only events with code 6 refresh the control snapshot and re-show the current template.
        if (event?.getCode() == 6) {
            totalControlOn = ControlSwitch.isOn()
            showSaveDialog()
        }
    }

    override fun onResume() {
        totalControlOn = ControlSwitch.isOn()
        // Re-shows only after faces were found and groups loaded, and only while the control
        // switch is on.
        if (totalControlOn && faceResults.isNotEmpty() && tapPosition != null) {
            showSaveDialog()
        }
    }

    /**
     * Clears shared state; with imageProcess null, later callbacks fall through their null checks.
     */
    override fun release() {
        super.release()
        EventHub.unregister(this)
        faceResults.clear()
        tapPosition?.apply {
            getGroups()?.clear()
            getMaleGroups()?.clear()
            getFemaleGroups()?.clear()
            getTabs()?.clear()
        }
        tapResults.clear()
        tapItem = null
        imageProcess = null
    }

    /**
     * Example: with limitFaceCount true and maxFaceCount 1, two faces show the multi-face view and
     * stop here; maxFaceCount defaults to 1 if imageProcess is null.
     */
    private fun showNextStep() {
        if (imageProcess?.limitFaceCount() == true &&
            faceResults.size > (imageProcess?.maxFaceCount() ?: 1)
        ) {
            val cb = getView() as? FusionPageView
            if (cb != null) {
                cb.setCallback { cb.showMultiFace(faceResults) }
            }
            return
        }
        loadTapPosition()
    }

    /**
     * Returns without doing anything when no template is selected.
     */
    private fun retryImageOperation() {
        val id = tapItem?.getTag() ?: return
        val params = ProcessParams().apply {
            setNewRequest(true)
            setTag(id)
            setFaceResults(this@GeneralTricksPresenter.faceResults)
            setTapItem(this@GeneralTricksPresenter.tapItem)
        }
        runImageOperation(params)
    }

    /**
     * A null isMale counts as not male, so the first switch selects the male groups; the list is
     * shown with the switch flag false and the last argument false.
     */
    override fun onSwitchGender() {
        if (!FusionPresenter.isReportSuppressed()) {
            ParamEventSender.sendLogEvent("新人变年轻预览页", null, "切换性别")
        }
        val groups = tapPosition ?: return
        val map = if (imageProcess?.isMale == true) {
            imageProcess?.isMale = false
            tapPosition?.getFemaleGroups()
        } else {
            imageProcess?.isMale = true
            tapPosition?.getMaleGroups()
        }

        val cb = getView() as? FusionPageView
        cb?.showResults(
            map,
            groups.getTabs() ?: emptyList(),
            groups.getTitle(),
            imageProcess?.isLocked() ?: false,
            false,
            getGenderText(),
            false
        )
    }

    /**
     * Clears the error before storing; showSaveDialog then re-runs switchTap, which now takes its
     * stored-result branch.
     */
    private fun storeResult(item: ProcessParams, resId: String) {
        errorCode = 0
        tapResults[item.getTag()] = resId
        val cb = getView() as? FusionPageView
        if (cb != null) {
            cb.setCallback { cb.showResultText(resId) }
        }
        showSaveDialog()
    }

    /**
     * While an error is pending the back press is consumed and its tip shown; returning false lets
     * the host handle back normally.
     */
    override fun onBackPressed(): Boolean {
        if (!FusionPresenter.isReportSuppressed()) {
            ParamEventSender.sendLogEvent("新人变年轻预览页", null, "返回")
        }
        if (errorCode != 0) {
            val tip = getErrorTip()
            if (tip != null) {
                val cb = getView() as? FusionPageView
                cb?.showError(tip)
            }
            return true
        }
        return false
    }

    /**
     * Codes in this fixed set make dispatchParams, processImage and onRetry show the error tip
     * instead of retrying.
     */
    private fun isIllegalCode(code: Int): Boolean {
        return code == 407 ||
               code == 409 ||
               code == 411 ||
               code == 412 ||
               code == 413 ||
               code == 414 ||
               code == 50000
    }

    /**
     * Receives the four outcomes of requestAd, invoked in the positions passed to
     * showGettingYoungerRewardedAd.
     */
    interface AdCallback {
        fun onShowAd()
        fun onNoAd()
        fun onAdDismiss()
        fun onBack()
    }
}
