/*
 * Loads music-picture templates from SpiralCache and prepares the chosen one for use, reporting
 * each stage to a MusicRecordListener view. To prepare a template, the code downloads its 7z
 * archive, extracts it next to the archive and parses its config. loadTemplateData builds the list
 * shown to the user. bindTemplate checks what is already on disk, so a template may go to
 * download, to extraction, or straight to display. downloadTasks tracks templates with work in
 * flight, and currentData decides which finished template is opened; disk and extraction work runs
 * on Dispatchers.IO, and view calls come back through runOnUI.
 */
package app.music

import android.content.Context
import android.util.SparseArray

import com.hzy.lib7z.IExtractCallback
import com.hzy.lib7z.Z7Extractor
import com.solvidor.xprojects.R

import com.liulishuo.filedownloader.BaseDownloadTask
import app.ui.main.edit.menu.panel.spiral.AgeItem
import app.ui.main.edit.menu.panel.spiral.SpiralCache
import com.media.editor.app.module.spiral.resource.ResourceType as SpiralTypes
import com.filter.camera.lite.store.download.MaterialDownloader as DownloadHelper
import app.photo.editor.feature.ie.download.StorePaths
import com.common.library.ui.loading.ActivityHook
import com.filter.camera.base.mvp.presenter.BasePresenter
import app.music.photoedit.BeanHolder
import app.music.photoedit.MusicImporter
import app.music.photoedit.MusicRecordListener
import app.music.photoedit.MusicRecord as TemplateData

import jalrito.wslo.deassof.Api

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoEditPresenter : BasePresenter(), ActivityHook {
    /**
     * The last template passed to bindTemplate. parseConfig opens a finished template only when
     * its id matches this one, so templates that finish after the user picked another are not
     * opened.
     */
    private var currentData: TemplateData? = null

    /**
     * Templates with a download or extraction in progress, keyed by getId().hashCode(). An entry
     * blocks a second downloadTemplate for that id, and ids with equal hash codes share one slot.
     */
    private val downloadTasks = SparseArray<TemplateData>()

    /**
     * 从 SpiralCache 加载模板数据
     */
    fun loadTemplateData() {
        runOnUI {
            (getView() as? MusicRecordListener)?.showLoading()
            try {
                // The cache lookup runs off the main thread, and its result is a map of AgeItem
                // lists.
                val cached = withContext(Dispatchers.IO) {
                    SpiralCache.loadByType(SpiralTypes.MUSIC_PICTURE)
                }

                if (cached.isNullOrEmpty()) {
                    (getView() as? MusicRecordListener)?.hideLoading()
                    (getView() as? MusicRecordListener)?.showError()
                    return@runOnUI
                }

                val list = mutableListOf<TemplateData>()
                // 仅取第一个非空分类
                for (key in cached.keys) {
                    val items = cached[key]
                    if (items.isNullOrEmpty()) continue
                    items.forEach {
                        // An item whose template cannot be built is skipped, so one bad entry does
                        // not hide the others.
                        try {
                            val data = buildTemplate(it)
                            list.add(data)
                        } catch (e: Exception) {
                        }
                    }
                    // The loop stops after the first group that has items, even if none of them
                    // built. In that case the empty-list branch below shows the error.
                    break
                }

                if (list.isEmpty()) {
                    (getView() as? MusicRecordListener)?.hideLoading()
                    (getView() as? MusicRecordListener)?.showError()
                    return@runOnUI
                }
                (getView() as? MusicRecordListener)?.hideLoading()
                (getView() as? MusicRecordListener)?.onRecordsLoaded(list)
            } catch (e: Exception) {
                (getView() as? MusicRecordListener)?.hideLoading()
                (getView() as? MusicRecordListener)?.showError()
            }
        }
    }

    /**
     * 下载 7z 模板
     */
    fun downloadTemplate(context: Context, data: TemplateData) {
        try {
            // 已经有提交的下载任务了，直接返回
            if (downloadTasks.get(data.getId().hashCode()) != null) return

            val sid = data.sessionId
            // Without a session id nothing can be fetched. Returning here leaves no entry in
            // downloadTasks.
            if (sid.isBlank()) return

            // The entry is registered before the download starts, so a repeated request during the
            // download is ignored by the check above.
            downloadTasks.put(data.getId().hashCode(), data)

            // 先删除原有的文件，再开启下载
            val oldFile = File(data.getId())
            if (oldFile.exists()) {
                oldFile.delete()
            }

            val downloadHelper = DownloadHelper(context)
            // The type value here is the same one archivePath passes to StorePaths.getTypeDir. The
            // callbacks below read the template through bean.
            downloadHelper.startDownload(sid, data.getId(), 1640000, object : BeanHolder(data) {

                override fun onSuccess(downloadResult: BaseDownloadTask?) {
                    super.onSuccess(downloadResult)

                    val path = downloadResult?.targetFilePath
                    // A success without a target path is treated as a failure, so the view and
                    // downloadTasks are cleaned up the same way.
                    if (path.isNullOrEmpty()) {
                        onFailure(downloadResult)
                        return
                    }
                    // The real archive location replaces the path set in buildTemplate, because
                    // unzipTemplate reads getDataPath().
                    bean.setDataPath(path)
                    unzipTemplate(bean)
                }

                override fun onFailure(downloadResult: BaseDownloadTask?) {
                    super.onFailure(downloadResult)
                    (this@PhotoEditPresenter.getView() as? MusicRecordListener)?.onRecordSelected(downloadTasks[bean.getId().hashCode()])
                    // Removal comes after the view call because that call reads the template back
                    // from downloadTasks. In the reverse order, the view would receive null.
                    downloadTasks.remove(data.getId().hashCode())
                }

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)

                    // 100 is never reported here; completion is signalled by onRecordPlayingComplete
                    // instead. For example, 150 becomes 99 and -5 becomes 0.
                    var pro = progress
                    // 将进度限制在 0 ~ 99 之间
                    if (pro < 0) {
                        pro = 0
                    } else if (pro >= 100) {
                        pro = 99
                    }
                    (this@PhotoEditPresenter.getView() as? MusicRecordListener)?.onRecordMoved(downloadTasks[bean.getId().hashCode()], pro)
                }

                // Reporting 0 lets the view show the item as loading before any progress arrives.
                override fun onStart(downloadResult: BaseDownloadTask?) {
                    super.onStart(downloadResult)
                    (this@PhotoEditPresenter.getView() as? MusicRecordListener)?.onRecordMoved(bean, 0)
                }
            })
        } catch (e: Exception) {
            // If setting up the download throws, the entry is dropped so the template can be
            // requested again.
            downloadTasks.remove(data.getId().hashCode())
        }
    }

    /**
     * 交由 MusicImporter 填充 TemplateData 实例
     */
    private fun importConfig(data: TemplateData): TemplateData {
        val id = data.getId()
        // MusicImporter fills the same instance in place. Callers wrap this in try/catch:
        // loadTemplateData skips the item, and parseConfig reports the failure.
        MusicImporter.INSTANCE.parseConfig(data, id, null)
        return data
    }

    /**
     * 获取7z文件的存放路径
     */
    private fun archivePath(key: String): String {
        val targetDir = StorePaths.getTypeDir(Api.getContext(), 1640000)
        // For key "rain" this gives "<type dir>/rain.7z", whether or not that file exists yet.
        return "$targetDir${File.separator}$key.7z"
    }

    /**
     * 根据模板信息生成需要的模板数据
     */
    private fun buildTemplate(item: AgeItem): TemplateData {
        val k = item.getKey()
        val s = archivePath(k)
        val archive = File(s)

        val t = TemplateData()
        t.thumbnailUrl = item.getThumbnail()
        t.description = item.getDescription()
        t.setKey(item.getKey())
        t.sessionId = item.getSessionId()
        // The data path points at the expected archive location even before download. bindTemplate
        // checks whether the file exists to choose between downloading and extracting.
        t.setDataPath(archive.path)
        return importConfig(t)
    }

    fun bindTemplate(data: TemplateData) {
        // This is set before the host check, so a later parseConfig compares against this
        // selection even if nothing else runs here.
        currentData = data
        val activity = getView()?.getHostContext() ?: return

        if (!data.getDataPath().isNullOrEmpty() && File(data.getDataPath()).exists()) {
            val unzipPath = File(data.getDataPath()).parent
            // The extraction folder sits beside the archive and is named by getId(). For example,
            // archive "/t/a.7z" with id "a" extracts to "/t/a".
            val dataPath = unzipPath?.plus(File.separator) + data.getId()

            val configPath = File(dataPath, "config.json")
            // A folder that exists without config.json cannot be used. The unsupported-template
            // message is shown instead of extracting again.
            if (unzipPath?.isNotEmpty() == true && File(dataPath).exists() && !configPath.exists()) {
                (getView() as? MusicRecordListener)?.onPathChanged(activity.getString(R.string.music_picture_unsupport_template))
                return
            }

            // The template counts as prepared only when both its zip path and preview path exist
            // on disk. Otherwise the archive is extracted again below.
            if (!data.getZipPath().isNullOrEmpty() && !data.previewPath.isNullOrEmpty()) {
                if (File(data.getZipPath()).exists() && File(data.previewPath).exists()) {
                    // A fileCount below 1 means nothing usable was loaded, so the selection is
                    // cancelled instead of opened.
                    if (data.fileCount < 1) {
                        // 没有加载出任何数据
                        (getView() as? MusicRecordListener)?.onCancel()
                        return
                    }
                    (getView() as? MusicRecordListener)?.onRecordDeleted(data)
                    return
                }
            }
            // 加载中
            (getView() as? MusicRecordListener)?.onRecordMoved(data, 0)
            unzipTemplate(data)
            return
        }
        // No archive is on disk yet, so a download starts. Its success path leads on to
        // unzipTemplate.
        downloadTemplate(activity, data)
    }

    /***********************     异步进行解压缩       *******************************/

    /**
     * 加载模板
     */
    fun parseConfig(data: TemplateData) {
        try {
            // Parsing runs on the caller's thread, which after extraction is the extractor's
            // callback. Only the view updates are posted to the UI.
            importConfig(data)
            runOnUI {
                downloadTasks.remove(data.getId().hashCode())
                // 加载完成
                (getView() as? MusicRecordListener)?.onRecordPlayingComplete(data)
                // Every finished template is reported as complete, but only the current selection
                // is opened.
                if (currentData?.getId() == data.getId()) {
                    (getView() as? MusicRecordListener)?.onRecordDeleted(data)
                }
            }
        } catch (e: Exception) {
            // 加载失败
            runOnUI {
                downloadTasks.remove(data.getId().hashCode())
                (getView() as? MusicRecordListener)?.onRecordSelected(data)
            }
        }
    }

    /**
     * 解压 7z 模板
     */
    private fun unzipTemplate(data: TemplateData) {
        runOnUI {
            try {
                val unZipPath = File(data.getDataPath()).parent
                val s = data.getId()
                // This builds the same folder path as bindTemplate, so both look at the same
                // extracted files.
                val fullPath = unZipPath?.plus(File.separator) + s

                withContext(Dispatchers.IO) {
                // Extraction runs inside the IO context. onError switches back with runOnUI, and
                // onSucceed continues in parseConfig.
                Z7Extractor.extract7z(data.getDataPath(), fullPath, object : IExtractCallback {
                    override fun onError(errorCode: Int, message: String?) {
                        runOnUI {
                            (this@PhotoEditPresenter.getView() as? MusicRecordListener)?.onRecordSelected(data)
                            downloadTasks.remove(data.getId().hashCode())
                        }
                    }

                    override fun onSucceed() {
                        parseConfig(data)
                    }
                }, false, true)
                }
            } catch (e: Exception) {
                // This catches exceptions thrown outside onError, such as from path building or
                // extract7z itself, and cleans up the same way.
                runOnUI {
                    (this@PhotoEditPresenter.getView() as? MusicRecordListener)?.onRecordSelected(data)
                    downloadTasks.remove(data.getId().hashCode())
                }
            }
        }
    }

    override fun release() {
        super.release()
        // SpiralCache is called as a singleton here, and it is cleared after the base release when
        // this presenter ends.
        SpiralCache.clear()
    }
}
