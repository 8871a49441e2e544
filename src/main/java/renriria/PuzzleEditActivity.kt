/*
 * Runs the collage editing screen. It reads the photo paths and the layout choice from the
 * launching intent, builds a CollageView from a layout pattern and decodes each photo with Glide.
 * A bottom menu then lets the user change the layout, background and border, rotate, mirror or
 * flip the collage, or replace one photo. Each adjust panel changes live and pending fields;
 * confirmEdit copies them into the saved* fields and cancelEdit writes the saved* fields back,
 * picking the panel by the title text that the show methods set. Saving snapshots the view, writes
 * it in the background through CallbackHolder's callback, and reports the result from the close
 * callback given to AdManager's loading.
 */
package renriria

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import collage.puzzle.core.lib.widget.view.CollageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.filter.camera.util.device.AppInfo as DeviceInfo
import lib.common.base.feature.GlideUtils
import app.core.base.feature.ads.config.AdManager
import app.ui.home.main.common.CallbackHolder
import lib.common.base.feature.collage.ColorRes
import app.ui.home.main.common.IdRes2
import app.ui.home.main.common.FileUtils as ImageUtils
import lib.common.base.feature.collage.IntegerRes
import app.photo.collage.editor.layout.patterns.PatternFactory as LayoutHelper
import app.ui.home.main.common.LayoutIds
import app.studio.core.feature.puzzle.TitleIds as StringRes
import app.studio.core.feature.puzzle.adapter.BackgroundColorAdapter
import app.studio.core.feature.puzzle.adapter.BackgroundPicAdapter
import app.studio.core.feature.puzzle.adapter.BottomEditAdapter as BottomMenuAdapter
import lib.common.base.feature.collage.adapter.LayoutAdapter
import app.main.core.feature.puzzle.data.PuzzleRepository as PuzzleConfigManager
import app.photo.collage.editor.layout.model.Pattern as Pattern2
import lib.common.base.feature.collage.layout.PieceInfo
import lib.common.base.feature.gameplay.GameplayChecks
import com.filter.camera.lite.store.download.DownloadCallback
import app.photo.editor.feature.ie.download.ResourceDownloader
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker as PostInfo
import app.common.base.ui.BaseActivity
import app.common.base.util.AppToastHelper as ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import lib.model.data.save.SaveResult
import java.io.File
import java.lang.ref.WeakReference

/**
 * All header, tab, edit and save clicks arrive in the single onClick, which ends every click by
 * calling updateToolbarMode.
 */
class PuzzleEditActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity reachable. The no-argument Handler binds to the looper of the thread that
     * creates it, which is the main thread in onCreate.
     */
    class UiHandler(activity: PuzzleEditActivity) : Handler() {
        val activityRef: WeakReference<PuzzleEditActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_DRAW_PUZZLE_VIEW -> {
                    // get() returns null once the activity has been collected, and the message is
                    // then dropped.
                    val activity = this.activityRef.get()
                    if (activity != null) {
                        activity.refreshPieceBitmaps()
                    }
                }
            }
        }

        companion object {
            /**
             * Sent by buildPieceBitmaps, fillPuzzlePieces and the photo-replace path to rebuild
             * the layout thumbnails. Any other code is ignored.
             */
            const val MSG_DRAW_PUZZLE_VIEW = 119
        }
    }

    companion object {
        /**
         * Passed to the picker by pickPhoto. onActivityResult acts only on results that carry this
         * code.
         */
        const val RESULT_REQUEST_CODE_PHOTO_EDIT = 1000
    }

    /**
     * Background picture shown while the background panel is open. Confirming copies it to
     * bgBitmap, and cancelling resets it from bgBitmap.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * The three border fields below hold the live seek-bar values. saveBorderState copies them
     * into the matching saved* fields.
     */
    private var canvasScale = 0f
    private var piecePadding = 0f
    private var pieceRadian = 0f
    /**
     * Thumbnail list handed to the layout adapter. refreshPieceBitmaps rebuilds it from
     * pieceBitmaps.
     */
    private var pieceBitmapList = ArrayList<Bitmap?>()
    private var bottomEditLayout: LinearLayout? = null
    /**
     * Current pattern. LayoutHelper.createLayout rebuilds it from a type, pieceSize and a theme
     * index whenever a layout is chosen or restored.
     */
    private var puzzleLayout: Pattern2? = null
    private var layoutAdapter: LayoutAdapter? = null
    /**
     * Set when a layout is previewed in the panel. It tells restoreLayoutState to rebuild the
     * confirmed layout on cancel.
     */
    private var layoutChanged = false
    private var layoutList: RecyclerView? = null
    /**
     * The confirmed layout index and type start as intent extras and are later set by
     * applyPendingLayout.
     */
    private var themeId = 0
    private var editType = 0
    /**
     * Number of usable photos after filterMissingPhotos. A value of 0 ends the activity in
     * onCreate.
     */
    private var pieceSize: Int = 0
    private var layoutPanel: View? = null


    private var colorAdapter: BackgroundColorAdapter? = null
    private var colorList: RecyclerView? = null
    private var backgroundPanel: View? = null

    private var picTabText: TextView? = null
    private var picAdapter: BackgroundPicAdapter? = null
    private var bgPicList: RecyclerView? = null
    private var colorTabText: TextView? = null

    /**
     * Confirmed background state restored by cancel. -1 in an index means no row is selected.
     */
    private var savedBgColor = -1
    private var savedColorIndex = -1
    private var savedPicIndex = -1

    private var puzzleView: CollageView? = null

    private var bottomAdjustRoot: View? = null
    private var bottomAdjustLl: View? = null
    private var outerBorderSeek: SeekBar? = null
    /**
     * The saved border values below are the baseline that restoreBorderState puts back on the
     * view.
     */
    private var savedCanvasScale = 0f
    private var borderCornerPanel: View? = null
    private var cornerSeek: SeekBar? = null
    /**
     * Nullable because it is read from the view through a safe call. restoreBorderState turns null
     * into 0f.
     */
    private var savedPiecePadding: Float? = 0f
    private var innerBorderSeek: SeekBar? = null
    private var savedPieceRadian = 0f
    private var titleText: TextView? = null
    /**
     * Read from the intent. When true, the activity finishes after a save result is reported.
     */
    private var isLocker = false
    /**
     * The pending color and picture index below are the background choices made in the open panel,
     * not yet confirmed.
     */
    private var pendingBgColor = -1
    private var pendingPicIndex = -1
    /**
     * Pixel width used as the square decode size for every Glide load in this activity.
     */
    private var screenWidth = 0

    private var mainSeek: SeekBar? = null
    /**
     * Decoded photos, one slot per photo up to the pattern's piece count. A slot stays null if its
     * decode failed.
     */
    private var pieceBitmaps: Array<Bitmap?>? = null
    private var uiHandler: UiHandler? = null
    /**
     * The value "v2" hides the bottom edit bar and opens the layout panel once the photos are in.
     */
    private var versionTag = ""
    /**
     * The pending layout choice (position, type in savedType, slider value in sideModeIndex) stays
     * here until confirmEdit commits it.
     */
    private var pendingThemeId = 0
    private var selectedColorIndex = -1
    /**
     * Confirmed slider value given back to layoutAdapter.selectPosition on cancel. It starts at 1.
     */
    private var selectedLayoutIndex = 1
    private var bgBitmap: Bitmap? = null
    /**
     * A value of 3 shows the bottom menu. Any other value shows the adjust bar, and the main seek
     * bar then drives padding (1) or corner radian (2).
     */
    private var editMode = 0
    private var bottomLayout: View? = null
    private var bottomMenuAdapter: BottomMenuAdapter? = null
    private var formSource: String? = null
    /**
     * The activity's own copy of the intent list. It is filtered in onCreate, edited in place on
     * replace and cleared in onDestroy.
     */
    private var photoPaths: ArrayList<String>? = null
    private var adLoader: AdManager? = null
    private var bottomMenuList: RecyclerView?= null
    /**
     * Output of the last background save. It is cleared when a new save or edit starts and read by
     * reportSaveResult.
     */
    private var savedResult: SaveResult? = null
    private var savedType = 0
    /**
     * Created and registered on the first save only, then unregistered in onDestroy.
     */
    private var homeKeyReceiver: AdManager.HomeKeyReceiver? = null
    private var sideModeIndex = 1
    /**
     * Progress of the main seek bar, recorded when the toolbar leaves mode 3. cancelEdit puts it
     * back.
     */
    private var savedSeekProgress = 0

    override fun getLayoutId(): Int {
        return LayoutIds.activity_puzzle_edit
    }

    /**
     * Called through saveCallback when the AdManager loading closes. It does nothing until the
     * background save has stored a result, and then reports the layout id, piece count, file path
     * and URL.
     */
    private fun reportSaveResult() {
        val result = this.savedResult ?: return
        val cb = CallbackHolder.callback()
        if (cb != null) {
            // A missing layout id is reported as an empty string, and so is a missing path.
            val str = this.puzzleLayout?.getId() ?: ""
            cb.reportEventExtra(this, str, pieceSize, result.path ?: "", result.url, "collage_edit_page")
        }
        if (isLocker) {
            finish()
        }
    }
    /**
     * With a null list this returns at once, and pieceSize keeps the value from the intent.
     */
    private fun filterMissingPhotos() {
        val paths = photoPaths ?: return
        paths.removeAll { !File(it).exists() }
        // Changes the activity's copy of the intent's list in place. For example, 4 paths with 1 missing file leave 3
        // paths and pieceSize = 3.
        pieceSize = paths.size
    }

    /**
     * Binds the horizontal color strip. Picking a color draws it on the view at once, stores it as
     * pending and clears the picture row's selection, so only one background kind stays
     * highlighted.
     */
    private fun initColorList() {
        colorAdapter = BackgroundColorAdapter(this).apply {
            colorList?.adapter = this
            colorList?.layoutManager =
                LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            colorList?.setHasFixedSize(true)
            setOnColorSelectedListener { color, index ->
                puzzleView?.setBackgroundNewColor(color)
                pendingBgColor = color
                selectedColorIndex = index
                picAdapter?.setSelectedPosition(-1)
            }
        }
    }

    /**
     * Binds the background picture strip. A pick with no local file is downloaded first; otherwise
     * its file is decoded straight away.
     */
    private fun initPicList() {
        picAdapter = BackgroundPicAdapter(this).apply {
            bgPicList?.adapter = this
            bgPicList?.layoutManager =
                LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            bgPicList?.setHasFixedSize(true)
            setOnBackgroundPicSelectedListener{ id, originalUrl, position, holder, picInfo ->
                if (picInfo == null || !ImageUtils.fileExists(picInfo.getFilePath())) {
                    // Builds a minimal sticker record for the downloader from the picked id and
                    // URL. The other fields are filled with fixed placeholders.
                    val postInfo = PostInfo(
                        id,
                        100000, "",
                        0,
                        "",
                        "",
                        "",
                        originalUrl,
                        "",
                        false, "", null,
                        0, 0, originalUrl, null)
                    downloadPicAndApply(postInfo, position, holder)
                } else {
                    loadBackgroundPic(picInfo.getFilePath(), position)
                }
            }
        }
    }

    /**
     * The selection and change callbacks both run update, which stages the choice as pending,
     * marks the layout as changed and applies the new pattern to the view at once. confirmEdit
     * commits it and cancelEdit rolls it back.
     */
    private fun initLayoutList() {
        layoutAdapter = LayoutAdapter(this).apply {
            layoutList?.adapter = this
            layoutList?.layoutManager =
                LinearLayoutManager(this@PuzzleEditActivity, LinearLayoutManager.HORIZONTAL, false)
            layoutList?.setHasFixedSize(true)

            setOnLayoutSelectedListener(object : LayoutAdapter.OnLayoutSelectedListener {
                override fun onLayoutSelected(layout: Pattern2, pos: Int, type: Int, sliderValue: Int) {
                    update(layout, pos, type, sliderValue)
                }

                override fun onLayoutChanged(layout: Pattern2, pos: Int, type: Int, sliderValue: Int) {
                    update(layout, pos, type, sliderValue)
                }

                private fun update(layout: Pattern2, pos: Int, type: Int, sliderValue: Int) {
                    pendingThemeId = pos
                    savedType = type
                    setLayoutChanged(true)
                    // The pattern comes from the chosen type, the photo count and the list
                    // position. For example, type 0 with 3 photos at position 2 calls
                    // createLayout(0, 3, 2).
                    puzzleLayout = LayoutHelper.createLayout(type, pieceSize, pos)
                    applyPuzzleSettings()
                    sideModeIndex = sliderValue
                }
            })
        }
    }

    /**
     * Public so that code outside this activity can set or clear the changed flag.
     */
    fun setLayoutChanged(layoutChanged: Boolean) {
        this.layoutChanged = layoutChanged
    }

    /**
     * Commits the pending layout as the confirmed one, so a later cancel restores it. The flag is
     * cleared because the view already shows this layout.
     */
    private fun applyPendingLayout() {
        themeId = pendingThemeId
        editType = savedType
        selectedLayoutIndex = sideModeIndex
        layoutChanged = false
    }

    /**
     * Rebuilds the confirmed layout only if a different one was previewed. The adapter's selection
     * is reset to the confirmed slider value in every case.
     */
    private fun restoreLayoutState() {
        if (layoutChanged) {
            puzzleLayout = LayoutHelper.createLayout(editType, pieceSize, themeId)
            applyPuzzleSettings()
        }
        layoutAdapter?.selectPosition(selectedLayoutIndex)
        layoutChanged = false
    }

    /**
     * The order matters: the extras are read, missing files are filtered, the screen exits when no
     * photos remain, and only then are the pattern, handler and views built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = resources.displayMetrics.widthPixels
        formSource = intent.getStringExtra("form_source")
        editType = intent.getIntExtra("type", 0)
        pieceSize = intent.getIntExtra("piece_size", 0)
        isLocker = intent.getBooleanExtra("is_locker", false)
        themeId = intent.getIntExtra("theme_id", 0)
        versionTag = intent.getStringExtra("version") ?: ""
        // Copies the extra into a new list, so removals here change only this activity's copy.
        photoPaths = intent.getStringArrayListExtra("photo_path")?.let { ArrayList(it) }

        adLoader = AdManager()
        // Must run before the pieceSize check, so a list whose files are all gone ends the screen.
        filterMissingPhotos()

        // The toast still shows after finish(), because the activity is only closing once this
        // method returns.
        if (pieceSize == 0) {
            finish()
            ToastUtils.showToast(this, StringRes.select_1_9_photos)
            return
        }

        // Built after filtering, so the pattern matches the number of photos that still exist.
        puzzleLayout = LayoutHelper.createLayout(editType, pieceSize, themeId)
        uiHandler = UiHandler(this)

        // initViews must run before the three list setups, because they attach adapters to
        // RecyclerViews found there.
        initViews()
        initLayoutList()
        initColorList()
        initPicList()

        if ("v2" == versionTag) {
            bottomEditLayout?.visibility = View.GONE
        }

        val config = PuzzleConfigManager.getInstance()

        // When the repository reports a count of zero, the picture tab and its list are hidden.
        if (config.getCount() == 0) {
            picTabText?.visibility = View.GONE
            bgPicList?.visibility = View.GONE
        }

        // Posted to the view's queue, so decoding starts only after this setup has returned.
        puzzleView?.post { buildPieceBitmaps() }
        // initViews has already set padding 5f, so the cancel baseline is the view's padding at
        // this point.
        savedPiecePadding = puzzleView?.getPiecePadding()
        AdManager.preloadAd(this, 52)
    }

    /**
     * Decodes min(photo count, piece count) photos into squares of screen width in RGB_565, each
     * into its own slot. The view is filled once every request has finished. For example, 5 photos
     * with a 4-piece pattern decode only the first 4, and 2 photos with a 4-piece pattern decode 2
     * and reuse them.
     */
    private fun buildPieceBitmaps() {
        val pathCount = photoPaths?.size ?: 0
        val pieceCount = puzzleLayout?.getPieceCount() ?: 0
        val count = if (pathCount > pieceCount) pieceCount else pathCount
        if (count == 0) return

        val arr = arrayOfNulls<Bitmap>(count)
        // Counts finished requests of either outcome. Glide delivers these callbacks on the main
        // thread, where the counter is updated.
        var loaded = 0
        val size = screenWidth

        repeat(count) { i ->
            Glide.with(this@PuzzleEditActivity)
                .asBitmap()
                .load(photoPaths?.get(i))
                .override(size, size)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        arr[i] = resource
                        onLoadFinished()
                    }

                    // A photo that cannot be decoded leaves its slot empty but still counts as finished.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadFinished()
                    }

                    private fun onLoadFinished() {
                        loaded++
                        if (loaded == count) {
                            puzzleView?.let { view ->
                                val totalPieces = puzzleLayout?.getPieceCount() ?: 0
                                // With 2 decoded photos and 4 pieces, the slots get arr[0],
                                // arr[1], arr[0], arr[1].
                                if ((photoPaths?.size ?: 0) < totalPieces) {
                                    // Fewer photos than pieces: the photos are repeated
                                    repeat(totalPieces) { j ->
                                        view.addPiece(arr[j % count])
                                    }
                                    view.setBackgroundResource(ColorRes.puzzle_view_bg)
                                } else {
                                    view.addPieces(arr.asList())
                                    view.setBackgroundResource(ColorRes.puzzle_view_bg)
                                }
                                view.setSelected(0)
                            }
                            // Stored only after all requests finish, so refreshPieceBitmaps,
                            // triggered just below, sees the full array.
                            pieceBitmaps = arr
                            if ("v2" == versionTag) {
                                // In v2 the layout panel opens once the pieces exist.
                                layoutList?.postDelayed({ setupLayoutTitle() }, 0)
                            }
                            uiHandler?.sendEmptyMessage(UiHandler.MSG_DRAW_PUZZLE_VIEW)
                        }
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the home key: the save's loading that the key held may close now.
        adLoader?.tryDismiss(true)
    }

    override fun onDestroy() {
        // The list copy and the thumbnails are cleared, then the home-key receiver is unregistered
        // and any loading progress is cancelled.
        super.onDestroy()
        // Empties the activity's copy of the list received from the intent.
        photoPaths?.clear()
        pieceBitmapList.clear()
        adLoader?.unregisterHomeKeyReceiver(this, homeKeyReceiver)
        adLoader?.cancelProgress()
        homeKeyReceiver = null
    }

    /**
     * Snapshots the collage, writes it as JPEG off the main thread and passes the cache path to
     * the callback's reportEvent. savedResult is cleared first, so a pending save report does not
     * fire for this action.
     */
    private fun onEditClicked() {
        savedResult = null
        val tracker = CallbackHolder.tracker()
        if (tracker != null) {
            val pieceSize_str = this.pieceSize.toString()
            val id_str = this.puzzleLayout?.getId() ?: ""
            tracker.logParamEvent("edit_btn", "collage_edit_page", "", "", pieceSize_str, id_str)
        }
        // The snapshot is taken on the main thread before the background task starts, so the task
        // only encodes a finished bitmap.
        val bitmap = ImageUtils.snapshotView(this.puzzleView)
        Task.callInBackground<String?> { saveBitmapToCache(bitmap) }
            .continueWith({ task ->
                val cachePath = task.result
                // A faulted task and a null path both end in the retry toast.
                if (task.isFaulted || cachePath == null) {
                    ToastUtils.showToast(this, StringRes.save_error_try_again)
                } else {
                    val cb = CallbackHolder.callback()
                    if (cb != null) {
                        val str5 = this.puzzleLayout?.getId() ?: ""
                        cb.reportEvent(this, str5, this.pieceSize, cachePath, "collage_edit_page")
                    }
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Logs a page start each time the screen becomes visible. The photo count is sent as "0" when
     * there is no list.
     */
    override fun onStart() {
        super.onStart()
        val tracker = CallbackHolder.tracker()
        if (tracker != null) {
            val str1 = this.formSource ?: ""
            val size_str = this.photoPaths?.size?.toString() ?: "0"
            val str3 = DeviceInfo.instance(applicationContext).deviceId()
            val str4 = this.puzzleLayout?.getId() ?: ""
            tracker.logPageStart("collage_edit_page", str1, size_str, "", 0, str3, str4)
        }
    }



    /**
     * 绑定拼图设置到CollageView
     */
    private fun applyPuzzleSettings() {
        // Re-applies the view's settings after a layout swap. Padding and background color are
        // read back from the view itself, the confirmed background picture is set, and the pieces
        // are refilled on the next pass of the view's queue.
        puzzleView?.apply {
            setPiecePadding(getPiecePadding())
            setPuzzleLayout(puzzleLayout)
            setBackgroundNewColor(puzzleView?.getBackgroundNewColor() ?: 0)
            // Uses bgBitmap, the confirmed picture, not the one being previewed in the background
            // panel.
            setBackgroundNewBitmap(bgBitmap)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setAnimateDuration(300)
            setOnPieceSelectedListener(object : CollageView.OnPieceSelectedListener {
                override fun onPieceSelected(info: PieceInfo?, position: Int) {
                    setBottomMenuEnabled(true)
                }

                override fun onPieceDeselected() {
                    setBottomMenuEnabled(false)
                }
            })
        }
        // Posted so the pieces are added after the new pattern has been set on the view.
        puzzleView?.post { fillPuzzlePieces() }
    }
    private fun logMenuEvent(eventStr: String, menuType: String) {
        CallbackHolder.tracker()?.logSessionEvent(eventStr, null, null, null, null, menuType)
    }

    /**
     * Opens the border panel and hides the bottom edit bar. The panel title it sets later routes
     * confirm and cancel.
     */
    private fun onBorderClicked() {
        showBorderPanel()
        bottomEditLayout?.visibility = View.GONE
        logMenuEvent("border_new", "collage_edit_menu")

    }

    /**
     * Opens the layout panel under the layout title. That title makes confirm commit the layout
     * and cancel restore it.
     */
    private fun onTemplateClicked() {
        setupLayoutTitle()
        bottomEditLayout?.visibility = View.GONE
        logMenuEvent("template", "collage_edit_menu")

    }

    /**
     * Chooses the save step by the title set by setupLayoutTitle, setupAdjustPanel or
     * showBorderPanel. Any other title only closes the panels. onClick then calls
     * updateToolbarMode with editMode back at 3.
     */
    private fun confirmEdit() {
        editMode = 3
        bottomAdjustRoot?.visibility = View.GONE
        when (titleText?.text) {
            getString(StringRes.background) -> saveBackgroundState()
            getString(StringRes.border) -> saveBorderState()
            getString(StringRes.layout) -> applyPendingLayout()
        }
        hideAllBottomPanels()
        logEditAction(true)
    }

    /**
     * Copies the live seek-bar values as the new baseline for restoreBorderState.
     */
    private fun saveBorderState() {
        savedCanvasScale = canvasScale
        savedPiecePadding = piecePadding
        savedPieceRadian = pieceRadian
    }

    /**
     * If the color row has a selection, the picture is dropped; otherwise, if the picture row has
     * one, the color is dropped; with neither, the pending values are kept as they are. For
     * example, color row 4 selected with picture 2 pending gives savedPicIndex -1 and a null
     * bgBitmap.
     */
    private fun saveBackgroundState() {
        savedColorIndex = selectedColorIndex
        savedPicIndex = pendingPicIndex

        // Only one of color and picture is kept as the background
        if (colorAdapter?.getSelectedPosition() != -1) {
            backgroundBitmap = null
            savedPicIndex = -1
            picAdapter?.setSelectedPosition(-1)
        } else if (picAdapter?.getSelectedPosition() != -1) {
            pendingBgColor = -1
            savedColorIndex = -1
            colorAdapter?.setSelectedPosition(-1)
        }

        // Written last, so the values cleared above are the ones that get saved.
        savedBgColor = pendingBgColor
        bgBitmap = backgroundBitmap
    }

    /**
     * Puts back the main seek bar's progress and the confirmed state of whichever panel the title
     * names, then closes the panels.
     */
    private fun cancelEdit() {
        mainSeek?.progress = savedSeekProgress
        editMode = 3
        hideAllBottomPanels()
        val subMenuTab = titleText?.text
        if (subMenuTab == getString(StringRes.background)) {
            restoreBackgroundState()
        } else if (subMenuTab == getString(StringRes.border)) {
            restoreBorderState()
        } else if (subMenuTab == getString(StringRes.layout)) {
            restoreLayoutState()
        }

        logEditAction(false)

    }

    /**
     * Logs ok_btn or cancel_btn with the panel name. Titles other than the three panels are not
     * logged.
     */
    private fun logEditAction(ok: Boolean) {
        val subMenuTab = titleText?.text
        val tag = if (ok) "ok_btn" else "cancel_btn"
        val menuType = when {
            subMenuTab == getString(StringRes.background) -> "background"
            subMenuTab == getString(StringRes.border) -> "border"
            subMenuTab == getString(StringRes.layout) -> "layout"
            else -> null
        }

        if (menuType != null) {
            CallbackHolder.tracker()?.logSessionEvent(tag, "collage_edit_menu", null, null, null, menuType)
        }
    }

    /**
     * Resets both the pending fields and the view to the confirmed background, then moves both
     * rows' highlights back to the confirmed positions.
     */
    private fun restoreBackgroundState() {
        backgroundBitmap = bgBitmap
        pendingPicIndex = savedPicIndex
        pendingBgColor = savedBgColor
        selectedColorIndex = savedColorIndex
        puzzleView?.setBackgroundNewColor(savedBgColor)
        puzzleView?.setBackgroundNewBitmap(bgBitmap)
        colorAdapter?.setSelectedPosition(savedColorIndex)
        picAdapter?.setSelectedPosition(savedPicIndex)
    }

    /**
     * A null saved padding is applied as 0f.
     */
    private fun restoreBorderState() {
        puzzleView?.setCanvasScale(savedCanvasScale)
        puzzleView?.setPiecePadding(savedPiecePadding ?: 0f)
        puzzleView?.setPieceRadian(savedPieceRadian)
    }

    /**
     * Opens the AdManager loading with a snapshot and saveCallback, then writes PNG and WebP files
     * in the background. A successful result is stored and the loading is asked to close, and
     * closing runs reportSaveResult. A failure only shows the retry toast.
     */
    private fun saveEdit() {
        savedResult = null
        val progressText = getString(StringRes.saving_photo)


        // Registered only once per activity; onDestroy unregisters it.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = adLoader?.newHomeKeyReceiver()
            adLoader?.registerReceiver(this, homeKeyReceiver)
        }
        adLoader?.startLoading(this, progressText, ImageUtils.snapshotView(puzzleView), 52, saveCallback)
        val tracker = CallbackHolder.tracker()
        if (tracker != null) {
            val pieceSize_str = this.pieceSize.toString()
            val id_str = this.puzzleLayout?.getId() ?: ""
            tracker.logParamEvent("save_btn", "collage_edit_page", "", "", pieceSize_str, id_str)
        }
        // A second snapshot is taken on the main thread for the background write.
        val bitmap = ImageUtils.snapshotView(this.puzzleView)
        Task.callInBackground<SaveResult?> {
            this.createSaveResult(bitmap)
        }.continueWith({ task ->
            val result = task.result
            if (task.isFaulted || result == null) {
                ToastUtils.showToast(this, StringRes.save_error_try_again)
            } else {
                // savedResult is set before requestDismiss, so it is already in place for
                // reportSaveResult.
                this.savedResult = result
                adLoader?.requestDismiss(true)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Back first leaves an adjust mode by returning to mode 3. Only in mode 3 does it log the tap
     * and leave the screen.
     */
    override fun onBackPressed() {
        if (editMode != 3) {
            editMode = 3
            updateToolbarMode()
        } else {
            CallbackHolder.tracker()?.logPageEvent("back_btn", "collage_edit_page")
            super.onBackPressed()
        }
    }

    /**
     * Finds every view, routes clicks to onClick and gives the collage view its starting settings
     * with padding 5f. It then starts in mode 3 with the menu items disabled until a piece is
     * selected.
     */
    private fun initViews() {
        puzzleView = findViewById(IdRes2.puzzle_view)
        mainSeek = findViewById(IdRes2.seek_bar)

        bottomAdjustRoot = findViewById(IdRes2.rl_bottom_adjust)
        bottomAdjustLl = findViewById(IdRes2.ll_bottom_adjust)
        layoutPanel = findViewById(IdRes2.ll_bottom_adjust_layout)
        backgroundPanel = findViewById(IdRes2.ll_bottom_adjust_background)
        borderCornerPanel = findViewById(IdRes2.ll_bottom_adjust_border_corner)

        outerBorderSeek = findViewById(IdRes2.seek_bar_outer_border)
        innerBorderSeek = findViewById(IdRes2.seek_bar_inner_border)
        cornerSeek = findViewById(IdRes2.seek_bar_corner)

        bottomLayout = findViewById(IdRes2.bottom_layout)
        titleText = findViewById(IdRes2.tv_txt)
        layoutList = findViewById(IdRes2.rcv_layout)
        colorList = findViewById(IdRes2.rcv_background_color)
        bgPicList = findViewById(IdRes2.rcv_background_pic)

        colorTabText = findViewById(IdRes2.tv_background_color)
        picTabText = findViewById(IdRes2.tv_background_pic)
        bottomEditLayout = findViewById(IdRes2.ll_bottom_edit)

        colorTabText?.setOnClickListener(this)
        picTabText?.setOnClickListener(this)

        findViewById<View>(IdRes2.img_close).setOnClickListener(this)
        findViewById<View>(IdRes2.img_save).setOnClickListener(this)
        findViewById<View>(IdRes2.edit_button).setOnClickListener(this)

        setupBottomMenu()

        puzzleView?.apply {
            setPiecePadding(5f)
            setPuzzleLayout(puzzleLayout)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setAnimateDuration(300)
            setOnPieceSelectedListener(object : CollageView.OnPieceSelectedListener {
                override fun onPieceSelected(info: PieceInfo?, position: Int) {
                    setBottomMenuEnabled(true)
                }

                override fun onPieceDeselected() {
                    setBottomMenuEnabled(false)
                }
            })
        }

        findViewById<TextView>(IdRes2.save_button).setOnClickListener(this)
        // Set before updateToolbarMode below, so the first toolbar shown is the bottom menu.
        editMode = 3


        // Mode 1 maps progress to piece padding and mode 2 to corner radian. Progress changes in
        // any other mode are ignored.
        mainSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                when (editMode) {
                    1 -> puzzleView?.setPiecePadding(progress.toFloat())
                    2 -> puzzleView?.setPieceRadian(progress.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        initSeekBars()
        updateToolbarMode()
        setBottomMenuEnabled(false)
    }

    /**
     * Each bar writes both its live field and the view, so confirmEdit can copy the field and
     * cancelEdit can restore the view.
     */
    private fun initSeekBars() {
        outerBorderSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                canvasScale = progress.toFloat()
                puzzleView?.setCanvasScale(canvasScale)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        innerBorderSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                piecePadding = progress.toFloat()
                puzzleView?.setPiecePadding(piecePadding)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        cornerSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                pieceRadian = progress.toFloat()
                puzzleView?.setPieceRadian(pieceRadian)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Piece selection enables the menu items and deselection disables them, through the listeners
     * set on the view.
     */
    private fun setBottomMenuEnabled(enabled: Boolean) {
        bottomMenuAdapter?.setItemsEnabled(enabled)
    }

    /**
     * Hides each adjust panel and the adjust root, and brings back the bottom edit bar.
     */
    private fun hideAllBottomPanels() {
        if (layoutPanel?.visibility == View.VISIBLE) {
            layoutPanel?.visibility = View.GONE
        }
        if (backgroundPanel?.visibility == View.VISIBLE) {
            backgroundPanel?.visibility = View.GONE
        }
        if (borderCornerPanel?.visibility == View.VISIBLE) {
            borderCornerPanel?.visibility = View.GONE
        }
        bottomAdjustRoot?.visibility = View.GONE
        bottomEditLayout?.visibility = View.VISIBLE
    }

    /**
     * Runs after every click in onClick. Leaving mode 3 records the main seek bar's progress for
     * cancelEdit.
     */
    private fun updateToolbarMode() {
        if (editMode == 3) {
            bottomMenuList?.visibility = View.VISIBLE
            bottomAdjustLl?.visibility = View.GONE
            findViewById<LinearLayout>(IdRes2.title_group).visibility = View.VISIBLE
        } else {
            bottomMenuList?.visibility = View.GONE
            bottomAdjustLl?.visibility = View.VISIBLE
            findViewById<LinearLayout>(IdRes2.title_group).visibility = View.INVISIBLE
            savedSeekProgress = mainSeek?.progress ?: 0
        }
    }

    /**
     * The title set here is what confirmEdit, cancelEdit and logEditAction match on. The local
     * view found here is the same view as bottomAdjustRoot.
     */
    private fun setupLayoutTitle() {
        titleText?.setText(StringRes.layout)
        val bottomMenuList = findViewById<RelativeLayout>(IdRes2.rl_bottom_adjust)
        bottomMenuList?.visibility = View.VISIBLE
        layoutPanel?.visibility = View.VISIBLE
        bottomAdjustLl?.visibility = View.GONE
    }

    /**
     * Menu items are matched by their displayed text against string resources, so an item whose
     * label matches none of them does nothing.
     */
    private fun setupBottomMenu() {
        bottomMenuList = findViewById(IdRes2.rcv_bottom_edit)
        bottomMenuList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The photo count here is the filtered one, because initViews runs after
        // filterMissingPhotos.
        bottomMenuAdapter = BottomMenuAdapter(this,  photoPaths?.size ?: 0)
        bottomMenuList?.adapter = bottomMenuAdapter
        bottomMenuAdapter?.setOnItemClickListener { text ->
            when {
                text == getString(StringRes.layout) -> onTemplateClicked()
                text == getString(StringRes.background) -> showBackgroundMenu()
                text == getString(StringRes.warp_twirl) -> rotatePieces()
                text == getString(StringRes.mirror) -> mirrorPieces()
                text == getString(StringRes.flip) -> flipPieces()
                text == getString(StringRes.border) -> onBorderClicked()
                text == getString(StringRes.replace) -> replacePiece()
            }
        }
    }
    /**
     * Clicks from the adapter do not pass through onClick, so these menu actions set editMode
     * without calling updateToolbarMode.
     */
    private fun flipPieces() {
        puzzleView?.flip()
        editMode = 3
        logMenuEvent("flip", "collage_edit_menu")

    }

    private fun rotatePieces() {
        puzzleView?.rotate(90f)
        editMode = 3
        logMenuEvent("rotate", "collage_edit_menu")
    }

    private fun mirrorPieces() {
        puzzleView?.mirror()
        editMode = 3
        logMenuEvent("mirror", "collage_edit_menu")
    }

    /**
     * With one photo or none, the picker is not opened and only the event is logged.
     */
    private fun replacePiece() {
        if ((photoPaths?.size ?: 0) > 1) {
            pickPhoto()
        }
        editMode = 3
        logMenuEvent("replace", "collage_edit_menu")
    }

    /**
     * Opens the background panel under the background title and hides the bottom edit bar.
     */
    private fun showBackgroundMenu() {
        setupAdjustPanel()
        bottomEditLayout?.visibility = View.GONE
        logMenuEvent("background", "collage_edit_menu")

    }

    private fun setupAdjustPanel() {
        titleText?.setText(StringRes.background)
        val bottomMenuList = findViewById<RelativeLayout>(IdRes2.rl_bottom_adjust)
        bottomMenuList?.visibility = View.VISIBLE
        backgroundPanel?.visibility = View.VISIBLE
        bottomAdjustLl?.visibility = View.GONE
    }

    /**
     * Copies pieceBitmaps into a new list, so the adapter's list is separate from the array. The
     * list is handed to the layout adapter, with LayoutHelper.createIndexes for its size, on the
     * list's next pass.
     */
    fun refreshPieceBitmaps() {
        pieceBitmapList = ArrayList(pieceBitmaps!!.toList())
        layoutList?.post {
            layoutAdapter?.setData(LayoutHelper.createIndexes(pieceBitmapList.size), pieceBitmapList)
        }
    }

    /**
     * Seeds the outer and inner border bars from the view's current values, cut to whole numbers,
     * and sets their maximums from integer resources. The corner bar is left as it was.
     */
    private fun showBorderPanel() {
        titleText?.setText(StringRes.border)
        val bottomMenuList = findViewById<RelativeLayout>(IdRes2.rl_bottom_adjust)
        bottomMenuList?.visibility = View.VISIBLE
        borderCornerPanel?.visibility = View.VISIBLE
        bottomAdjustLl?.visibility = View.GONE
        val canvasScale = puzzleView?.getCanvasScale() ?: 0f
        outerBorderSeek?.progress = canvasScale.toInt()
        outerBorderSeek?.max = resources.getInteger(IntegerRes.max_outer_border)
        val piecePadding = puzzleView?.getPiecePadding() ?: 0f
        innerBorderSeek?.progress = piecePadding.toInt()
        innerBorderSeek?.max = resources.getInteger(IntegerRes.max_inner_border)
    }

    /**
     * Shows the color strip and highlights its tab text, dimming the picture tab.
     */
    private fun showColorPanel() {
        colorList?.visibility = View.VISIBLE
        bgPicList?.visibility = View.GONE
        colorTabText?.setTextColor(ContextCompat.getColor(this, ColorRes.common_normal_text_color))
        picTabText?.setTextColor(ContextCompat.getColor(this, ColorRes.common_normal_text_color_unselected))
    }

    /**
     * Shows the picture strip and highlights its tab text, dimming the color tab.
     */
    private fun showPicTab() {
        colorList?.visibility = View.GONE
        bgPicList?.visibility = View.VISIBLE
        colorTabText?.setTextColor(ContextCompat.getColor(this, ColorRes.common_normal_text_color_unselected))
        picTabText?.setTextColor(ContextCompat.getColor(this, ColorRes.common_normal_text_color))
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes2.edit_button -> onEditClicked()
            IdRes2.save_button -> {
                // When canSave() returns false, the early return also skips updateToolbarMode.
                if (!GameplayChecks.canSave()) return
                saveEdit()
            }
            IdRes2.img_save -> confirmEdit()
            IdRes2.img_close -> cancelEdit()
            IdRes2.tv_background_color -> showColorPanel()
            IdRes2.tv_background_pic -> showPicTab()
        }
        updateToolbarMode()
    }

    /**
     * Decodes the picture from the file path through GlideUtils.toImageUri and makes it the
     * pending background. Selecting the picture clears the color row. A failed or cleared load
     * changes nothing.
     */
    private fun loadBackgroundPic(url: String, position: Int) {
        // Loads are not started once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        Glide.with(this@PuzzleEditActivity)
            .asBitmap()
            .load(GlideUtils.toImageUri(url))
            .override(screenWidth, screenWidth)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    picAdapter?.setSelectedPosition(position)
                    puzzleView?.setBackgroundNewBitmap(resource)
                    backgroundBitmap = resource
                    pendingPicIndex = position
                    colorAdapter?.setSelectedPosition(-1)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
    }

    private fun pickPhoto() {
        CallbackHolder.callback()?.pickImage(this, RESULT_REQUEST_CODE_PHOTO_EDIT)
    }

    /**
     * Decodes the picked image and replaces the piece being handled on the view. With a resolvable
     * file path and more than one photo, it also swaps the path and bitmap at that piece's
     * position and refreshes the thumbnails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_REQUEST_CODE_PHOTO_EDIT) {
            val uri = data?.data
            val size = screenWidth
            Glide.with(this@PuzzleEditActivity)
                .asBitmap()
                .load(uri)
                .override(size, size)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        puzzleView?.replace(resource, "")
                        val position = puzzleView?.getHandlingPiecePosition() ?: 0
                        val filePath = ImageUtils.getPathFromUri(this@PuzzleEditActivity, uri)

                        if (filePath != null && (photoPaths?.size ?: 0) > 1) {
                            val size = photoPaths?.size ?: 0
                            // An out-of-range position leaves the lists untouched, even though the
                            // view already shows the new photo.
                            if (position < 0 || position >= size) return

                            // Remove then insert keeps the list size. For example, position 1 in
                            // three paths puts the new path at index 1 and leaves the others in
                            // place.
                            photoPaths?.removeAt(position)
                            photoPaths?.add(position, filePath)
                            pieceBitmaps?.set(position, resource)
                            uiHandler?.sendEmptyMessage(UiHandler.MSG_DRAW_PUZZLE_VIEW)
                        }
                    }
                })
        }
    }
    /**
     * Refills the view from the stored bitmaps after a layout swap, using the same min-count and
     * repeat rule as buildPieceBitmaps. For example, 3 bitmaps on a 6-piece pattern give slots 0,
     * 1, 2, 0, 1, 2.
     */
    private fun fillPuzzlePieces() {
        val pathCount = photoPaths?.size ?: 0
        val pieceCount = puzzleLayout?.getPieceCount() ?: 0
        val count = if (pathCount > pieceCount) pieceCount else pathCount
        if (count == 0) return

        puzzleView?.let {
            val puzzleCount = puzzleLayout?.getPieceCount() ?: 0
            val photos = photoPaths ?: emptyList()
            if (photos.size < puzzleCount) {
                repeat(puzzleCount) { i ->
                    it.addPiece(pieceBitmaps?.get(i % count))
                }
                it.setBackgroundResource(ColorRes.puzzle_view_bg)
            } else {
                it.addPieces(pieceBitmaps?.toList())
                it.setBackgroundResource(ColorRes.puzzle_view_bg)
            }
            it.setSelected(0)
            uiHandler?.sendEmptyMessage(UiHandler.MSG_DRAW_PUZZLE_VIEW)
        }
    }

    /**
     * Downloads the picture through ResourceDownloader and shows progress on the row's holder. On
     * success it loads the downloaded file as the background.
     */
    private fun downloadPicAndApply(postInfo: PostInfo, position: Int, holder: BackgroundPicAdapter.BackgroundPicViewHolder) {
        ResourceDownloader().downloadSticker(this, postInfo, "collage_edit_page", object : DownloadCallback {
            override fun onStart(task: BaseDownloadTask) {
                picAdapter?.showDownloadProgress(holder, 0)
            }

            override fun onProgress(progress: Int) {
                picAdapter?.showDownloadProgress(holder, progress)
            }

            override fun onSuccess(task: BaseDownloadTask) {
                val targetPath = task.getTargetFilePath()
                // Marks the record as downloaded with its local path before the file is decoded
                // from that path.
                postInfo.setDownloaded(true)
                postInfo.setLocalPath(targetPath)
                loadBackgroundPic(targetPath, position)
            }

            override fun onFailure(task: BaseDownloadTask) {
                ToastUtils.showToast(this@PuzzleEditActivity, StringRes.store_download_fail)
                // Rebinds the rows, so the progress drawn on the holder is redrawn from the
                // adapter's data.
                picAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * A field initializer, so it exists before onCreate and can be passed to startLoading on any
     * save.
     */
    private val saveCallback = AdManager.CloseCallback {
        reportSaveResult()
    }



    /**
     * Returns null when no callback is registered; onEditClicked then shows the retry toast.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): String? {
        return CallbackHolder.callback()?.saveBitmapAsJpeg(bitmap)
    }

    /**
     * The PNG path is required and the WebP path is optional. A null PNG path yields a null
     * result, which saveEdit treats as a failure.
     */
    private fun createSaveResult(bitmap: Bitmap): SaveResult? {
        val imagePath = CallbackHolder.callback()?.saveBitmapAsPng(bitmap)
        val webpPath = CallbackHolder.callback()?.saveBitmapAsWebp(bitmap)
        return if (imagePath == null) null else SaveResult(imagePath, webpPath)
    }

}
