/*
 * Drives a media picker grid: it builds a filtered album list plus a synthetic "recent" album and
 * pushes both to a MediaGridView. onViewReady leads to showAlbum, which prepares the grid and may
 * preselect pictures from configured paths. Album changes arrive through onDataChange, which is
 * only registered between onResume and onPause/release, and this calls updateAlbumSet.
 * updateAlbumSet filters on the IO dispatcher and then rebuilds mAlbumList, which changeBucket
 * indexes through the shared currentBucket. Background Tasks report back on the UI thread through
 * companion helpers that first check isViewInvalid.
 */
package soldenor.idaeo.deassof.idesdo.album

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.util.Log
import bolts.Task
import com.filter.camera.base.mvp.presenter.BasePresenter
import com.common.core.config.ads.AppConfig
import com.common.lib.util.stats.Tracker
import soldenor.idaeo.deassof.idesdo.StringIds
import com.media.gallery.core.contract.MediaGridView
import com.media.gallery.core.contract.PreviewPresenter
import com.bramerel.edit.gallery.data.AlbumDataListener
import app.gallery.core.media.store.MediaStoreHelper
import gallery.picker.lib.album.select.SelectionState
import app.gallery.core.media.model.Album
import com.bramerel.edit.gallery.model.DataType
import app.gallery.core.media.model.Picture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaSelectPresenter : BasePresenter(), PreviewPresenter, AlbumDataListener {

    companion object {
        private const val TAG = "MediaSelectPresenter"
        private var debug = false
        fun isDebug(): Boolean {
            return debug
        }

        /**
         * Runs on the UI thread after loadStickerImages. A null task result or an empty list
         * leaves the sticker tab untouched, and it also returns early once the host activity is
         * finishing or destroyed.
         */
        private fun onRecentLoaded(presenter: MediaSelectPresenter, view: MediaGridView, task: Task<ArrayList<Picture>>?) {
            if (presenter.isViewInvalid()) return
            val result = task?.result
            if (result == null || result.size == 0) return
            view.showStickerTab()
        }

        private fun loadStickerImages(ctx: Context): ArrayList<Picture> {
            return MediaStoreHelper.getStickerImages(ctx)
        }

        /**
         * For each requested path it scans the whole image list and adds only the first exact path
         * match; paths with no match are skipped without notice. The cost is paths × images. It
         * always returns true, so the continuation only marks completion.
         */
        private fun processSelectPaths(ctx: Activity, selectPaths: List<String>): Boolean {
            val mediaItems = MediaStoreHelper.getAllImages(ctx)
            for (selectPath in selectPaths) {
                for (mediaItem in mediaItems) {
                    if (mediaItem.path == selectPath) {
                        SelectionState.getHelper()?.addPicture(mediaItem, ctx)
                        break
                    }
                }
            }
            return true
        }

        /**
         * The task result is ignored; the grid's selected list is refreshed whatever
         * processSelectPaths did.
         */
        private fun onSelectPathsProcessed(presenter: MediaSelectPresenter, task: Task<Boolean>?) {
            if (presenter.isViewInvalid()) return
            (presenter.getView() as? MediaGridView)?.refreshSelectedList()
        }
    }

    /**
     * Cleared and rebuilt by updateAlbumSet; after a rebuild, index 0 holds the recent album
     * unless the incoming data already had an album with id -1.
     */
    private val mAlbumList = ArrayList<Album>()
    private val maxPhotoCount = AppConfig.defaultMaxPhotoCount()
    /**
     * Index into mAlbumList chosen by changeBucket; updateAlbumSet resets it to 0 when the rebuilt
     * list is too short.
     */
    private var currentBucket = 0

    override fun onViewReady() {
        val helper = SelectionState.getHelper()
        // With no helper or config it returns before showAlbum, so the grid is never set up.
        val configuration = helper?.getConfig() ?: return
        if (debug) {
            Log.e(TAG, "initWithConfigure -- $configuration")
        }
        if (configuration.getFromSource() == "newphoto") {
            Tracker.trackEvent("notification_notice", "newphoto", "click")
        }
        showAlbum()
    }

    fun showAlbum() {
        if (debug) {
            Log.d(TAG, "showAlbum")
        }
        val gridView = getView() as? MediaGridView ?: return
        gridView.initBucketPopup()
        gridView.hidePortraitTab()
        gridView.showLoadingDelayed()
        val helper = SelectionState.getHelper()
        val pickerOptions = helper?.getConfig()
        // Only an explicit false triggers preselection; a missing config gives null here and skips
        // it.
        if (pickerOptions?.isEnabled() == false) {
            loadSelectedPaths()
        }
        // Every session opens on the album grid: its preview flag (set by every picker entry) opens no other page.
        gridView.showAlbumView()
    }

    override fun onDataChange(dataType: DataType?) {
        if (dataType == DataType.ALBUMSET) {
            updateAlbumSet()
        }
    }

    override fun onResume() {
        SelectionState.getHelper()?.getPickerOptions()?.register(TAG, this)
    }

    override fun onPause() {
        SelectionState.getHelper()?.getPickerOptions()?.unregister(TAG)
    }

    /**
     * Nothing is loaded here: it requests an ALBUMSET notification, which onDataChange turns into
     * updateAlbumSet while this presenter is registered.
     */
    override fun loadAlbums() {
        SelectionState.getHelper()?.getPickerOptions()?.notifyDataChanged(DataType.ALBUMSET, 0L)
    }

    override fun changeBucket(bucket: Int) {
        if (debug) {
            Log.d(TAG, "changeBucket -> ($bucket, ${mAlbumList.size})")
        }
        // Valid buckets run from 0 to size-1; with 3 albums, only 0..2 pass. With an empty list
        // the upper bound is -1, so every bucket is rejected.
        if (bucket < 0 || bucket > mAlbumList.size - 1) {
            return
        }
        val gridView = getView() as? MediaGridView ?: return
        currentBucket = bucket
        val item = mAlbumList[bucket]
        gridView.onAlbumClick(item)
    }

    override fun resumeLoading() {
        val helper = SelectionState.getHelper()
        val isCameraEntry = helper?.isShowCameraEntry()
        if (isCameraEntry == true) {
            loadRecent()
        }
    }

    fun loadRecent() {
        val view = getView() as? MediaGridView ?: return
        val ctx = view.getHostContext() ?: return
        Task.callInBackground { loadStickerImages(ctx) }
            .continueWith({ task -> onRecentLoaded(this, view, task) }, Task.UI_THREAD_EXECUTOR)
    }

    fun updateAlbumSet() {
        if (debug) {
            Log.d(TAG, "dataChange -> type = DataType.ALBUMSET")
        }
        // Returns before mAlbumList is cleared, so a missing context keeps the old albums.
        val context = getView()?.getHostContext() ?: return
        val helper = try {
            SelectionState.getHelper()
        } catch (e: Exception) {
            null
        } ?: return
        val albumSets = helper.getPickerOptions()?.getAlbums() ?: return
        // Cleared at once, before the runOnUI block refills it; until then changeBucket rejects
        // every bucket.
        mAlbumList.clear()
        // When the camera entry is shown, albums whose cover lies under DCIM/Sticker/ are dropped;
        // recent photos drop that folder in every case.
        val res = helper.isShowCameraEntry()
        runOnUI {
            val data = withContext(Dispatchers.IO) {
                val outputList = ArrayList<Album>()
                for (albumSet in albumSets) {
                    val directoryPath = albumSet.getCoverPath()
                    if (directoryPath == null) continue
                    if (res && directoryPath.contains(Environment.DIRECTORY_DCIM + "/Sticker/")) continue
                    val name = albumSet.getName()
                    if (name == null || name.contains("img_cache") || name.contains("picku_")) continue
                    outputList.add(albumSet)
                }
                outputList
            }
            if (data.isNotEmpty()) {
                mAlbumList.addAll(data)
            }

            val recent = withContext(Dispatchers.IO) {
                val recentPhotos = ArrayList<Picture>()
                // Photos are taken from getLimitedImages with maxPhotoCount and filtered by the
                // same folder and name rules as the albums, then sorted newest first so the first
                // one supplies the recent cover.
                for (recentPhoto in MediaStoreHelper.getLimitedImages(context, maxPhotoCount)) {
                    val photoPath = recentPhoto.path
                    if (photoPath == null) continue
                    if (photoPath.contains(Environment.DIRECTORY_DCIM + "/Sticker/")) continue
                    val bucketName = recentPhoto.getBucketName()
                    if (bucketName == null || bucketName.contains("img_cache") || bucketName.contains("picku_")) continue
                    recentPhotos.add(recentPhoto)
                }
                recentPhotos.sortByDescending { it.getDate().time }
                recentPhotos
            }

            // Id -1 marks the recent album, and it is prepended only when absent. For example, 5
            // filtered recent photos give an image count of 5 and the newest one's thumbnail as
            // the cover.
            val hasRecent = mAlbumList.any { it.getAlbumId() == -1L }
            if (!hasRecent) {
                val recentAlbum = Album().apply {
                    setAlbumId(-1L)
                    setName(getView()?.getHostContext()?.getString(StringIds.album_recent))
                    setCoverPath(recent.firstOrNull()?.getThumbnailPath())
                    setImageCount(recent.size)
                    setType(274)
                }
                mAlbumList.add(0, recentAlbum)
            }

            getView()?.let { v ->
                val gridView = v as? MediaGridView ?: return@let
                if (isDebug()) {
                    Log.d(TAG, "dataChange -> " + mAlbumList.size)
                }
                gridView.onPicturesLoaded(mAlbumList)
                if (mAlbumList.isNotEmpty()) {
                    // If currentBucket is 4 but the rebuilt list has 3 albums, currentBucket
                    // resets to 0 and the first album is shown.
                    val bucketIndex = if (mAlbumList.size > currentBucket) {
                        currentBucket
                    } else {
                        currentBucket = 0
                        0
                    }
                    val albumToShow = mAlbumList[bucketIndex]
                    gridView.updateAlbumView(albumToShow)
                }
                gridView.hideLoading3()
                val pickerOptions = SelectionState.getHelper()?.getConfig()
                // When the config is enabled, the preview button is hidden after every rebuild.
                if (pickerOptions?.isEnabled() == true) {
                    gridView.hidePreviewButton()
                }
            }
        }
    }

    fun loadSelectedPaths() {
        val gridView = getView() as? MediaGridView ?: return
        val ctx = gridView.getHostContext() as? Activity ?: return
        val pickerOptions = SelectionState.getHelper()
        val selectPaths = pickerOptions?.getConfig()?.getKeywords()
        if (selectPaths == null || selectPaths.isEmpty()) {
            return
        }
        Task.callInBackground { processSelectPaths(ctx, selectPaths) }
            .continueWith({ task -> onSelectPathsProcessed(this, task) }, Task.UI_THREAD_EXECUTOR)
    }

    override fun release() {
        super.release()
        SelectionState.getHelper()?.getPickerOptions()?.unregister(TAG)
    }

    /**
     * True when there is no grid view, when the host context is not an Activity, or when that
     * activity is finishing or destroyed; the background continuations check it before touching
     * the view.
     */
    fun isViewInvalid(): Boolean {
        val gridView = getView() as? MediaGridView ?: return true
        val activity = gridView.getHostContext() as? Activity ?: return true
        return activity.isFinishing || activity.isDestroyed
    }
}
