/*
 * Feeds a picture grid from the picker's shared data source and turns taps into crop, return or
 * preview actions. On resume this presenter registers as a data listener and requests a bucket.
 * onDataChange copies the delivered pictures into pictureList. showDataListToView then rebuilds
 * dataList from it, optionally putting a guide item first or handing the list to the ad
 * controller, and passes it to the view. Grid positions index dataList, while previews receive
 * pictureList, which holds only pictures. A pending path set from outside is highlighted once it
 * shows up in dataList or among recent media-store images.
 */
package soldenor.idaeo.deassof.idesdo.album

import android.app.Activity
import android.util.Log
import bolts.Task
import com.filter.camera.base.mvp.presenter.BasePresenter
import com.common.core.config.ads.AppConfig
import app.camera.core.util.ToastUtils
import app.gallery.core.album.DrawableIds
import soldenor.idaeo.deassof.idesdo.StringIds
import com.bramerel.edit.gallery.data.AlbumDataListener
import app.gallery.core.media.store.MediaStoreHelper
import gallery.picker.lib.album.select.SelectionState
import com.bramerel.edit.gallery.model.DataType
import app.gallery.core.media.model.GalleryGuideInfo
import app.gallery.core.media.model.Picture
import photoapp.gallery.ui.picker.contract.AlbumMediaView
import java.io.File

/**
 * Presenter for media gallery grid.
 */
internal class AlbumMediaPresenter : BasePresenter(), AlbumDataListener {

    /**
     * An empty string means nothing is pending; it is cleared once the matching picture has been
     * passed to onTakePhotoSelected.
     */
    var pendingPath = ""
    /**
     * Mirrors the grid, so click, replace, add and remove positions index this list. It can hold
     * Picture items, a GalleryGuideInfo, or whatever the ad controller adds to it.
     */
    val dataList = ArrayList<Any>()

    /**
     * Only the pictures from the last data change; its indices drift from dataList whenever extra
     * items sit in the grid.
     */
    private val pictureList = ArrayList<Picture>()

    // bucket id, determines what kind of pictures we will receive
    private var bucketId: Long = -1

    // the ad has already been requested, so it is not requested again
    private var adRequested = false

    /**
     * Sorts newest first: comparing p2 to p1 puts a picture with time 200 ahead of one with time
     * 100.
     */
    class DateComparator : Comparator<Picture> {
        override fun compare(p1: Picture, p2: Picture): Int {
            return p2.date.time.compareTo(p1.date.time)
        }
    }

    override fun onDataChange(type: DataType?) {
        if (DEBUG) Log.d(TAG, "dataChange() called  with: type = [$type] , id = $bucketId")
        val view = view as? AlbumMediaView ?: return
        when (type) {
            DataType.RECENTPHOTOS -> {
                val helper = SelectionState.pictureHelper()
                val recentList = helper?.pickerOptions?.recentList ?: return
                // A recent-photos callback is ignored while a real album is loaded, so it cannot
                // overwrite that album's pictures. ALBUMEPICTURE results are taken for any bucket.
                if (bucketId != -1L) return
                pictureList.clear()
                if (recentList.size > 1) {
                    recentList.sortWith(DateComparator())
                }
                pictureList.addAll(recentList)

                // The list is updated before this check, so the stored pictures stay current even
                // when the view is not refreshed.
                if (isHostGone) return
                showDataListToView(view, true)
            }

            DataType.ALBUMEPICTURE -> {
                val helper = SelectionState.pictureHelper()
                val albumList = helper?.pickerOptions?.items ?: return
                pictureList.clear()
                pictureList.addAll(albumList)

                if (isHostGone) return
                showDataListToView(view, false)
            }
            else -> {
            }// Nothing to do
        }
    }

    /**
     * register for data changes and load the given bucket
     */
    fun onResumeFragment2(newBucketId: Long) {
        if (DEBUG) Log.d(TAG, "onResumeFragment() called , id = $bucketId")
        // Registers before loadDataList2 requests data, so any result delivered through the
        // listener reaches onDataChange. It pairs with the unregister under the same TAG in
        // onPauseFragment.
        SelectionState.pictureHelper()?.pickerOptions?.register(TAG, this)
        loadDataList2(newBucketId)

        SelectionState.pictureHelper()?.adConfig?.adController?.onResume()
    }

    fun onPauseFragment() {
        if (DEBUG) Log.d(TAG, "onPauseFragment() called , id = $bucketId")
        SelectionState.pictureHelper()?.pickerOptions?.unregister(TAG)
        SelectionState.pictureHelper()?.adConfig?.adController?.onPause()
    }

    fun onPictureClicked(position: Int) {
        if (isHostGone) return
        val act = (view?.hostContext as? Activity) ?: return

        // In crop mode a Picture supplies its own path and the guide item supplies "guide". Any
        // other item, or a position out of range, yields "" and the tap is ignored.
        if (SelectionState.pictureHelper()?.isCropMode == true) {
            val galleryView = view as? AlbumMediaView ?: return
            var path = "guide"
            val data = dataList.getOrNull(position)
            if (data is Picture) {
                path = data.path
            } else if (data !is GalleryGuideInfo) {
                path = ""
            }
            if (path.isEmpty()) return
            // Only real pictures are checked on disk. A missing file is dropped from the media
            // store with a toast instead of opening crop.
            if (dataList.getOrNull(position) is Picture && !File(path).exists()) {
                ToastUtils.showToast(act, act.getString(StringIds.photo_has_already_deleted))
                MediaStoreHelper.removeFromMediaStore(act, File(path))
                if (DEBUG) Log.e(TAG, "delete picture")
                return
            }
            galleryView.openCrop(path)
            return
        }

        // Single choice returns the tapped photo at once, except in the four-column gallery sessions
        // (the camera's album): there, as in multi-choice, the click falls through to the preview.
        val isSingleChoice = SelectionState.pictureHelper()?.isSingleChoice == true &&
                SelectionState.pictureHelper()?.isFourColumns != true
        // The tapped picture is returned as a one-element list with false as the last argument.
        // The guide item instead notifies the path "guide".
        if (isSingleChoice) {
            val detailedItem = dataList.getOrNull(position) ?: return
            if (detailedItem is Picture) {
                val picture = detailedItem
                if (picture.path.isNullOrBlank()) return
                if (!File(picture.path).exists()) {
                    ToastUtils.showToast(act, act.getString(StringIds.photo_has_already_deleted))
                    MediaStoreHelper.removeFromMediaStore(act, File(picture.path))
                    if (DEBUG) Log.e(TAG, "delete picture")
                    return
                }
                val result = ArrayList<Picture>()
                result.add(picture)
                SelectionState.pictureHelper()?.returnSelected(act, result, false)
            } else if (detailedItem is GalleryGuideInfo) {
                SelectionState.pictureHelper()?.notifyPath(act, "guide")
            }
            return
        }

        // Non-picture items such as the guide are ignored for preview.
        val picture = dataList.getOrNull(position) as? Picture ?: return

        val galleryView = view as? AlbumMediaView ?: return
        if (picture.path.isNullOrBlank()) return
        if (!File(picture.path).exists()) {
            ToastUtils.showToast(act, act.getString(StringIds.photo_has_already_deleted))
            MediaStoreHelper.removeFromMediaStore(act, File(picture.path))
            if (DEBUG) Log.e(TAG, "delete picture")
            return
        }
        // The preview needs an index into pictureList, not dataList, so the position is mapped by
        // matching id. For example, with the guide at dataList 0, a tap at position 3 opens
        // pictureList index 2. If no id matches, nothing opens.
        for ((index, pic) in pictureList.withIndex()) {
            if (pic.id == picture.id) {
                galleryView.onPicturesChosen(pictureList, index)
                return
            }
        }
    }


    // Replace an item on given index
    fun replacePicture(pos: Int, picture: Picture) {
        val galleryView = view as? AlbumMediaView ?: return
        // A position at or past the end is ignored, and so is an empty list.
        if (dataList.isNotEmpty() && pos < dataList.size) {
            dataList.removeAt(pos)
            dataList.add(pos, picture)
            galleryView.setData(dataList)
        }
    }

    /**
     * An index past the end appends the picture. An empty dataList is left unchanged, so this
     * cannot insert the first item.
     */
    fun addPicture(index: Int, picture: Picture, hasRelatedPicture: Boolean) {
        if (dataList.isNotEmpty()) {
            if (index < dataList.size) {
                dataList.add(index, picture)
            } else {
                dataList.add(picture)
            }
            val galleryView = view as? AlbumMediaView ?: return
            galleryView.setData(dataList)
        }
    }

    fun setPendingPicture(path: String) {
        pendingPath = path
    }

    fun removePicture(index: Int) {
        // After the removal, the removed index is also passed to the ad controller's
        // onPageSelected.
        if (dataList.size > index) {
            dataList.removeAt(index)
            SelectionState.pictureHelper()?.adConfig?.adController?.onPageSelected(index)
            val galleryView = view as? AlbumMediaView ?: return
            galleryView.setData(dataList)
        }
    }

    /**
     * True when there is no view, when the host context is not an Activity, or when the host is
     * finishing or destroyed. Background callbacks check it before touching the view.
     */
    val isHostGone: Boolean
        get() {
            val host = (view?.hostContext as? Activity) ?: return true
            return host.isFinishing || host.isDestroyed
        }

    /**
     * -1 means recent photos and -2 means sticker images loaded here. Any other value is an album
     * id whose pictures arrive through onDataChange.
     */
    fun loadDataList2(newBucketId: Long) {
        if (DEBUG) Log.d(TAG, "loadDataList() with bucketID: $newBucketId")
        // Schedules the loading animation only when the bucket changes.
        if (bucketId != newBucketId || bucketId != newBucketId && dataList.isEmpty()) {
            // switching between album
            (view as? AlbumMediaView)?.scheduleLoadingAnimation()
        }

        bucketId = newBucketId
        if (bucketId == -1L) {
            SelectionState.pictureHelper()?.pickerOptions?.loadData(
                DataType.RECENTPHOTOS, 0
            )
        } else if (bucketId == -2L) {
            // Load the sticker images in background
            val galleryView = view as? AlbumMediaView ?: return
            val activity = galleryView.activity ?: return
            // Stickers load off the main thread and are delivered on the UI thread. They go
            // straight to onItemsChanged without passing through pictureList or dataList.
            Task.callInBackground { loadStickerImages(activity) }
                .continueWith({ task ->
                    onAlbumsLoaded(this@AlbumMediaPresenter, galleryView, task)
                }, Task.UI_THREAD_EXECUTOR)
        } else {
            SelectionState.pictureHelper()?.pickerOptions?.loadData(
                DataType.ALBUMEPICTURE, bucketId
            )
        }
    }

    /**
     * In multi-select state this returns early, leaving dataList and the grid as they were.
     */
    fun showDataListToView(galleryView: AlbumMediaView, fromRecent: Boolean) {
        // on local multi select mode, album will not bind data source
        if (SelectionState.pictureHelper()?.adConfig?.state?.isMultiSelect == true) return

        dataList.clear()
        dataList.addAll(pictureList)
        // When selecting, the guide item takes position 0 and shifts every picture down by one. No
        // ad calls are made in that case.
        val isSingleChoice = SelectionState.pictureHelper()?.adConfig?.state?.isSelecting == true
        if (isSingleChoice) {
            dataList.add(0, GalleryGuideInfo(
                DrawableIds.gallery_guide_sample_small_preview
            ))
        } else {
            val act = galleryView.activity ?: return
            // The first recent-photos pass with ads enabled calls showAds. Later recent passes,
            // after adRequested is set, call preloadAds instead.
            if (fromRecent && AppConfig.isAdsEnabled && !adRequested) {
                SelectionState.pictureHelper()?.adConfig?.adController
                    ?.showAds(this.dataList, act)
            }
            if (fromRecent && adRequested) {
                SelectionState.pictureHelper()?.adConfig?.adController
                    ?.preloadAds(this.dataList, act)
            }
            if (DEBUG) {
                for ((i, d) in this.dataList.withIndex()) {
                    if ((d as? Picture)?.type == 1) Log.e(
                        "AlbumAdProxyImpl", "showDataListToView -- $i -- $d"
                    )
                }
            }
        }
        galleryView.onItemsChanged(dataList)

        // Show the pending picture, if any
        highlightPendingPicture(galleryView)

        // only request one time from recent
        if (!isSingleChoice && fromRecent && AppConfig.isAdsEnabled && !adRequested) {
            // The flag is set only here, so loadAd runs at most once per presenter, after the
            // first recent list is shown.
            adRequested = true
            SelectionState.pictureHelper()?.adConfig?.adController?.loadAd()
        }
    }

    /**
     * Searches dataList first. If the pending path is absent, it queries the media store in the
     * background and reports the result on the UI thread.
     */
    fun highlightPendingPicture(galleryView: AlbumMediaView) {
        if (pendingPath.isEmpty()) return
        for ((index, data) in dataList.withIndex()) {
            if (data is Picture && data.path == pendingPath) {
                galleryView.onTakePhotoSelected(data, index)
                pendingPath = ""
                return
            }
        }

        val act = (view?.hostContext as? Activity) ?: return
        Task.callInBackground { findPendingPicture(act, this@AlbumMediaPresenter) }
            .continueWith({ task ->
                onPictureFound(this@AlbumMediaPresenter, galleryView, task)
            }, Task.UI_THREAD_EXECUTOR)
    }

    private companion object {
        fun findPendingPicture(
            context: Activity,
            presenter: AlbumMediaPresenter
        ): Any {
            // The cutoff is in seconds, 60 before now. For example, a clock of 1,000,000,000 ms
            // gives 1,000,000 − 60 = 999,940.
            val cachedList = MediaStoreHelper.getRecentImages(
                context, System.currentTimeMillis() / 1000 - 60, false
            )
            // false (no recent images) and Unit (no path match) are both non-Picture results,
            // which onPictureFound ignores.
            if (cachedList.isNullOrEmpty()) return false
            for (data in cachedList) {
                if (data.path == presenter.pendingPath) return data
            }
            return Unit
        }

        fun loadStickerImages(ctx: Activity): ArrayList<Picture> {
            return MediaStoreHelper.getStickerImages(ctx)
        }

        fun onPictureFound(
            presenter: AlbumMediaPresenter,
            galleryView: AlbumMediaView,
            task: Task<Any>?
        ) {
            // Ignores a missing task or result, and a host that has since gone away.
            if (task == null || task.result == null) return
            if (presenter.isHostGone) return
            val data = task.result
            if (data !is Picture) return
            // Index 0 is passed because this picture was found in the media store, not in
            // dataList.
            galleryView.onTakePhotoSelected(data, 0)
            presenter.pendingPath = ""
        }

        fun onAlbumsLoaded(
            presenter: AlbumMediaPresenter,
            galleryView: AlbumMediaView,
            task: Task<ArrayList<Picture>>?
        ) {
            // Ignores a missing task or result, and a host that has gone; an empty sticker list is
            // still shown.
            if (task == null || task.result == null) return
            if (presenter.isHostGone) return
            val stickerList = task.result
            galleryView.onItemsChanged(stickerList)
        }

        private const val TAG = "AlbumMediaPresenter"
        /**
         * Guards every debug log in this class; it is false here, so none of them run.
         */
        private var DEBUG = false
    }
}
