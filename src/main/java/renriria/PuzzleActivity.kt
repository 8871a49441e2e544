/*
 * Lets the user pick photos for a collage and passes their paths to PuzzleEditActivity. Picking in
 * the PhotoAdapter grid adds the path to pendingPaths and posts a message to MessageHandler, which
 * starts a 300x300 Glide bitmap load. When that load finishes, the bitmap, photo and path are
 * appended together to parallel lists that back the selected strip and its count. Deselecting in
 * the grid or deleting from the strip removes the entry from all of these lists. The next-step
 * button picks the first pattern for the current bitmap count and opens the editor with the
 * selected paths.
 */
package renriria

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Continuation
import bolts.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.common.base.ui.BaseActivity
import app.main.core.feature.`as`.PermissionUtils
import app.ui.home.main.common.CallbackHolder
import app.ui.home.main.common.IdRes2
import app.ui.home.main.common.Dimens as IntegerIds
import app.ui.home.main.common.LayoutIds
import app.photo.collage.editor.layout.patterns.PatternFactory as PatternHelper
import com.filter.camera.lite.model.PhotoItem as Photo
import app.ui.home.main.common.PhotoAdapter
import app.editor.main.edit.data.PairRepository
import app.ui.home.main.common.StringPair
import app.studio.core.feature.puzzle.TitleIds as StringIds
import app.studio.core.feature.puzzle.adapter.PictureAdapter as SelectedPhotoAdapter
import app.photo.collage.editor.layout.patterns.SplitLayout as LayoutPattern
import app.photo.collage.editor.layout.model.Pattern as Pattern2
import app.photo.collage.editor.layout.patterns.SixStateGridLayout as GridPattern
import app.photo.collage.editor.layout.patterns.BasePattern as ThemePattern
import app.camera.core.util.ToastUtils
import app.sdk.core.config2.ExecutorHolder
import com.filter.camera.util.device.AppInfo
import java.lang.ref.WeakReference

class PuzzleActivity : BaseActivity(), PhotoAdapter.SelectionListener {
    private val TAG = "PuzzleActivityV2"
    /**
     * Created in onCreate on the main thread, so the no-argument Handler binds to the main looper.
     */
    private var uiHandler : MessageHandler? = null
    private var paused = false
    /**
     * Screen width in pixels, used for both sides of the preload size.
     */
    private var screenWidth = 0

    private var photoDisplay: EditDisplayView? = null
    private var selectedSheetsText: TextView? = null
    private var selectedPicturesView: RecyclerView? = null
    private var selectPicLayout: RelativeLayout? = null
    private var nextStepText: TextView? = null
    private var selectedAdapter: SelectedPhotoAdapter? = null
    private var pickerAdapter: PhotoAdapter? = null
    private var debugMode = false
    private var fromSource: String? = null
    /**
     * Set when form_source is lock_page; it is passed to the editor, and openEditor then finishes
     * this screen.
     */
    private var isFromLocker = false

    /**
     * bitmaps, photos and selectedPaths are parallel lists in load-completion order, filled
     * together in loadPhotoBitmap; bitmaps is the list SelectedPhotoAdapter shows, so changes
     * appear after updateCountAndAdapter.
     */
    private val bitmaps = ArrayList<Bitmap>()
    private val photos = ArrayList<Photo>()
    /**
     * Lets deselection find the bitmap for a path, which is then removed from bitmaps by equality.
     */
    private val bitmapsByPath = ArrayMap<String, Bitmap>()
    private val selectedPaths = ArrayList<String>()

    // Paths picked whose thumbnail load has not finished yet.
    private val pendingPaths = HashSet<String>()

    private val permissionUtils = PermissionUtils()

    override fun getLayoutId(): Int {
        return LayoutIds.activity_puzzle_v2
    }

    /**
     * Only marks the path as pending and defers the thumbnail load through message 120; the
     * screen-width preload warms Glide's cache for the image. The strip is shown at once, before
     * any bitmap arrives.
     */
    override fun onPhotoSelected(photo: Photo, index: Int) {
        pendingPaths.add(photo.path)
        val msg = Message.obtain()
        msg.what = 120
        msg.obj = photo
        uiHandler?.sendMessage(msg)

        updateEmptyViews(false)

        val imageRequest = Glide.with(this).load(photo.path)
        imageRequest.preload(screenWidth, screenWidth)
    }

    private fun updateCountAndAdapter() {
        // Shows the number of loaded bitmaps, so a photo that is still loading is not counted yet.
        selectedSheetsText!!.text = bitmaps.size.toString()
        selectedAdapter!!.notifyDataSetChanged()
    }

    override fun onPhotoDeselected(photo: Photo, index: Int) {
        // Removing the path from pendingPaths first makes a load still in flight drop its result
        // when it finishes.
        pendingPaths.remove(photo.path)
        val bitmap = bitmapsByPath.remove(photo.path)
        bitmap?.let { bitmaps.remove(it)}
        photos.remove(photo)
        selectedPaths.remove(photo.path)

        updateEmptyViews(bitmaps.size == 0)
        updateCountAndAdapter()
        onPhotosChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries the load for request code 9000 once storage access is no longer denied.
        if (requestCode == 9000
            && !permissionUtils.isStorageDenied(this)) {
            loadPhotos()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiHandler = MessageHandler(this)

        val displayMetrics = resources.displayMetrics
        screenWidth = displayMetrics.widthPixels

        // The extra key is form_source, the same key that openEditor writes for the editor.
        fromSource = intent.getStringExtra("form_source")
        if ("lock_page" == fromSource) {
            isFromLocker = true
        }
        if (debugMode) {
            Log.d(TAG, "onCreate:fromSource = $fromSource , isFromLocker = $isFromLocker")
        }

        bindViews()
        bindClickListeners()
        loadPhotos()
        // Runs before onStart, so trackPageView already sees deeplink as the source for a matching
        // launch.
        parseDeepLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapsByPath.clear()
        bitmaps.clear()
        photos.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first so that parseDeepLink reads the new intent rather than the
        // launch one.
        setIntent(intent)
        parseDeepLink()
    }

    override fun onPause() {
        super.onPause()
        photoDisplay?.pauseAllPages()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Reactivates the page only if onPause ran since the last loadPhotos, which resets paused;
        // a reload from onActivityResult before resuming therefore skips this step.
        if (paused) {
            photoDisplay?.activateSelectedPage()
        }
    }

    override fun onStart() {
        super.onStart()
        trackPageView()
    }

    override fun onSelectLimitReached() {
        ToastUtils.showToastRes(this, StringIds.already_reached_limit)
    }

    private fun loadPhotoBitmap(photo: Photo) {
        // Decodes at 300x300 in RGB_565 for the strip; Glide delivers the result on the main
        // thread, so the lists are only changed there.
        Glide.with(this).asBitmap().load(photo.path)
            .override(300, 300).format(DecodeFormat.PREFER_RGB_565).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Drops the result when the path is already selected, so a photo whose load
                    // finishes twice is not added twice. This check is what keeps the four lists
                    // free of duplicates. A photo deselected before its load finishes is dropped too.
                    if (pendingPaths.remove(photo.path) && !selectedPaths.contains(photo.path)) {
                        bitmapsByPath.put(photo.path, resource)
                        bitmaps.add(resource)
                        photos.add(photo)
                        selectedPaths.add(photo.path)

                        updateCountAndAdapter()
                        onPhotosChanged()
                    }
                }
            })
    }

    private fun onPhotosChanged() {}

    private fun bindClickListeners() {
        photoDisplay?.setReloadOnclickListener {
            loadPhotos()
        }
        nextStepText?.setOnClickListener(View.OnClickListener{ v ->
            if (bitmaps.size == 0) {
                return@OnClickListener
            }

            val patterns = PatternHelper.createPatterns(bitmaps.size)
            if (patterns.size == 0) {
                return@OnClickListener
            }

            // Always takes the first pattern for the count, for example element 0 of
            // createPatterns(3) with three loaded bitmaps. Its theme id comes from LayoutPattern
            // or ThemePattern, and is 0 otherwise.
            val pattern: Pattern2 = patterns[0]
            val item:Int = if (pattern is LayoutPattern) {
                pattern.themeId()
            } else if(pattern is ThemePattern) {
                pattern.themeId()
            } else {
                0
            }
            openEditor(pattern, item)
        })
    }

    private fun setupSelectedAdapter() {
        selectedAdapter = SelectedPhotoAdapter(this, bitmaps)
        selectedPicturesView?.let {
            it.adapter = selectedAdapter
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.setHasFixedSize(true)
        }

        selectedAdapter?.setOnDeleteListener { position ->
            var deletePosition = position
            // A position outside selectedPaths falls back to the first entry, so with three
            // entries, position 5 deletes index 0.
            if (deletePosition < 0 || deletePosition > selectedPaths.lastIndex) {
                deletePosition = 0
            }

            val path = selectedPaths[deletePosition]
            val bitmap = bitmapsByPath.remove(path)
            bitmap?.let { bitmaps.remove(it) }
            // photos is removed by index and bitmaps by value, which relies on the lists sharing
            // one order; the picker is then told to deselect the same photo.
            val photo = photos.removeAt(deletePosition)
            selectedPaths.remove(path)
            pickerAdapter?.deselectPhoto(photo)

            updateEmptyViews(bitmaps.size == 0)
            updateCountAndAdapter()
            onPhotosChanged()
        }
    }

    private fun openEditor(pattern: Pattern2, theme: Int) {
        val intent = Intent(this@PuzzleActivity, PuzzleEditActivity::class.java)
        intent.putExtra("form_source", "collage_page")
        intent.putStringArrayListExtra("photo_path", selectedPaths)
        // type is 0 for a GridPattern and 1 for any other pattern; piece_size equals the number of
        // paths sent.
        if (pattern is GridPattern) {
            intent.putExtra("type", 0)
        } else {
            intent.putExtra("type", 1)
        }
        intent.putExtra("piece_size", selectedPaths.size)
        intent.putExtra("theme_id", theme)
        intent.putExtra("version", "v2")
        intent.putExtra("is_locker", isFromLocker)

        startActivity(intent)
        // When opened from the lock page, this screen closes, so it is not left under the editor.
        if (isFromLocker) {
            finish()
        }
    }

    private fun trackPageView() {
        // Skips logging when no tracker is registered; a null source is sent as an empty string.
        val event = CallbackHolder.tracker() ?: return
        event.logPageEvent(
            "collage_page",
            fromSource ?: "",
            null,
            null,
            0,
            AppInfo.instance(applicationContext).deviceId(),
            null
        )
    }

    private fun updateEmptyViews(isEmpty: Boolean) {
        selectedPicturesView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        selectPicLayout?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun loadPhotos() {
        paused = false

        // A true result from requestStorageFile stops here; onActivityResult calls loadPhotos
        // again for request code 9000.
        if (permissionUtils.requestStorageFile(this, "collage_page", true)) {
            return
        }

        photoDisplay?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.LOADING)
        // loadPairs runs on the background executor and the continuation runs on the UI thread,
        // where it returns early if the activity is finishing.
        val task = Task.call<List<StringPair>>({ PairRepository.loadPairs(this) },
            ExecutorHolder.backgroundExecutor())
        task.continueWith(Continuation<List<StringPair>, Unit>{ task ->
            if (isFinishing) {
                return@Continuation
            }
            if (task.isFaulted) {
                photoDisplay?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.ERROR)
            } else {
                val images = task.result
                photoDisplay?.setFragmentManager(supportFragmentManager)
                // Each successful load builds a new adapter and replaces pickerAdapter, capped at
                // max_pictures_count selections; adLoader forwards its arguments to removeItem,
                // and an empty list shows EMPTY_NO_TRY instead of DATA.
                val adapter = PhotoAdapter()
                adapter.adLoader = { isFirst, errCode, errMsg ->
                    adapter.removeItem(isFirst, errCode, errMsg)
                }
                adapter.setSelectionListener(this)
                pickerAdapter = adapter
                adapter.items = images
                adapter.maxSelected = resources.getInteger(IntegerIds.max_pictures_count)
                photoDisplay?.setEditDisplayAdapter(adapter)
                if (images.isEmpty()) {
                    photoDisplay?.setEditDisplayStatus(
                        EditDisplayView.EditDisplayStatus.EMPTY_NO_TRY)
                } else {
                    photoDisplay?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.DATA)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun bindViews() {
        photoDisplay = findViewById(IdRes2.photo_display)
        selectedPicturesView = findViewById(IdRes2.rcv_selected_pictures)
        selectedSheetsText = findViewById(IdRes2.tv_selected_sheets)
        nextStepText = findViewById(IdRes2.tv_next_step)
        selectPicLayout = findViewById(IdRes2.rl_select_pic)

        // Starts with the strip and its layout hidden; setupSelectedAdapter must come after the
        // view lookups because it attaches to selectedPicturesView.
        updateEmptyViews(true)
        setupSelectedAdapter()
    }

    private fun parseDeepLink() {
        val intent = intent ?: return
        val data = intent.data ?: return

        // Only the scheme is checked; any other scheme, or missing data, leaves fromSource
        // unchanged.
        if (TextUtils.equals("xapplink", data.scheme)) {
            fromSource = "deeplink"
        }
    }

    // Loads the bitmap of a newly selected photo on the main thread.
    private class MessageHandler(activity: PuzzleActivity) : Handler() {

        /**
         * The weak reference lets a queued message outlive the activity without keeping it alive;
         * once the reference is cleared, the message does nothing.
         */
        private val activityRef: WeakReference<PuzzleActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what

            when (what) {
                // Matches the code that onPhotoSelected posts; all other codes are ignored.
                120 -> {
                    val activity = activityRef.get() ?: return
                    val photo = msg.obj as Photo
                    activity.loadPhotoBitmap(photo)
                }
                else -> {
                }
            }
        }
    }
}
