/*
 * Shows captured photos in a swipeable pager and lets the user delete, share, edit or save them,
 * keeping the MediaStore entries and a page indicator in step with a shared photoList. Saving
 * copies every photo to cache paths on an IO coroutine and then either returns the first copy to
 * the calling activity or opens an editor, depending on comeFrom. shouldDeleteCache is a one-shot
 * flag read by deletePhotoFiles: it is cleared just before a call that must keep origin files and
 * reset by that same call. The remaining entries are removed from the MediaStore in onDestroy.
 */
package com.filter.camera.lite.camera.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.common.base.data.model.PhotoItem
import app.base.common.util.support.DeviceInfo
import com.common.base.media.store.MediaHelper
import app.common.base.ui.ViewFragment
import com.filter.camera.dialog.ConfirmDialog
import com.filter.camera.lite.R
import com.filter.camera.lite.analytics.Tracker
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher
import com.filter.camera.lite.image.io.ImageCopier
import app.camera.base.feature.gameplay.ClickThrottle as ClickGuard
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import app.camera.core.util.ToastUtils
import com.bramerel.edit.free.CameraApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renriria.CameraEditActivity
import renriria.DelayedLottieView
import renriria.ShareDialogActivity
import java.io.File

class PhotoCompleteFragment : ViewFragment() {
    private var photoList: ArrayList<PhotoItem>? = null
    private var adapter: PhotoPagerAdapter? = null
    /**
     * Holds one of the COME_FROM_* values from the arguments, or -1 when none is given; it decides
     * which buttons are hidden and where a save result goes.
     */
    private var comeFrom = -1

    /**
     * Set in onCreate only and never reset, so it stays true even after deletions shrink the list
     * to one photo.
     */
    private var multiplePhotos = false
    // Cleared when the photo is handed over to the editor so its origin file is kept
    private var shouldDeleteCache = true
    /**
     * Cancelled and nulled in onDestroy, so a save still running at that point stops and later
     * launches do nothing.
     */
    private var scope: CoroutineScope? = MainScope()

    companion object {
        const val COME_FROM_EDIT = 1
        const val COME_FROM_EXIT_DIALOG = 2
        const val COME_FROM_GARBAGE = 3

        const val REQUEST_CODE_EDIT = 1001

        private const val KEY_PHOTO_URI_LIST = "key_photo_list"
        private const val KEY_RATIO = "key_photo_ratio"
        private const val KEY_COME_FROM = "key_is_come_from"

        // Packs the list, ratio and origin into the arguments, which onCreate reads back.
        fun newInstance(
            photoList: ArrayList<PhotoItem>,
            ratio: Int,
            comeFrom: Int
        ): PhotoCompleteFragment {
            val fragment = PhotoCompleteFragment()
            val args = Bundle()
            args.putParcelableArrayList(KEY_PHOTO_URI_LIST, photoList)
            args.putInt(KEY_RATIO, ratio)
            args.putInt(KEY_COME_FROM, comeFrom)
            fragment.arguments = args
            return fragment
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Shows the page as one-based, e.g. position 0 of three photos gives "1/3".
            view?.findViewById<TextView>(R.id.tv_indicator)?.text = "${(position + 1)}/${photoList?.size}"
        }
    }

    override fun onInitView(savedState: Bundle?) {
        super.onInitView(savedState)
        setContentLayout(com.solvidor.xprojects.R.layout.wc)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        comeFrom = arguments?.getInt(KEY_COME_FROM) ?: -1
        arguments?.getInt(KEY_RATIO)
        photoList = arguments?.getParcelableArrayList<PhotoItem>(KEY_PHOTO_URI_LIST)
            ?.also {
                // A list of exactly one photo leaves multiplePhotos false, which hides delete and
                // the indicator and sends save and edit down their single-photo paths.
                if (it.size > 1) {
                    multiplePhotos = true
                }
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after any pending edit or save hand-off, so origin files are removed too unless
        // shouldDeleteCache was cleared just before.
        deletePhotoFiles(photoList ?: emptyList())
        scope?.cancel()
        scope = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ViewPager2>(R.id.vp_image)?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Tracker.logPageView("camera_preview_page")

        if (multiplePhotos) {
            // The delete button and indicator stay hidden for a single photo.
            this.view?.findViewById<ImageView>(R.id.iv_delete)?.visibility = View.VISIBLE
            this.view?.findViewById<TextView>(R.id.tv_indicator)?.visibility = View.VISIBLE
            this.view?.findViewById<TextView>(R.id.tv_indicator)?.text = "1/${photoList?.size}"
        }

        this.view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(::onBackClick)
        this.view?.findViewById<ImageView>(R.id.iv_delete)
            ?.setOnClickListener(::onDeleteClick)
        this.view?.findViewById<ImageView>(R.id.ivDownload)?.setImageResource(com.solvidor.xprojects.R.drawable.aex)
        this.view?.findViewById<ImageView>(R.id.ivDownload)
            ?.setOnClickListener(::onDownloadClick)
        this.view?.findViewById<TextView>(R.id.tvEdit)?.setOnClickListener(::onEditClick)
        this.view?.findViewById<TextView>(R.id.tvShare)?.setOnClickListener(::onShareClick)

        // Any of the three known origins hides edit and share, because their save path returns a
        // result to the caller instead.
        if (comeFrom == COME_FROM_EDIT || comeFrom == COME_FROM_EXIT_DIALOG || comeFrom == COME_FROM_GARBAGE) {
            this.view?.findViewById<TextView>(R.id.tvEdit)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tvShare)?.visibility = View.GONE
        }

        adapter = PhotoPagerAdapter()
        adapter?.setData(photoList ?: emptyList())
        this.view?.findViewById<ViewPager2>(R.id.vp_image)?.adapter = adapter
        this.view?.findViewById<ViewPager2>(R.id.vp_image)?.registerOnPageChangeCallback(pageChangeListener)

        this.view?.findViewById<DelayedLottieView>(R.id.lottie_view_saving)?.apply {
            imageAssetsFolder = "anim"
            setAnimation(com.solvidor.xprojects.R.raw.p)
        }
    }


    private fun onBackClick(v: View) {
        if (!ClickGuard.allowClick()) {
            return
        }
        Tracker.logEvent(
            source = "camera_preview_page",
            element = "back",
        )
        activity?.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    private fun showDeleteDialog() {
        ConfirmDialog().apply {
            desc = this@PhotoCompleteFragment.getString(com.solvidor.xprojects.R.string.qv)
            onConfirm = {
                if (photoList?.size != 1) {
                    val photoIndex =
                        this@PhotoCompleteFragment.view?.findViewById<ViewPager2>(R.id.vp_image)?.currentItem ?: 0
                    photoList?.also { list ->
                        list.removeAt(photoIndex).also {
                            adapter?.setData(list)
                            // Read again after setData so the indicator reflects the page the
                            // pager shows once the item is gone.
                            val position =
                                this@PhotoCompleteFragment.view?.findViewById<ViewPager2>(R.id.vp_image)?.currentItem ?: 0
                            this@PhotoCompleteFragment.view?.findViewById<TextView>(R.id.tv_indicator)?.text =
                                "${(position + 1)}/${photoList?.size}"
                            it.imagePath()?.let {
                                MediaHelper.deleteFromMediaStore(context, it)
                            }
                            it.originPath()?.let {
                                MediaHelper.deleteFromMediaStore(context, it)
                            }
                        }
                    }
                } else {
                    // Deleting the only photo just leaves the screen; its entries are removed
                    // later by onDestroy.
                    activity?.onBackPressed()
                }
            }
            show(this@PhotoCompleteFragment.requireActivity())
        }
    }

    private fun onDeleteClick(v: View) {
        showDeleteDialog()
    }

    private fun onEditClick(v: View) {
        openEditor()
    }

    private fun onDownloadClick(v: View) {
        clickDownloadOrPublish()
    }

    private fun onShareClick(v: View) {
        openPreview()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit started by openEditor with REQUEST_CODE_EDIT and carrying data is
        // handled; a cancel or empty result leaves the list as it was.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK && data != null) {
            val originPath = data.getStringExtra("origin_image_path")
            val imagePath = data.getStringExtra("image_path")
            val noMakerImagePath =
                data.getStringExtra("no_maker_image_path")
            onPhotoEdited(originPath, imagePath, noMakerImagePath)
        }
    }

    private fun onPhotoEdited(
        originalPath: String?,
        imagePath: String?,
        noMakerImagePath: String?,
    ) {
        // The editor is opened with the origin path, so the returned origin path is the key for
        // finding the edited photo; no match leaves everything unchanged.
        val index = photoList?.indexOfFirst { it.originPath() == originalPath } ?: -1
        if (index == -1) {
            return
        }
        photoList?.getOrNull(index)?.also {
            // Current image path is removed from the MediaStore before the edited paths replace
            // it; the origin file is kept for later edits.
            shouldDeleteCache = false
            deletePhotoFiles(listOf(it))
            it.setImagePath(imagePath)
            it.setNoMakerImagePath(noMakerImagePath)
        }
        // The adapter gets the updated list and then only the edited position is redrawn.
        adapter?.setDataSilently(photoList ?: emptyList())
        adapter?.notifyItemChanged(index)
    }

    private fun openPreview() {
        if (!ClickGuard.allowClick()) {
            return
        }
        // Shares the image path of the page being shown; if that item or its path is missing,
        // nothing is opened.
        val imagePath =
            photoList?.getOrNull(view?.findViewById<ViewPager2>(R.id.vp_image)?.currentItem ?: 0)
                ?.imagePath()
                ?: return
        ShareDialogActivity.ShareBuilder.create("camera_preview_page")
            .apply {
                setGuideTextRes(1)
                setShareAppNum(4)
                setAddWatermark(false)
                setUiStyle(1)
                setTag("")
                setCategory(4)
                setTargetPackage(null)
                setImagePath(imagePath)
            }
            .startActivity(activity)
    }

    private fun returnUri(photoPath: String) {
        activity?.also {
            // The activity ends with result code 3003 and the saved path as a Uri in the intent
            // data.
            it.setResult(3003, Intent().apply {
                data = Uri.parse(photoPath)
            })
            it.finish()
        }
    }

    private fun returnFilePath(photoPath: String) {
        val file = File(photoPath)
        activity?.apply {
            // The file is turned into a Uri through StorageUtils and returned with RESULT_OK.
            val data = StorageUtils.getImageUri(this, file)
            val intent = Intent(null, data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun openEditor() {
        if (!ClickGuard.allowClick()) {
            return
        }
        // The editor always starts from the origin path, not from an already edited image.
        val imagePath =
            photoList?.getOrNull(view?.findViewById<ViewPager2>(R.id.vp_image)?.currentItem ?: 0)
                ?.originPath()
                ?: return
        // With several photos the editor is started for a result, so onActivityResult can put the
        // edited paths back into this list; a single photo is edited without a result.
        if (multiplePhotos) {
            CameraEditActivity.startEditForResult(
                requireActivity(),
                REQUEST_CODE_EDIT,
                1,
                imagePath,
                "camera_preview_page",
            )
        } else {
            CameraEditActivity.startCameraEdit(
                context,
                imagePath,
                "camera_preview_page",
            )
        }
        Tracker.logEvent(
            source = "camera_preview_page",
            element = "edit",
        )
    }


    fun onBackPressed(): Boolean {
        // Returns false while the saving overlay is visible and true when it is hidden or the view
        // or layout is missing.
        return (view?.findViewById<ConstraintLayout>(R.id.layout_saving_loading)
            ?.let { it.visibility == View.VISIBLE }) != true
    }

    private fun deletePhotoFiles(photoList: List<PhotoItem>) {
        photoList.forEach {
            it.imagePath()?.let {
                MediaHelper.deleteFromMediaStore(context, it)
            }
            // Origin files are kept only for the one call made right after the flag was cleared.
            if (shouldDeleteCache) {
                it.originPath()?.let {
                    MediaHelper.deleteFromMediaStore(context, it)
                }
            }
        }
        // Resets the flag so the next call, including the one from onDestroy, deletes origin files
        // again.
        shouldDeleteCache = true
    }


    /**
     * Runs on the IO dispatcher from clickDownloadOrPublish; each photo's current image is copied
     * to a new .jpg cache path.
     */
    private fun saveImagesToCache(): ArrayList<String> {
        val imagePathList = arrayListOf<String>()

        photoList?.also {
            for (photoItem in it) {
                val imagePath =
                    StorageUtils.createCacheImagePath(context, ".jpg")
                ImageCopier.copyImage(
                    context = context,
                    srcPath = photoItem.imagePath(),
                    destPath = imagePath,
                    preferMediaStore = true,
                )
                // Paths are added in photoList order, so the first entry belongs to the first
                // photo.
                imagePathList.add(imagePath)
            }
        }
        return imagePathList
    }

    private fun clickDownloadOrPublish() {
        if (photoList == null) {
            return
        }
        if (!ClickGuard.allowClick()) {
            return
        }
        // The overlay and animation are shown before the copy, and onBackPressed reports false
        // while they are visible.
        scope?.launch(Dispatchers.Main) {
            view?.findViewById<ConstraintLayout>(R.id.layout_saving_loading)?.visibility = View.VISIBLE
            view?.findViewById<DelayedLottieView>(R.id.lottie_view_saving)?.play()
            Tracker.logEvent(
                source = "camera_preview_page",
                element = "save",
            )

            val imagePathList: ArrayList<String> = withContext(Dispatchers.IO) {
                saveImagesToCache()
            }


            // The fragment can be gone once the IO work finishes, and the view, context and
            // activity calls below need it alive.
            if (!isAlive()) {
                return@launch
            }

            view?.findViewById<ConstraintLayout>(R.id.layout_saving_loading)?.visibility = View.GONE
            view?.findViewById<DelayedLottieView>(R.id.lottie_view_saving)?.stop()
            ToastUtils.showToast(
                context ?: CameraApp.getInstance(),
                getString(com.solvidor.xprojects.R.string.aii)
            )
            // Only the first copy goes back to the caller; the other copies are still written to
            // cache.
            if (comeFrom == COME_FROM_EDIT) {
                returnFilePath(imagePathList.firstOrNull() ?: "")
                return@launch
            } else if (comeFrom == COME_FROM_EXIT_DIALOG || comeFrom == COME_FROM_GARBAGE) {
                returnUri(imagePathList.firstOrNull() ?: "")
                return@launch
            }
            // After saving several photos the screen is just left.
            if (multiplePhotos) {
                activity?.onBackPressed()
            } else {
                val context = context ?: return@launch
                val pageInfo = DeviceInfo().also {
                    it.source = "camera_preview_page"
                    it.type = 2
                }
                val photoItem = photoList?.firstOrNull() ?: return@launch
                val imagePath = imagePathList.firstOrNull() ?: return@launch
                // The editor gets the origin path, so the finish below must not remove origin
                // files when onDestroy calls deletePhotoFiles.
                shouldDeleteCache = false
                EditorLauncher.startEditor(
                    context,
                    imagePath,
                    photoItem.originPath(),
                    pageInfo,
                    null,
                )
                // Finishing the activity destroys this fragment, and onDestroy then removes the
                // image entries but keeps the origin files for the editor.
                activity?.finish()
            }
        }
    }

}
