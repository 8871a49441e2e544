/*
 * Downloads a template zip, checks its MD5, unpacks it, then fetches each filter, effect and
 * sticker that its config still lacks, reporting progress through one Callback. loadTemplate is
 * the entry point. When the zip is absent it downloads it into the type directory and re-enters
 * itself when the download ends, and a verified zip goes to unzipInBackground. The unzip callback
 * parses config.json with TemplateConfigLoader, collectDownloads fills downloadList, and
 * downloadNext walks that list one item at a time, each download callback advancing downloadIndex
 * and calling downloadNext again. state, retryCount, downloadIndex and the current template are
 * shared by all these steps, so one helper drives one template at a time and reset clears it
 * between uses.
 */
package com.filter.camera.lite.home.template.helper

import android.content.Context
import android.text.TextUtils
import jalrito.wslo.deassof.Api
import app.studio.core.base.util.Md5Utils
import app.editor.photo.studio.layer.StickerFilter
import app.main.core.editor.ui.panel.template.TemplateLoader as TemplateConfigLoader
import app.main.core.editor.ui.panel.template.TemplateDetail
import app.ui.main.edit.menu.panel.spiral.SpiralCache
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType
import com.filter.camera.lite.store.download.DownloadCallback
import com.filter.camera.lite.store.download.MaterialDownloader as Downloader
import app.photo.editor.feature.ie.download.ResourceDownloader
import app.photo.editor.feature.ie.download.StorePaths
import app.main.core.feature.`as`.PermissionUtils
import app.editor.core.media.effect.filter.FilterManager.INSTANCE as FilterManager
import app.editor.core.media.effect.filter.FilterDownloadCallback as FilterTaskCallback
import com.liulishuo.filedownloader.BaseDownloadTask
import app.store.data.local.db.material.MaterialRepository.INSTANCE as MaterialRepository
import com.bramerel.edit.free.CameraApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

class TemplateDownloadHelper {

    /**
     * Created on first use with the application instance, and used both for the template zip and
     * for EFFECTS and MASK stickers.
     */
    private val downloader: Downloader by lazy {
        Downloader(CameraApp.getInstance())
    }
    private val scope by lazy { MainScope() }
    /**
     * With 1, a failed step is tried once more. A second failure fails the whole template in
     * retryTemplate, but in downloadNext it only skips that resource.
     */
    private val maxRetry = 1
    /**
     * Shared by the template download and the resource downloads. It goes back to 0 when a
     * resource finishes or is skipped, and when the template zip passes its MD5 check.
     */
    private var retryCount = 0
    private val downloadList = ArrayList<Sticker>() // 需要下载的贴纸
    private var downloadIndex = 0 // 当前下载的贴纸index
    private var taskId = 0 // 当前下载的任务id
    var state = DownloadState.DONE // 当前下载的状态
    private var template: Sticker? = null // 当前下载的模板
    var callback: Callback? = null // 当前模板下载的回调
    var resourceInfo: TemplateDetail? = null // 当前下载的模板资源信息
    /**
     * Built by the first loadTemplate call and reused afterwards.
     */
    private var permissionHelper: PermissionUtils? = null


    private fun getFileBaseName(path: String): String {
        var baseName = path
        if (path.isNotBlank()) {
            val start = path.lastIndexOf("/") + 1
            val dot = path.lastIndexOf(".")
            baseName =  path.substring(start, if (dot >= start) dot else path.length)
        }
        return baseName
    }



    private fun getDownloadDirectory(): String {
        return StorePaths.getTypeDir(Api.getContext(), 700000)
    }

    /**
     * Every download URL maps to one file name in the type directory. Two URLs that end in the
     * same base name therefore share the same local zip.
     */
    private fun templateFilePath(url: String): String {
        return getDownloadDirectory() + File.separator + getFileBaseName(url)
    }

    /**
     * The place where loadTemplate, isTemplateReady and reset look for the downloaded template
     * archive.
     */
    private fun zipPathOf(url: String): String {
        return "${templateFilePath(url)}.zip"
    }

    /**
     * Returns true only for an http(s) URL whose zip already exists locally and, when the sticker
     * carries an MD5, matches it. A null sticker or a blank or non-http URL gives false.
     */
    fun isTemplateReady(sticker: Sticker?): Boolean {
        if (sticker == null) {
            return false
        }
        var localFlag = false
        val url = sticker.downloadUrl
        if (url.isNotBlank() && url.startsWith("http")) {
            val zipFile = File(zipPathOf(url))
            if (zipFile.exists() ) {
                // With no expected MD5, the zip counts as ready just because it exists.
                localFlag = if (!TextUtils.isEmpty(sticker.fileMd5)){
                    Md5Utils.md5File(zipFile).orEmpty() == sticker.fileMd5
                }else true
            }
        }
        return  localFlag
    }


    /**
     * Queues a filter only if FilterManager knows its id and has no file path for it. Null filters
     * and unknown ids are ignored.
     */
    private fun addRequiredFilter(filter: StickerFilter?, stickerSet: MutableSet<Int>) {
        val filterItem = filter ?: return
        val filterId = filterItem.id
        val filterInfo = FilterManager.findFilterById(filterId) ?: return
        val downloadPath = filterInfo.filePath
        if (downloadPath.isNullOrEmpty()) {
            // stickerSet is shared across one collectDownloads pass, so a filter id used by
            // several layers is queued only once.
            if (stickerSet.add(filterId)) {
                downloadList.add(Sticker(filterId.toString(), true))
            }
        }
    }

    /**
     * With maxRetry 1, the first failure bumps retryCount from 0 to 1 and reloads. The next
     * failure finds 1 not below 1, marks FAILED and reports onError.
     */
    private fun retryTemplate(context: Context, template: Sticker) {
        if (retryCount < maxRetry) {
            retryCount++
            loadTemplate(context, template)
        } else {
            state = DownloadState.FAILED
            callback?.onError()
        }
    }

    /**
     * Clears the per-template state and deletes the cached zip, so the next loadTemplate of the
     * same URL downloads it again. downloadList is left as is, and collectDownloads clears it on
     * the next pass.
     */
    fun reset() {
        callback = null
        state = DownloadState.DONE
        resourceInfo = null
        retryCount = 0
        downloadIndex = 0
        // Stops here when no template was loaded, so there is nothing to delete.
        val url = template?.downloadUrl ?: return
        val zipFile = File(zipPathOf(url))
        if (zipFile.exists()) {
            zipFile.delete()
        }
        template = null
    }

    /**
     * Handles downloadList[downloadIndex] and recurses from its callbacks until the index passes
     * the end, then reports onSuccess. Each step picks its downloader by kind: filter entries go
     * through FilterManager, EFFECTS and MASK through downloader, and anything else through
     * ResourceDownloader.
     */
    fun downloadNext(context: Context) {
        if (downloadIndex >= downloadList.size) {
            callback?.onSuccess()
            return
        }
        val sticker = downloadList[downloadIndex]
        // Filter entries hold the filter id as text, so it is turned back into an Int to look the
        // filter up again.
        if (sticker.isPlaceholder) {
            val filterInfo =
                FilterManager.findFilterById(sticker.id.toInt())
            if (filterInfo != null) {
                FilterManager.downloadFilter(
                    context,
                    filterInfo,
                    object : FilterTaskCallback() {
                        override fun onStart(task: BaseDownloadTask) {
                            startTime = System.currentTimeMillis()
                            source = "template"
                            // current is the zero-based index, so the first of 3 items reports
                            // onStep(0, 3).
                            callback?.onStep(downloadIndex, downloadList.size)
                            taskId = task.getId()
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onExtractFailed() = onFailed(null)

                        // The same item is tried twice before it is skipped. Fail once: retryCount
                        // 0→1 and the same index runs again. Fail again: the index moves on and
                        // retryCount returns to 0. A skipped item never fails the template.
                        override fun onFailed(task: BaseDownloadTask?) {
                            if (retryCount < maxRetry) {
                                retryCount++
                            } else {
                                downloadIndex++
                                retryCount = 0
                            }
                            downloadNext(context)
                        }

                        override fun onExtracted(configFile: File, filterFile: File) {
                            downloadIndex++
                            retryCount = 0
                            downloadNext(context)
                        }
                    })
            }
            return
        } else if (sticker.stickerType == StickerType.EFFECTS || sticker.stickerType == StickerType.MASK) {
            downloader.startDownload(
                sticker.downloadUrl,
                getFileBaseName(sticker.downloadUrl),
                if (sticker.stickerType == StickerType.EFFECTS) 1610000 else 1620000,
                object : DownloadCallback {
                    override fun onStart(task: BaseDownloadTask) {
                        taskId = task.getId()
                        callback?.onStep(downloadIndex, downloadList.size)
                    }

                    override fun onProgress(progress: Int) {
                    }

                    // Storing the path and the downloaded flag on the shared Sticker instance lets
                    // the loaded TemplateDetail point to the file without another lookup.
                    override fun onSuccess(task: BaseDownloadTask) {
                        val path = task.getTargetFilePath()
                        sticker.downloaded = true
                        sticker.filePath = path
                        downloadIndex++
                        retryCount = 0
                        downloadNext(context)
                    }

                    override fun onFailure(task: BaseDownloadTask) {
                        if (retryCount < maxRetry) {
                            retryCount++
                        } else {
                            downloadIndex++
                            retryCount = 0
                        }
                        downloadNext(context)
                    }
                })
        } else {
            // Other sticker types are fetched by a new ResourceDownloader per item, tagged with
            // the "template" source. The callbacks follow the same advance-or-retry rule.
            val resourceDownloader = ResourceDownloader()
            resourceDownloader.downloadSticker(
                context,
                sticker,
                "template",
                object : DownloadCallback {
                    override fun onStart(task: BaseDownloadTask) {
                        taskId = task.getId()
                        callback?.onStep(downloadIndex, downloadList.size)
                    }

                    override fun onProgress(progress: Int) {
                    }

                    override fun onSuccess(task: BaseDownloadTask) {
                        val path = task.getTargetFilePath()
                        sticker.downloaded = true
                        sticker.filePath = path
                        downloadIndex++
                        retryCount = 0
                        downloadNext(context)
                    }

                    override fun onFailure(task: BaseDownloadTask) {
                        if (retryCount < maxRetry) {
                            retryCount++
                        } else {
                            downloadIndex++
                            retryCount = 0
                        }
                        downloadNext(context)
                    }
                })
        }
    }



    /**
     * Extracts zipPath into a sibling directory named after the zip, reading and writing on
     * Dispatchers.IO while the callbacks run on the main dispatcher. Success means config.json
     * exists at the top of that directory, and okFunc then receives the directory path. Otherwise
     * errFunc runs.
     */
    fun unzipInBackground(
        zipPath: String,
        removeZip: Boolean,
        okFunc: ((String) -> Unit)?,
        errFunc: (() -> Unit)?
    ) {
        scope.launch(Dispatchers.Main) {
            var zipFile: ZipFile? = null
            try {
                val f = withContext(Dispatchers.IO) {
                    val zip = File(zipPath)
                    // The directory is the zip path without its extension. For example, /d/abc.zip
                    // unpacks into /d/abc.
                    val dir =
                        (zip.parent?.plus(File.separator) + zip.name.substringBeforeLast(".")).also {
                            val directory = File(it)
                            if (!directory.exists()) {
                                directory.mkdirs()
                            } else {
                                // Existing files are deleted first, so leftovers from an earlier
                                // archive cannot satisfy the config.json check.
                                directory.listFiles()?.forEach {
                                    it.delete()
                                }
                            }
                        }
                    zipFile = ZipFile(zip)
                    zipFile?.let {
                        val entries = it.entries()
                        while (entries.hasMoreElements()) {
                            val entry = entries.nextElement()
                            val entryName = entry.name
                            // Entries whose names contain "../" are not written.
                            if (entryName.contains("../")) {
                                continue
                            }
                            if (entry.isDirectory) {
                                continue
                            }
                            val fileOut = File(dir, entry.name)
                            fileOut.parentFile?.mkdirs()
                            // createNewFile returns false when the file already exists, so a
                            // repeated entry name is written only once.
                            if (fileOut.createNewFile()) {
                                var input: BufferedInputStream? = null
                                var output: BufferedOutputStream? = null
                                try {
                                    input = it.getInputStream(entry)?.buffered(8192)
                                    output = FileOutputStream(fileOut).buffered(8192)
                                    val buffer = ByteArray(1024 * 1024)
                                    var len = 0
                                    // Copies in 1 MB chunks until read returns -1, writing only
                                    // the len bytes actually read.
                                    while (input?.read(buffer)?.also { count -> len = count } != -1) {
                                        output.write(buffer, 0, len)
                                    }
                                } catch (e: Exception) {
                                    // 单个文件解压失败时跳过，继续解压下一个
                                } finally {
                                    input?.close()
                                    output?.close()
                                }
                            }
                        }
                    }

                    if (removeZip) {
                        zip.delete()
                    }
                    // The value returned from the IO block. Its existence decides between okFunc
                    // and errFunc.
                    File("$dir${File.separator}config.json")
                }
                if (f.exists()) {
                    okFunc?.invoke(f.parent.orEmpty())
                } else errFunc?.invoke()
            } catch (e: Exception) {
                val zip = File(zipPath)
                if (zip.exists()) {
                    zip.delete()
                }
                errFunc?.invoke()
            } finally {
                try {
                    zipFile?.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Unpacks a template zip that already has a local filePath, without a download or MD5 check.
     * The result is handled the same way as at the end of loadTemplate.
     */
    private fun unzipTemplate(context: Context, zipPath: String) {
        val zipFile = File(zipPath)
        // A missing file returns silently, with no state change or callback.
        if (!zipFile.exists()) {
            return
        }

        state = DownloadState.UNZIPPING
        callback?.onStep(1, 1)

        unzipInBackground(
            zipPath = zipFile.absolutePath,
            removeZip = false,
            okFunc = {
                state = DownloadState.DOWNLOAD_RESOURCE
                resourceInfo = TemplateConfigLoader.loadConfig(it)
                resourceInfo?.sticker = this.template
                if (resourceInfo == null) {
                    callback?.onError()
                    return@unzipInBackground
                }
                if (resourceInfo!!.needsInstall) {
                    state = DownloadState.DONE
                    callback?.onSuccess()
                    return@unzipInBackground
                }
                collectDownloads(context, resourceInfo)
                if (downloadList.size > 0) {
                    downloadIndex = 0
                    downloadNext(context)
                } else {
                    state = DownloadState.DONE
                    callback?.onSuccess()
                }
            }, errFunc = {
                state = DownloadState.FAILED
                callback?.onError()
            })

    }

    /**
     * Rebuilds downloadList from the config, resetting downloadIndex. Resources already on disk
     * get their filePath filled in instead of being queued. For filters, only the first filter of
     * the face, of the first face mask, and of each layer and its first mask is checked.
     */
    fun collectDownloads(context: Context, config: TemplateDetail?) {
        if (config == null) {
            return
        }
        downloadIndex = 0
        downloadList.clear()
        val faceSticker = config.face?.sticker
        if (faceSticker != null) {
            // A repository record with a banner supplies the local path. Without a record or
            // banner, the face sticker is queued only when it has no filePath yet.
            val material = MaterialRepository.getMaterialByResId(context, faceSticker.id)
            val banner = material?.banner
            if (banner == null) {
                if (TextUtils.isEmpty(faceSticker.filePath)) {
                    downloadList.add(faceSticker)
                }
            } else {
                faceSticker.filePath = banner
            }
        }
        // Filter ids already queued in this pass, shared by the face and every layer. Stickers
        // themselves are not deduplicated.
        val stickerSet = HashSet<Int>()
        val layerFilters = config.face?.filters
        if (layerFilters != null && layerFilters.isNotEmpty()) {
            addRequiredFilter(layerFilters[0], stickerSet)
        }

        val faceMasks = config.face?.masks
        if (faceMasks != null && faceMasks.isNotEmpty()) {
            val filters = faceMasks[0].filters
            if (!filters.isNullOrEmpty()) {
                addRequiredFilter(filters[0], stickerSet)
            }
        }

        // Does the same filter check as addRequiredFilter inline, then handles the layer's
        // sticker.
        config.layers?.forEach { layer ->
            val filters = layer.filters
            if (!filters.isNullOrEmpty()) {
                val filterId = filters[0].id
                val filterInfo = FilterManager.findFilterById(filterId)
                if (filterInfo != null) {
                    val downloadPath = filterInfo.filePath
                    if (downloadPath.isNullOrEmpty()) {
                        if (stickerSet.add(filterId)) {
                            downloadList.add(Sticker(filterId.toString(), true))
                        }
                    }
                }
            }
            val masks = layer.masks
            if (!masks.isNullOrEmpty()) {
                val layerMaskList = masks[0].filters
                if (!layerMaskList.isNullOrEmpty()) {
                    addRequiredFilter(layerMaskList[0], stickerSet)
                }
            }
            val sticker = layer.sticker
            if (sticker != null) {
                val isEffect = sticker.stickerType == StickerType.EFFECTS || sticker.stickerType == StickerType.MASK
                // A layer sticker without an id or download URL is neither queued nor given a
                // path.
                if (!TextUtils.isEmpty(sticker.id) && !TextUtils.isEmpty(sticker.downloadUrl)) {
                    if (isEffect) {
                        // Effect and mask stickers are taken as present when SpiralCache's preview
                        // file for their URL exists.
                        val previewPath = SpiralCache.getPreviewPath(sticker.downloadUrl)
                        val file = File(previewPath)
                        if (file.exists()) {
                            sticker.filePath = file.absolutePath
                        } else {
                            downloadList.add(sticker)
                        }
                    } else {
                        // For other stickers, a repository record with a null banner leaves
                        // filePath untouched and queues nothing.
                        val material =
                            MaterialRepository.getMaterialByResId(context, sticker.id)
                        if (material == null) {
                            if (TextUtils.isEmpty(sticker.filePath)) {
                                downloadList.add(sticker)
                            }
                        } else {
                            val banner = material.banner
                            if (banner != null) {
                                sticker.filePath = banner
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives a template from download to resources. It is also re-entered by its own download
     * callback and by retryTemplate, so one template can pass through here several times.
     */
    fun loadTemplate(context: Context, template: Sticker) {
        // If the storage permission check reports true, the call returns without touching state or
        // callbacks.
        val busy = (permissionHelper ?: PermissionUtils().also {
            permissionHelper = it
        }).isStorageDenied(context)
        if (busy) {
            return
        }
        this.template = template
        // A template with a local filePath skips the download and the MD5 check.
        if (template.filePath.isNotBlank()) {
            unzipTemplate(context, template.filePath)
            return
        }
        val url = template.downloadUrl
        // A blank URL with no local file also returns without any callback.
        if (url.isBlank()) {
            return
        }
        val zipFile = File(zipPathOf(url))
        // Downloads the template archive into the same directory and base name that zipPathOf
        // reads from. Progress is forwarded as onPercent.
        if (!zipFile.exists()) {
            state = DownloadState.DOWNLOAD_TEMPLATE
            downloader.startDownload(
                url,
                getFileBaseName(url),
                700000,
                object : DownloadCallback {
                    override fun onStart(task: BaseDownloadTask) {
                        callback?.onStep(1, 1)
                    }

                    override fun onProgress(progress: Int) {
                        callback?.onPercent(progress)
                    }

                    override fun onSuccess(task: BaseDownloadTask) {
                        task.getTargetFilePath()
                        // Re-entry now finds the zip on disk and continues to the MD5 check, so a
                        // completed download is verified before it is unpacked.
                        loadTemplate(context, template)
                    }

                    override fun onFailure(task: BaseDownloadTask) {
                        retryTemplate(context,template)
                    }
                })
            return
        }
        val localMd5 = Md5Utils.md5File(zipFile).orEmpty()
        // A mismatch deletes the zip so the retry downloads it again. Two mismatches in a row end
        // in FAILED.
        if (!TextUtils.isEmpty(template.fileMd5) && localMd5 != template.fileMd5) {
            zipFile.delete()
            retryTemplate(context, template)
            return
        }
        // A verified zip clears the retry budget, so the resource downloads start with a full
        // retry.
        retryCount = 0
        state = DownloadState.UNZIPPING
        callback?.onStep(1, 1)
        unzipInBackground(
            zipPath = zipFile.absolutePath,
            removeZip = false,
            okFunc = {
                state = DownloadState.DOWNLOAD_RESOURCE
                resourceInfo = TemplateConfigLoader.loadConfig(it)
                resourceInfo?.sticker = this.template
                if (resourceInfo == null) {
                    callback?.onError()
                    return@unzipInBackground
                }
                if (resourceInfo!!.needsInstall) {
                    state = DownloadState.DONE
                    callback?.onSuccess()
                    return@unzipInBackground
                }
                collectDownloads(context, resourceInfo)
                if (downloadList.size > 0) {
                    downloadIndex = 0
                    downloadNext(context)
                } else {
                    state = DownloadState.DONE
                    callback?.onSuccess()
                }
            }, errFunc = {
                state = DownloadState.FAILED
                callback?.onError()
            })
    }

    /**
     * Usual order: DOWNLOAD_TEMPLATE, UNZIPPING, DOWNLOAD_RESOURCE, then DONE or FAILED. DONE is
     * also the idle value, both at start and after reset.
     */
    enum class DownloadState {
        DOWNLOAD_TEMPLATE,
        UNZIPPING,
        DOWNLOAD_RESOURCE,
        DONE,
        FAILED
    }

    /**
     * Template phases report onStep(1, 1), while resource downloads report a zero-based index and
     * the list size. onPercent fires only while the template zip downloads.
     */
    interface Callback {
        fun onStep(current: Int, total: Int)
        fun onSuccess()
        fun onError()
        fun onPercent(percent: Int)
    }
}
