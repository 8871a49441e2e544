package app.gallery.module.picker.album

import android.app.Activity
import android.util.Log
import app.common.core.feature.gameplay.EventBus
import app.common.core.mvp.base.presenter.BasePresenter
import app.common.core.ui.ToastUtils
import soldenor.idaeo.deassof.idesdo.StringIds
import app.gallery.module.picker.data.AlbumContract
import app.gallery.module.picker.data.AlbumDataProvider
import app.gallery.module.picker.model.MediaItem
import app.gallery.module.picker.util.MediaStoreUtils
import gallery.picker.lib.album.select.SelectionState
import app.gallery.module.picker.view.AlbumView
import com.media.gallery.core.contract.SelectableView
import jalrito.welmelia.deassof.welmelia_2
import java.io.File

class AlbumPortraitPresenter : BasePresenter(), SelectableView, AlbumContract,
    EventBus.PermissionCallback {
    val items: ArrayList<MediaItem> = ArrayList<MediaItem>()
    var dataProvider: AlbumDataProvider?

    var dataEmpty = false
    /**
     * Registers with both EventBus and the data provider; onAdClicked later drops only the
     * EventBus registration.
     */
    init {
        dataProvider = SelectionState.getPicker()?.dataProvider
        EventBus.register(this)
        dataProvider?.register(this)
    }

    override fun onItemClick(position: Int) {
        if (isActivityFinished) {
            return
        }
        val activity = host?.hostContext
        // A host that is not an Activity, or one that is finishing, ignores the click.
        if (activity == null || activity !is Activity) {
            return
        }
        // Crop-only opens the cropper, single choice with limits returns at once, and anything
        // else opens preview. Each branch first checks that the file still exists on disk.
        if (SelectionState.getPicker()?.isCropOnly == true) {
            val v = host
            if (v !is AlbumView) return
            val item: MediaItem? = items.getOrNull(position)
            if (item == null) return
            val file = File(item.path)
            // When the file is gone, a toast is shown and its media store entry is removed instead
            // of opening it.
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreUtils.removeByPath(activity, item.path)
                return
            }
            v.openCrop(item.path)
        } else if (SelectionState.getPicker()?.isSingleChoice == true && SelectionState.getPicker()
                ?.isLimitDisabled != true
        ) {
            val item: MediaItem? = items.getOrNull(position)
            if (item == null) return
            val file = File(item.path)
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreUtils.removeByPath(activity, item.path)
                return
            }
            // Single choice hands back a one-item list and skips preview.
            val selectedItems = ArrayList<MediaItem>()
            selectedItems.add(item)
            SelectionState.getPicker()?.returnSelected(activity, selectedItems)
        } else {
            val v = host
            if (v !is AlbumView) {
                return
            }
            val item: MediaItem? = items.getOrNull(position)
            if (item == null) {
                return
            }
            val file = File(item.path)
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreUtils.removeByPath(activity, item.path)
                return
            }
            // Preview gets the whole list, so the position indexes into the same items that were
            // clicked.
            v.openPreview(items, position)
        }
    }
    val isActivityFinished: Boolean
        get() {
            val activity = host?.hostContext
            // A host that is not an Activity counts as finished.
            return if (activity !is Activity) true else activity.isFinishing || activity.isDestroyed
        }

    override fun onPauseFragment() {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onPauseFragment")
        }
        dataProvider?.onPause()
    }

    override fun onAdClicked() {
        EventBus.unregister(this)
    }
    override val emptyState: Boolean
        get() = dataEmpty
    override fun onResumeFragment() {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onResumeFragment")
        }
        dataProvider?.onResume()
    }

    override fun onAdFailed() {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "loadDataList")
        }
        dataProvider?.loadData()
    }

    @welmelia_2
    fun onEventMainThread(event: EventBus.Event<*>?) {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onEventMainThread")
        }
        val code = event?.code
        if (code == 2) {
            // Events with code 2 must carry a String path in data.
            val path = event?.data as String
            dataProvider?.removeItem(path)
        }
    }

    override fun onDataChanged(empty: Boolean) {
        // This is set before the early returns, so emptyState follows the latest report even when
        // the view is gone.
        dataEmpty = empty
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onDataChanged $empty")
        }
        val v = host
        if (v !is AlbumView) {
            return
        }
        if (isActivityFinished) {
            return
        }
        var list = dataProvider?.items
        if (list == null) {
            list = emptyList()
        }
        // The provider list is copied into items so click positions match what was last shown.
        items.clear()
        items.addAll(list)
        // The empty view needs both an empty list and empty=true; an empty list with empty=false
        // still goes to showItems.
        if (items.size == 0 && empty) {
            v.showEmpty()
        } else {
            v.showItems(items)
        }
    }

    companion object {
        var debug = false
    }
}
