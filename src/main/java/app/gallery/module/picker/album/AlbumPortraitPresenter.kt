/*
 * Presents an album grid that mirrors a shared data provider's picture list and routes taps by the
 * current selection mode. At construction it takes the provider from SelectionState and registers
 * with both the provider and the app event bus. The provider then calls onDataChanged, which
 * copies its items into the local list the view shows, so tap positions index that last copy.
 * Fragment pause and resume are forwarded to the provider, and bus events with code 2 remove a
 * path from it.
 */
package app.gallery.module.picker.album

import android.app.Activity
import android.util.Log
import app.common.core.feature.gameplay.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.filter.camera.base.mvp.presenter.BasePresenter
import app.camera.core.util.ToastUtils
import soldenor.idaeo.deassof.idesdo.StringIds
import app.gallery.module.picker.data.AlbumContract
import app.picker.core.select.ui.PictureProDefineData
import app.gallery.core.media.model.Picture
import app.gallery.core.media.store.MediaStoreHelper
import gallery.picker.lib.album.select.SelectionState
import app.gallery.module.picker.view.AlbumView
import java.io.File

class AlbumPortraitPresenter : BasePresenter(), AlbumContract,
    EventBus.PermissionCallback {
    /**
     * Local copy of the provider's items, replaced wholesale on each data change and indexed by
     * tap position.
     */
    val items: ArrayList<Picture> = ArrayList<Picture>()
    var dataProvider: PictureProDefineData?

    var dataEmpty = false
    init {
        dataProvider = SelectionState.getHelper()?.albumInfo
        EventBus.register(this)
        dataProvider?.register(this)
    }

    override fun onItemClick(position: Int) {
        if (isActivityFinished) {
            return
        }
        val activity = view?.hostContext
        // Taps are ignored unless the host is an Activity, since toasts, media store removal and
        // returning results all need one.
        if (activity == null || activity !is Activity) {
            return
        }
        // Crop mode is checked first; single choice returns at once only outside the four-column
        // layout, otherwise the tap falls through to the last branch.
        if (SelectionState.getHelper()?.isCropMode == true) {
            val v = view
            if (v !is AlbumView) return
            val item: Picture? = items.getOrNull(position)
            if (item == null) return
            val file = File(item.path)
            // A file deleted outside the app is reported to the user and dropped from the media
            // store instead of being opened.
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreHelper.removeFromMediaStore(activity, File(item.path))
                return
            }
            v.openAlbumCrop(item.path)
        } else if (SelectionState.getHelper()?.isSingleChoice == true && SelectionState.getHelper()
                ?.isFourColumns != true
        ) {
            val item: Picture? = items.getOrNull(position)
            if (item == null) return
            val file = File(item.path)
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreHelper.removeFromMediaStore(activity, File(item.path))
                return
            }
            val selectedItems = ArrayList<Picture>()
            selectedItems.add(item)
            // Single choice returns a one-item list, so tapping position 3 returns just items[3].
            SelectionState.getHelper()?.returnSelected(activity, selectedItems, false)
        } else {
            val v = view
            if (v !is AlbumView) {
                return
            }
            val item: Picture? = items.getOrNull(position)
            if (item == null) {
                return
            }
            val file = File(item.path)
            if (!file.exists()) {
                ToastUtils.showToast(activity, activity.getString(StringIds.photo_has_already_deleted))
                MediaStoreHelper.removeFromMediaStore(activity, File(item.path))
                return
            }
            // The view gets both the full list and the index of the tapped entry.
            v.onPicturesSelected(items, position)
        }
    }
    val isActivityFinished: Boolean
        get() {
            val activity = view?.hostContext
            // A missing or non-Activity host counts as finished, which blocks both taps and list
            // updates.
            return if (activity !is Activity) true else activity.isFinishing || activity.isDestroyed
        }

    override fun onPauseFragment() {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onPauseFragment")
        }
        dataProvider?.onPause()
    }

    override fun onAdClicked() {
        // Unregistering here stops this presenter from receiving the code 2 removal events.
        EventBus.unregister(this)
    }
    override fun getEmptyState(): Boolean = dataEmpty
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
        // Asks the provider to reload its data.
        dataProvider?.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBus.Event<*>?) {
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onEventMainThread")
        }
        val code = event?.code
        if (code == 2) {
            // For code 2 the payload is cast to a String path and removed from the provider.
            val path = event?.data as String
            dataProvider?.removeItem(path)
        }
    }

    override fun onDataChanged(empty: Boolean) {
        // Stored before the view checks, so getEmptyState stays current even when the view is
        // gone.
        dataEmpty = empty
        if (debug) {
            Log.d("AlbumPortraitPresenter", "onDataChanged $empty")
        }
        val v = view
        if (v !is AlbumView) {
            return
        }
        if (isActivityFinished) {
            return
        }
        var list = dataProvider?.items
        // A null provider list is treated as empty rather than keeping stale items.
        if (list == null) {
            list = emptyList()
        }
        items.clear()
        items.addAll(list)
        // The no-photo layout needs both an empty copy and the provider's empty flag; an empty
        // list with empty set to false still goes to onItemsChanged.
        if (items.size == 0 && empty) {
            v.showNoPhotoLayout()
        } else {
            v.onItemsChanged(items)
        }
    }

    companion object {
        /**
         * Shared switch for the debug logs in every instance; off by default.
         */
        var debug = false
    }
}
