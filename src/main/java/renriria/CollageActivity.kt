/*
 * Lets the user select photos from a list loaded off the UI thread, decodes each selection into a
 * small bitmap, and offers collage templates that match how many bitmaps have loaded. Photo paths
 * are gathered on a background executor and handed back on the UI thread to onPhotosLoaded, which
 * builds the DataLoader adapter. Each selection posts message 120 to ActivityHandler, which calls
 * loadBitmap. When Glide delivers the bitmap, message 119 leads to scheduleRefresh, which
 * refreshes TabPagerAdapter for the current bitmap count. Picking a template starts
 * PuzzleEditActivity with the paths in photoPaths.
 */
package renriria

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.core.base.BaseActivity
import app.ui.home.main.common.CallbackHolder
import app.gallery.core.feature.collage.DataLoader
import app.ui.home.main.common.IdRes2
import app.gallery.core.feature.collage.IntegerIds
import app.ui.home.main.common.ItemSpacingDecoration
import app.ui.home.main.common.LayoutIds
import app.gallery.core.feature.collage.PageHelper
import app.gallery.core.feature.collage.Photo
import app.gallery.core.feature.collage.StringIds
import app.gallery.core.feature.collage.TabPagerAdapter
import app.gallery.core.feature.collage.TaskLoader
import app.gallery.core.feature.collage.template.Pattern2
import app.gallery.core.feature.collage.template.single.SinglePattern
import app.main.core.feature.`as`.PermissionUtils
import app.gallery.core.util.ExecutorHolder
import app.gallery.core.util.device.VersionHelper
import app.gallery.core.widget.ToastUtils
import bolts.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Collage entry screen: the user picks photos and then chooses a puzzle template for them.
 */
class CollageActivity : BaseActivity(), DataLoader.Listener {
    private var editView: EditDisplayView? = null
    private var tabAdapter: TabPagerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyContainer: View? = null
    /**
     * Used as both sides of the square preload in onPhotoSelected; it is set once in onCreate and
     * stays 0 before that.
     */
    private var screenWidth: Int = 0
    private var handler: ActivityHandler? = null
    private var photoAdapter: DataLoader? = null

    private val accessChecker = PermissionUtils()
    /**
     * Bitmaps are held in the order their loads finish, not the order of selection; the list size
     * decides which patterns refreshPieces offers.
     */
    private val bitmaps: ArrayList<Bitmap> = ArrayList()
    /**
     * Lets deselection find, by path, the exact bitmap instance to remove from bitmaps.
     */
    private val bitmapsByPath: ArrayMap<String, Bitmap> = ArrayMap()
    /**
     * Grows and shrinks together with bitmaps, so its size equals the loaded bitmap count.
     */
    private val photoPaths: ArrayList<String> = ArrayList()
    // One entry per selected photo whose bitmap has not arrived; deselecting drops it, so its load is ignored.
    private val loadingPaths: ArrayList<String> = ArrayList()
    /**
     * Holds the form_source extra unless parseDeepLink replaces it with "deeplink"; it is sent
     * with each page view, as an empty string when null.
     */
    private var source: String? = null

    /**
     * Reruns the permission check and the full photo load.
     */
    fun onReloadClicked(view: View) {
        loadData()
    }

    private fun onPhotosLoaded(task: Task<List<String>>) {
        // The background load can finish after the screen is closing, so views are not touched
        // then.
        if (isFinishing) return

        if (task.isFaulted) {
            editView?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.ERROR)
        } else {
            val paths = task.result
            editView?.setFragmentManager(supportFragmentManager)
            // A new DataLoader is built on each successful load, with this activity registered as
            // its listener before items and the limit are set.
            photoAdapter = DataLoader()
            photoAdapter?.setListener(this)
            photoAdapter?.setItems(paths)
            // Selecting past this limit ends up in onSelectLimitReached.
            photoAdapter?.maxSelected = resources.getInteger(IntegerIds.max_pictures_count)
            editView?.setEditDisplayAdapter(photoAdapter!!)
            if (paths.isEmpty()) {
                editView?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.EMPTY)
            } else {
                editView?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.DATA)
            }
        }
    }

    private fun refreshPieces() {
        // Patterns are chosen by bitmap count: three loaded bitmaps give the patterns for 3, and
        // the last deselection gives the patterns for 0.
        tabAdapter?.setData(PageHelper.patternsFor(this.bitmaps.size), this.bitmaps)
    }

    private fun openPuzzleEdit(pattern: Pattern2, themeId: Int) {
        Intent(this, PuzzleEditActivity::class.java).run {
            putExtra("form_source", "collage_page")
            putStringArrayListExtra("photo_path", this@CollageActivity.photoPaths)
            // SinglePattern templates are sent as type 0; every other pattern is sent as type 1.
            if (pattern is SinglePattern) {
                putExtra("type", 0)
            } else {
                putExtra("type", 1)
            }
            putExtra("piece_size", this@CollageActivity.photoPaths.size)
            putExtra("theme_id", themeId)
            putExtra("version", "v1")
            startActivity(this)
        }
    }

    override fun onPhotoSelected(photo: Photo, position: Int) {
        // The path is queued before the load starts, so onResourceReady can tell whether it is
        // still wanted.
        loadingPaths.add(photo.path)
        // The load is not started directly; message 120 runs loadBitmap later on the handler's
        // thread.
        Message.obtain().run {
            what = 120
            obj = photo.path
            handler?.sendMessage(this)
        }
        setEmptyVisible(false)

        // Also warms Glide with a square at screen width, for example 1080 by 1080 on a
        // 1080-pixel-wide screen; the result is not kept here.
        Glide.with(this)
                .load(photo.path)
                .preload(screenWidth, screenWidth)
    }

    fun loadBitmap(path: String) {
        // RGB_565 takes 2 bytes per pixel, so a 300 by 300 thumbnail is about 180,000 bytes, and
        // every selected bitmap is held at once.
        Glide.with(this)
                .asBitmap()
                .load(path)
                .override(300, 300)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {

                    // Keeps the three collections in step: every loaded path still selected gets
                    // one entry in each. Message 119 then schedules a refresh of the template list.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (!loadingPaths.remove(path)) return
                        bitmapsByPath.put(path, resource)
                        bitmaps.add(resource)
                        photoPaths.add(path)
                        handler?.sendEmptyMessage(119)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-argument Handler binds to the looper of the calling thread, the main thread here.
        // It must exist before any selection posts to it.
        handler = ActivityHandler(this)
        screenWidth = resources.displayMetrics.widthPixels
        // parse from intent
        source = intent.getStringExtra("form_source")


        initView()
        bindListeners()
        // loadData may return early while permission is requested; onActivityResult retries it.
        loadData()
        // Runs after form_source is read, so a deep link overrides that value.
        parseDeepLink()
    }

    private fun initView() {
        editView = findViewById(IdRes2.photo_display)
        recyclerView = findViewById(IdRes2.puzzle_list)
        emptyContainer = findViewById(IdRes2.fl_empty_container)
        findViewById<TextView>(IdRes2.tv_empty_desc).text = getString(StringIds.select_tip)
        tabAdapter = TabPagerAdapter()
        recyclerView?.apply {
            adapter = tabAdapter
            layoutManager = LinearLayoutManager(this@CollageActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemSpacingDecoration(this@CollageActivity))
            setHasFixedSize(true)
        }
        setEmptyVisible(true)
    }

    private fun bindListeners() {
        tabAdapter?.setOnItemClickListener { pattern, themeId -> openPuzzleEdit(pattern, themeId) }
        editView?.setReloadOnclickListener { onReloadClicked(it) }
    }

    override fun getLayoutId() = LayoutIds.activity_puzzle

    class ActivityHandler internal constructor(reference: CollageActivity) : Handler() {
        /**
         * Queued messages hold only a weak reference, so they do not keep a finished activity
         * reachable. Messages that arrive after it is collected do nothing.
         */
        private val wrapper: WeakReference<CollageActivity> = WeakReference(reference)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                119 -> wrapper.get()?.let {
                    it.scheduleRefresh()
                }
                120 -> wrapper.get()?.let {
                    // obj carries the path set in onPhotoSelected.
                    it.loadBitmap(msg.obj as String)
                }
            }
        }
    }

    override fun onPhotoDeselected(photo: Photo, position: Int) {
        // Lookup is by path. If the bitmap has not finished loading, the map returns null and
        // nothing is removed from bitmaps; its pending load is dropped instead.
        loadingPaths.remove(photo.path)
        val bitmap = bitmapsByPath.remove(photo.path)
        bitmaps.remove(bitmap)
        photoPaths.remove(photo.path)
        // The empty view returns once no loaded bitmap remains; a photo that is still loading does
        // not count.
        setEmptyVisible(bitmaps.size == 0)
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // refreshPieces runs in a later pass of the UI thread's queue; if recyclerView is null, no
        // refresh happens.
        recyclerView?.post(Runnable {
            // Refresh puzzles.
            refreshPieces()
        })
    }

    private fun loadData() {
        // When this returns true, loading stops here and resumes from onActivityResult.
        if (accessChecker.requestStorageFile(this, "collage_page", true)) {
            return
        }

        editView?.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.LOADING)
        // continueWith runs on success and on failure alike, so a thrown exception reaches
        // onPhotosLoaded as a faulted task.
        Task.call({ TaskLoader.loadPhotos(this@CollageActivity) }, ExecutorHolder.backgroundExecutor())
                .continueWith({
                    onPhotosLoaded(it)
                }, Task.UI_THREAD_EXECUTOR)
    }

    private fun setEmptyVisible(visible: Boolean) {
        // The empty container and the template list always have opposite visibility.
        emptyContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onSelectLimitReached() {
        ToastUtils.show(this@CollageActivity, StringIds.already_reached_limit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries the load for request code 9000, but only once storage access is not denied.
        if (requestCode == 9000) {
            if (!accessChecker.isStorageDenied(this@CollageActivity)) {
                loadData()
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Tracked on every onStart, including a return from PuzzleEditActivity.
        trackPageView()
    }

    private fun trackPageView() {
        // The call is skipped when no callback is registered.
        CallbackHolder.getCallback()?.trackPage("collage_page",  source.orEmpty(), null, null, 0, VersionHelper.getInstance(applicationContext).getVersion(),null)
    }

    private fun parseDeepLink() {
        val intent = intent ?: return
        val uri = intent.data ?: return
        // Only the xapplink scheme marks the visit as a deep link; any other URI leaves source
        // unchanged.
        if (TextUtils.equals(uri.scheme, "xapplink")) {
            source = "deeplink"
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes parseDeepLink read the new intent instead of the one the activity
        // started with.
        setIntent(intent)
        parseDeepLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this activity's references to the decoded bitmaps.
        bitmapsByPath.clear()
        bitmaps.clear()
    }
}
