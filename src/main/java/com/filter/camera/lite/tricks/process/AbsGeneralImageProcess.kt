/*
 * Runs one face-based image effect from start to finish. It detects faces remotely or locally,
 * picks which candidate item map to show, spends a per-user unlock quota, fetches or produces a
 * result on the IO dispatcher, saves the output and reports analytics events at each step. Mutable
 * state on the instance links these steps. faceLimit and usedIds are consumed by tryAddCrop and
 * tryAddFace. faceCheckProcess fills faceList. groupCandidates sets hasFaces, faceChecked and
 * selectedFace. initFaceLimit has to run before the tryAdd methods, and tapId has to be set before
 * groupCandidates, for the quota and the map choice to be meaningful.
 */
package com.filter.camera.lite.tricks.process

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.common.base.save.bean.DeviceInfo
import app.main.base.common.BannerAdapter2
import com.filter.camera.lite.config.AppConfig
import sdk.core.common.network.api.LoadException
import app.camera.core.data.changeface.FaceAnalysisResult
import app.camera.core.data.changeface.FaceModelMapper
import com.filter.camera.lite.tricks.FaceParser
import app.camera.core.data.changeface.PlayTypeConfig
import com.filter.camera.lite.tricks.R
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * functionType is the key passed to FaceModelMapper for function and type codes, and it is also
 * stored as the serial of saved images.
 */
abstract class AbsGeneralImageProcess(val functionType: String) {

    abstract val eventPrefix: String
    /**
     * loadResult waits this many seconds before parsing when the item is not enabled; for example,
     * 5 gives delay(5000L).
     */
    abstract val delaySeconds: Int
    /**
     * Used as the quota when restoring from cache, and restored by resetFaceLimit.
     */
    abstract val faceLimitConfig: Int
    abstract val defaultFaceLimit: Int

    /**
     * Read only by initFaceLimit to choose where the quota comes from.
     */
    var restoreFromCache: Boolean = false
    /**
     * Remaining unlocks. When it is 0, a non-VIP user can still reopen ids already in usedIds but
     * cannot unlock new ones.
     */
    var faceLimit: Int = 0
    var unlocked = false
    open var selectedFace: FaceAnalysisResult? = null
    open var pageIndex = 0
    var hasFaces = false
    open var faceList: List<FaceAnalysisResult>? = null
    var faceChecked = false
    var ready = false

    open var groupSet: GroupSet? = null

    /**
     * Compared with the keys of both item maps in groupCandidates; the empty default only decides
     * the map if one of the maps has an empty-string key.
     */
    var tapId: String = ""
    var faceScore: String = "0"
    var sessionId: String = ""
    var referenceId: String = ""

    /**
     * Ids that have already cost quota. tryAddCrop stores suffixes in single-face mode and keys
     * otherwise; tryAddFace always stores keys.
     */
    val usedIds = ArrayList<String>()
    open val cropList = ArrayList<PreviewItem>()
    /**
     * Read once at construction, so getPreviewCount does not see later changes to AppConfig.
     */
    val cropEnabled: Boolean = AppConfig.isCropEnabled

    abstract val faceCountLimit: Int

    abstract fun initGroups(): GroupSet
    abstract fun buildCrop(faces: List<FaceAnalysisResult>): PreviewItem?
    abstract fun operateImage(item: SelectItem): String?
    abstract val isVipUser: Boolean
    abstract val isPremium: Boolean
    abstract val isSingleMode: Boolean
    abstract val isVideoMode: Boolean
    fun onPageChanged(position: Int) {}

    /**
     * Measures only the horizontal extent of the face box; height is ignored, so faces are ranked
     * by width.
     */
    private fun faceArea(face: FaceAnalysisResult): Int {
        return abs(face.location.right - face.location.left)
    }

    /**
     * A cached restore takes the subclass's configured value; otherwise the remote face config
     * supplies it, and the quota falls back to 0 when that config is absent.
     */
    open fun initFaceLimit() {
        faceLimit = if (restoreFromCache) {
            faceLimitConfig
        } else {
            FaceModelMapper.getFaceConfig()?.faceLimit ?: 0
        }
    }

    fun resetFaceLimit() {
        faceLimit = faceLimitConfig
    }

    // Single-face play types count used items by suffix, the others by key.
    fun tryAddCrop(item: PreviewItem?, isVip: Boolean): Boolean {
        if (isVip) return true
        if (item == null) return false
        if (PlayTypeConfig.isSingleFace) {
            if (usedIds.contains(item.suffix)) return true
            if (faceLimit > 0) {
                faceLimit--
                usedIds.add(item.suffix)
                return true
            }
            return false
        }
        if (usedIds.contains(item.key)) return true
        if (faceLimit > 0) {
            faceLimit--
            usedIds.add(item.key)
            return true
        }
        return false
    }

    /**
     * Single-face play types allow one face; all others allow PlayTypeConfig.maxFaces.
     */
    fun getFaceQuota(): Int {
        return if (PlayTypeConfig.isSingleFace) 1 else PlayTypeConfig.maxFaces
    }

    open fun reportPreviewClose(item: PreviewItem?, sessionId: String) {
        val event = "${eventPrefix}_close"
        // Key "0" stands for the original image, so its events carry subtype "origin" instead of
        // the function code.
        val subtype = if (item?.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        BannerAdapter2.reportPreviewEvent(
            pageName = "fun_preview_page",
            sessionId = sessionId,
            eventName = event,
            cropKey = item?.key,
            subtype = subtype
        )
    }

    open fun reportPreviewSave(item: PreviewItem?, sessionId: String, referenceId: String) {
        val event = "${eventPrefix}_save"
        val subtype = if (item?.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        BannerAdapter2.reportPreviewEvent(
            pageName = "fun_preview_page",
            sessionId = sessionId,
            referenceId = referenceId,
            eventName = event,
            cropKey = item?.key,
            subtype = subtype
        )
    }

    open fun reportPreviewListTap(tapPosition: PreviewItem, sessionId: String) {
        val event = "${eventPrefix}_list"
        val subtype = if (tapPosition.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        BannerAdapter2.reportPreviewEvent(
            pageName = "fun_preview_page",
            sessionId = sessionId,
            eventName = event,
            cropKey = tapPosition.key,
            subtype = subtype
        )
    }

    open fun reportPreviewVipShow(item: PreviewItem?, sessionId: String, referenceId: String) {
        val event = "${eventPrefix}_vip"
        val subtype = if (item?.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        BannerAdapter2.reportPreviewEvent(
            pageName = "fun_preview_page",
            sessionId = sessionId,
            referenceId = referenceId,
            eventName = event,
            cropKey = item?.key,
            subtype = subtype
        )
    }

    open fun reportPreviewUnlockVideo(item: PreviewItem?, sessionId: String) {
        // Sends two events: a request-level unlock event with no session or key, then the preview
        // event with the item key.
        BannerAdapter2.reportRequestEvent(
            eventName = "ad_video_unlock",
            pageName = "fun_preview_page",
            subtype = FaceModelMapper.getFunctionCode(functionType)
        )
        val event = "${eventPrefix}_unlock"
        val subtype = if (item?.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        BannerAdapter2.reportPreviewEvent(
            pageName = "fun_preview_page",
            sessionId = sessionId,
            eventName = event,
            cropKey = item?.key,
            subtype = subtype
        )
    }

    open fun reportRemoteApiOk() {
        BannerAdapter2.reportRequestEvent(
            eventName = "fun_request",
            subtype = "remote_review",
            result = "ok"
        )
    }

    open fun reportRemoteApiFail(errorCode: Int) {
        BannerAdapter2.reportRequestEvent(
            eventName = "fun_request",
            subtype = "remote_review",
            result = errorCode.toString()
        )
    }

    open fun reportLocalFaceOk() {
        BannerAdapter2.reportRequestEvent(
            eventName = "fun_request",
            subtype = "local_face",
            result = "ok"
        )
    }

    open fun reportLocalFaceFail() {
        BannerAdapter2.reportRequestEvent(
            eventName = "fun_request",
            subtype = "local_face",
            result = "error"
        )
    }

    /**
     * The faceId value is the fixed string "save" here and in reportSaveFail.
     */
    open fun reportSaveSuccess() {
        BannerAdapter2.reportSaveEvent(
            pageName = "fun_preview_page",
            eventName = "${eventPrefix}_save_success",
            subtype = FaceModelMapper.getFunctionCode(functionType),
            faceId = "save"
        )
    }

    open fun reportSaveFail(reason: String) {
        BannerAdapter2.reportSaveEvent(
            pageName = "fun_preview_page",
            eventName = "save_fail",
            reason = reason,
            subtype = FaceModelMapper.getFunctionCode(functionType),
            faceId = "save"
        )
    }

    /**
     * Unlike tryAddCrop, a null item returns false even for a VIP user, and the key is always used
     * whatever the play type.
     */
    fun tryAddFace(item: PreviewItem?, isVip: Boolean): Boolean {
        if (item == null) return false
        if (usedIds.contains(item.key) || isVip) return true
        if (faceLimit > 0) {
            faceLimit--
            usedIds.add(item.key)
            return true
        }
        return false
    }

    /**
     * By default unlocking spends quota exactly as tryAddFace does; subclasses can replace it.
     */
    open fun tryUnlock(item: PreviewItem?, isVip: Boolean): Boolean {
        return tryAddFace(item, isVip)
    }

    open fun pickLargestFace(faces: List<FaceAnalysisResult>?): FaceAnalysisResult? {
        // Sorts faces by width in ascending order, then reverses, so index 0 is the widest face. A
        // null or empty list gives null, and among equal widths the later face in the input wins.
        return faces?.sortedWith(Comparator { o1, o2 -> faceArea(o1) - faceArea(o2) })?.reversed()?.getOrNull(0)
    }

    /**
     * Copies the remaining quota into the remote config's tapPosition. For a VIP user a negative
     * value becomes 0; a non-VIP value is written as it is.
     */
    fun syncFaceLimit(isVip: Boolean) {
        // For VIP users a non-positive quota is stored as zero.
        if (faceLimit <= 0 && isVip) {
            faceLimit = 0
        }
        FaceModelMapper.getFaceConfig()?.tapPosition = faceLimit
    }

    suspend fun faceCheckProcess(
        context: Context,
        bitmap: Bitmap,
        onSuccess: ((List<FaceAnalysisResult>) -> Unit)?,
        onFailure: ((Int, String?) -> Unit)?
    ) {
        // Detection and parsing run on the IO dispatcher. A null JSON result is parsed as an empty
        // string, which ends in the empty-list failure path.
        try {
            val faces = withContext(Dispatchers.IO) {
                val resultJson = FaceModelMapper.getFaceConfig()?.checkFace(context, bitmap, false)
                FaceParser.parseScores(
                    resultJson ?: "",
                    isRemote = true,
                    typeCode = FaceModelMapper.getFaceTypeCode(functionType)
                ).parseResults()
            }
            // No detected face counts as a remote failure with code -1 and the no-face message.
            if (faces.isEmpty()) {
                reportRemoteApiFail(-1)
                onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
                return
            }
            reportRemoteApiOk()
            // faceList is stored before onSuccess runs, so the callback can already read it.
            faceList = faces
            onSuccess?.invoke(faces)
        } catch (e: LoadException) {
            // A code of 0 is reported as -1, matching the mapping in reportFailure.
            reportRemoteApiFail(if (e.code == 0) -1 else e.code)
            reportFailure(context, e, onFailure)
        } catch (e: Exception) {
            reportRemoteApiFail(-1)
            onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
        }
    }

    suspend fun localFaceCheck(bitmap: Bitmap): Boolean {
        try {
            // A missing face config counts as invalid, and both a false result and an exception
            // send the local failure event.
            val ok = withContext(Dispatchers.IO) {
                FaceModelMapper.getFaceConfig()?.isBitmapValid(bitmap) ?: false
            }
            if (!ok) {
                reportLocalFaceFail()
            } else {
                reportLocalFaceOk()
            }
            return ok
        } catch (e: Exception) {
            reportLocalFaceFail()
            return false
        }
    }

    fun reportFailure(
        context: Context,
        e: LoadException,
        onFailure: ((Int, String?) -> Unit)?
    ) {
        // Example: a LoadException with code 0 and a null errorMsg reaches the callback as -1 with
        // the no-face string.
        val code = if (e.code == 0) -1 else e.code
        val msg = e.errorMsg ?: context.getString(R.string.no_face_tip)
        onFailure?.invoke(code, msg)
    }

    // Chooses between the grouped and the plain item map; when the tap id does not
    // decide it, the largest detected face does.
    open fun groupCandidates(faces: List<FaceAnalysisResult>?): Map<String, List<PreviewItem>> {
        // faceChecked is set only on this early path; the other paths leave it unchanged.
        val groups = groupSet?.groupedItems
        val ref = groupSet?.groups
        // If either map is missing or empty, the grouped map is returned when it is non-empty,
        // otherwise the plain map, which may be empty. hasFaces records which one was returned.
        if (groups.isNullOrEmpty() || ref.isNullOrEmpty()) {
            faceChecked = true
            val hasGrouped = groupSet?.groupedItems?.isNotEmpty() == true
            hasFaces = hasGrouped
            return if (hasGrouped) groupSet?.groupedItems ?: emptyMap() else groupSet?.groups ?: emptyMap()
        }
        // Example: a tapId found only in the grouped map returns that map with hasFaces true,
        // without looking at faces.
        if (groups.containsKey(tapId) && !ref.containsKey(tapId)) {
            hasFaces = true
            return groups
        }
        if (!groups.containsKey(tapId) && ref.containsKey(tapId)) {
            hasFaces = false
            return ref
        }
        // Same ranking as pickLargestFace. The result is kept in selectedFace; a null face list
        // leaves it null and leads to the plain map.
        selectedFace = faces?.sortedWith(Comparator { o1, o2 -> faceArea(o1) - faceArea(o2) })?.reversed()?.getOrNull(0)
        if (selectedFace?.isMale == true) {
            hasFaces = true
            return groups
        }
        hasFaces = false
        return ref
    }

    open fun saveImages(
        activity: Activity?,
        isVip: Boolean,
        images: List<String>?,
        pageTitle: String,
        item: PreviewItem?
    ) {
        // At least two paths are required: index 0 holds the result and index 1 holds the source.
        // A closed or null activity is checked first, so it decides the reported reason.
        if (images == null || images.size <= 1 || activity == null) {
            val reason = when {
                activity == null || activity.isFinishing || activity.isDestroyed -> "page_close"
                images == null || images.size <= 1 -> "original_image_fail"
                else -> "watermark_fail"
            }
            reportSaveFail(reason)
            return
        }
        val info = DeviceInfo()
        info.source = if (item?.key == "0") "origin" else FaceModelMapper.getFunctionCode(functionType)
        info.suffix = "${eventPrefix}_fun"
        info.watermark = pageTitle
        info.rooted = isVip
        info.serial = functionType
        val sourcePath = images[1]
        val resultPath = images[0]
        info.count = 1
        // With no face config the save call is skipped through the safe call, and the success
        // event is still sent afterwards.
        FaceModelMapper.getFaceConfig()?.saveFaceImages(
            activity,
            sourcePath,
            resultPath,
            info,
            functionType
        )
        reportSaveSuccess()
    }

    fun getPreviewCount(): Int {
        // initGroups is called here only for its side effects; its return value is discarded.
        initGroups()
        if (cropEnabled) {
            // Example: 4 crop entries give 3 previews; an empty list gives -1. With cropping
            // disabled the count is always 1.
            return cropList.size - 1
        }
        return 1
    }

    open suspend fun loadResult(
        context: Context,
        item: SelectItem,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((Int, String?) -> Unit)?
    ) {
        try {
            val results = withContext(Dispatchers.IO) {
                // The delay runs inside the IO block, so only that worker waits, not the calling
                // dispatcher.
                if (!item.isEnabled) {
                    delay(delaySeconds * 1000L)
                }
                FaceParser.getRecordResult(item.dataValue, FaceModelMapper.getFaceTypeCode(functionType))
                    .parseResults()
            }
            if (results.isEmpty()) {
                onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
                return
            }
            // Only the first parsed result is used; an empty or missing resultId is treated like
            // no result.
            val resultId = results.getOrNull(0)?.resultId
            if (resultId.isNullOrEmpty()) {
                onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
                return
            }
            onSuccess?.invoke(resultId)
        } catch (e: LoadException) {
            reportFailure(context, e, onFailure)
        } catch (e: Exception) {
            onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
        }
    }

    open suspend fun imageOperation(
        context: Context,
        item: SelectItem,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((Int, String?) -> Unit)?
    ) {
        try {
            val token = withContext(Dispatchers.IO) {
                // A null from operateImage becomes an empty token and takes the failure path with
                // code -1.
                operateImage(item) ?: ""
            }
            if (token.isEmpty()) {
                onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
                return
            }
            onSuccess?.invoke(token)
        } catch (e: LoadException) {
            reportFailure(context, e, onFailure)
        } catch (e: Exception) {
            onFailure?.invoke(-1, context.getString(R.string.no_face_tip))
        }
    }
}
