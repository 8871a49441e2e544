/*
 * Drives a camera capture screen: it reads launch arguments, restores saved element settings into
 * the CameraXView, wires the filter panel and element group callbacks, and forwards toolbar events
 * to the camera view while logging each one under "camera_page". A shutter press clears
 * capturedPhotos and calls takePhoto. Its captureCallback appends each result and, in continuous
 * mode, schedules further shots until the series is full before handing the list to the hosting
 * CameraV2Activity. Ratio, timer and continuous mode live in fields or in the element group and
 * are read back on each shot. Two orientation sources run: one feeds the camera view, the other
 * animates controls by quarter turns.
 */
package app.camera.common.feature.capture.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.filter.camera.lite.R
import com.bramerel.edit.free.view.CameraXView
import app.gallery.core.media.model.AdConfig
import app.home.feature.impl.misc.FeedNativeAdController as AdEventListener
import app.home.feature.impl.misc.OverlayAdLoader
import app.home.feature.impl.misc.ShareHelper
import app.base.common.util.support.AspectRatio
import com.common.base.data.model.PhotoItem as CapturedPhoto
import app.core.common.toast.ToastHelper
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2
import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils
import core.camera.main.ui.orientation.OrientationWatcher as DeviceOrientation
import app.camera.common.feature.statusbar.NotchHelper
import app.camera.common.feature.statusbar.StatusBarHelper
import soldenor.oflfjased.deassof.mimerel.fif.ValueListener
import app.camera.common.feature.analytics.Analytics
import soldenor.oflfjased.deassof.mimerel.oflfjased.dl.ResultListener
import app.ui.common.camera.view.topsheet.TopSheetListener
import soldenor.oflfjased.deassof.mimerel.oflfjased.sa.PreviewCallback
import core.editor.base.widget.progress.listener.ProgressListener
import app.common.base.ui.ViewFragment
import app.media.image.effect.render.filter.FilterInfo
import app.editor.core.media.effect.filter.FilterManager
import renriria.CameraGuideView
import renriria.CameraFilterPanel as CaptureButton
import renriria.MediaFormActivity as CameraV2Activity
import renriria.MediaSelectActivity
import renriria.PhotoSheetLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class CameraFragment : ViewFragment(), TopSheetListener {
    
    /**
     * Enabled in setupViews and disabled in onDestroyView; its callback passes each orientation
     * value to the camera view.
     */
    private var sensorOrientation: DeviceOrientation? = null
    /**
     * Ratio index last applied by setRatio (0 screen, 1 9:16, 2 3:4, 3 1:1); also handed to the
     * activity with the captured photos.
     */
    private var ratioMode = 0
    /**
     * Timer index: 1 gives a 3000 ms capture delay and 2 gives 5000 ms in takePhoto; set from the
     * element group on restore and by setFlashMode.
     */
    private var timerMode = 0
    /**
     * Read from the "extra_arg1" argument; when true, onCameraSwitched only shows a toast, and the
     * camera view is told through setFromGallery.
     */
    private var fromGallery = false

    // Orientation tracking
    private var orientationListener: OrientationEventListener? = null
    /**
     * Last bucketed device angle (0, 90, 180 or 270) seen by updateRotation; starts at 0.
     */
    private var lastOrientation = 0f
    /**
     * Accumulated control rotation, kept in (-360, 360) by the modulo in updateRotation, so it can
     * differ from lastOrientation in sign and turns.
     */
    private var rotationAngle = 0f

    /**
     * Passed as the source tag on every analytics event.
     */
    private var formSource: String? = null
    /**
     * Launch argument used only when above -1; extraType decides whether it is applied as a
     * category id (2) or a filter id (1).
     */
    private var extraId = -1
    private var extraType = -1
    /**
     * Id of the last filter picked through the panel callback; -1 until then.
     */
    private var selectedFilterId = -1

    /**
     * Photos of the current shutter series; cleared on each shutter press and grown by
     * captureCallback.
     */
    private val capturedPhotos = ArrayList<CapturedPhoto>()

    private val cameraViewListener = object : CameraXView.StatusListener {
        override fun onFocus() {
            Analytics.logEvent("camera_page", formSource, "focus")
        }
    }

    /**
     * Receives values from sensorOrientation and forwards them to the camera view, separately from
     * the bucketed rotation used for the controls.
     */
    private val orientationCallback = ValueListener { orientation ->
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.setOrientation(orientation)
    }


    private val captureCallback = object : ResultListener() {
        override fun onResult(result: CapturedPhoto) {
            capturedPhotos.add(result)
            // 0 means single shots; 1 means a series of 3 and 2 a series of 5, matching the ring
            // counts set in setControlsVisible.
            val isContinuousShoot = getContinueShoot()
            if (isContinuousShoot != 0) {
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setSelectedRingCount(capturedPhotos.size)
                // Example: mode 1, after the second photo size is 2, below 3, so another shot is
                // scheduled; after the third it falls through to the activity.
                val needsMorePhotos = (isContinuousShoot == 1 && capturedPhotos.size < 3) || 
                                     (isContinuousShoot == 2 && capturedPhotos.size < 5)
                if (needsMorePhotos) {
                    // After 500 ms the preview is resumed before the next capture, which also
                    // waits the delay takePhoto computes; returning keeps the partial series from
                    // reaching the activity.
                    getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.postDelayed({
                        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.resumePreview()
                        takePhoto()
                    }, 500)
                    return
                }
            }
            val activity = getActivity()
            if (activity is CameraV2Activity) {
                activity.showCameraPreview(capturedPhotos, ratioMode)
            }
        }

        // Controls are hidden while a capture runs; in continuous mode the shutter is disabled and
        // kept visible instead.
        override fun onCaptureStarted() { setControlsVisible(false) }
        override fun onCaptureFinished() { setControlsVisible(true) }
    }

    /**
     * Names the file by the current time down to milliseconds, so two captures in the same
     * millisecond map to one file name.
     */
    private fun createFile(cameraDir: File): File {
        val timestamp = System.currentTimeMillis()
        val formed = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(timestamp) + ".jpg"
        return File(cameraDir, formed)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Pairs with the enable in setupViews, so this sensor stops when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stop orientation listener
        sensorOrientation?.disable()
    }

    /**
     * The OrientationEventListener is only active between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        getView()?.findViewById<CameraGuideView>(R.id.guide_preview)?.pauseGuideAnimation()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        val view = getView()
        if (view != null) {
            val guideView = view.findViewById<CameraGuideView>(R.id.guide_preview)
            guideView?.resumeGuideAnimation()
        }
        orientationListener?.enable()
    }

    override fun onStart() {
        super.onStart()
        // Shows the element group and shutter each time the fragment starts, undoing hidden state
        // left from a capture.
        setControlsVisible(true)
    }

    /**
     * Arguments must be read before setupViews, since restoreSettings and the filter setup read
     * fromGallery, extraId and extraType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        formSource = arguments?.getString("form_source")
        // getInt returns 0 for a missing key, so the -1 fallback applies only when there are no
        // arguments at all.
        extraId = arguments?.getInt("extra_id") ?: -1
        extraType = arguments?.getInt("extra_type") ?: -1
        fromGallery = arguments?.getBoolean("extra_arg1", false) ?: false

        Analytics.logPageShow("camera_page", formSource)
        setupViews()
        setupOrientationListener()
    }

    /**
     * Every findViewById elsewhere depends on this layout having been set.
     */
    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        setContentLayout(com.solvidor.xprojects.R.layout.w1)
    }

    /**
     * Only creates the listener; enabling happens in onResume.
     */
    private fun setupOrientationListener() {
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                // Maps the sensor angle to a quarter turn with dead zones between buckets; for
                // example 45 returns early and keeps the last rotation, while 100 yields 90.
                val targetRotation = when {
                    // ORIENTATION_UNKNOWN, as when the device lies flat, is treated as upright.
                    orientation == OrientationEventListener.ORIENTATION_UNKNOWN -> 0f
                    orientation in 0..30 || orientation in 330..359 -> 0f
                    orientation in 60..120 -> 90f
                    orientation in 150..210 -> 180f
                    orientation in 240..300 -> 270f
                    else -> return // ignore intermediate angles
                }

                updateRotation(targetRotation)
            }
        }
    }

    private fun boolToStatus(isEnable: Boolean): String {
        return if (isEnable) "on" else "off"
    }

    override fun setGridVisible(isShow: Boolean) {
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.setGridViewVisible(isShow)
        Analytics.logEvent("camera_page", formSource, "grid", boolToStatus(isShow))
    }

    /**
     * Called at the start and end of each capture and from onStart; the continuous mode is reread
     * each time.
     */
    private fun setControlsVisible(visible: Boolean) {
        val mode = getContinueShoot()
        if (visible) {
            getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.visibility = View.VISIBLE
            if (mode != 0) getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.enableShutter()
            else getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.visibility = View.VISIBLE
            getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.updateShutterPreview()
        } else {
            getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.visibility = View.INVISIBLE
            if (mode != 0) {
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.disableShutter()
                // The ring count shows the series length, 3 for mode 1 and 5 otherwise, while
                // setSelectedRingCount in captureCallback shows progress.
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setRingCount(if (mode == 1) 3 else 5)
            } else getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.visibility = View.INVISIBLE
            // The filter title animation is stopped so the label does not reappear during capture.
            getView()?.findViewById<LinearLayout>(R.id.ll_filter_title)?.apply { clearAnimation(); visibility = View.INVISIBLE }
        }
    }

    /**
     * Passing true makes setRatio log the change.
     */
    override fun setRatioIndex(ratioidx: Int) {
        setRatio(ratioidx, true)
    }

    /**
     * Toggles rather than sets, so each onFlashChanged flips the camera view's flash whatever
     * isactive is.
     */
    private fun resetFlashMode() {
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.toggleFlash()
    }

    /**
     * Only logs; the continuous mode itself is read from the element group by getContinueShoot.
     */
    override fun onContinueShootChanged(mode: Int) {
        val modeName = when (mode) {
            1 -> "3"
            2 -> "5"
            else -> "off"
        }
        Analytics.logEvent("camera_page", formSource, "continue_shoot", modeName)
    }

    override fun onFilterClicked() {
        getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.togglePanel()
        Analytics.logEvent("camera_page", formSource, "filter")
    }

    /**
     * Opens the media picker activity with an AdConfig, unless the screen was launched from the
     * gallery.
     */
    override fun onCameraSwitched() {
        if (fromGallery) {
            ToastHelper.showToast(context, com.solvidor.xprojects.R.string.da)
            return
        }
        Bundle().putBoolean("EnableLongPress", true)
        val activity = context as? Activity
        if (activity != null) {
            val adLauncher = AdConfig.Builder().apply {
                setEnabled(false)
                setAutoRefresh(true)
                setSkippable(true)
                setColumns(4)
                setAdType(ShareHelper())
                setListener(AdEventListener())
                setFiller(OverlayAdLoader())
            }
            MediaSelectActivity.launcher.start(activity, adLauncher.build())
        }
        Analytics.logEvent("camera_page", formSource, "album")
    }

    /**
     * Stores the index into timerMode, which takePhoto turns into a delay; the log names it
     * "timer".
     */
    override fun setFlashMode(mode: Int) {
        timerMode = mode
        val modeName = when (mode) {
            1 -> "3"
            2 -> "5"
            else -> "off"
        }
        Analytics.logEvent("camera_page", formSource, "timer", modeName)
    }

    /**
     * Flips the camera facing, then asks the view which side is active; with no view the logged
     * value is null.
     */
    override fun onMoreOpened() {
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.toggleCameraFacing()
        val isFront = getView()?.findViewById<CameraXView>(R.id.cameraXView)?.isFrontCamera()
        Analytics.logEvent("camera_page", formSource, "flip", if(isFront == true) "front" else if (isFront == false) "back" else null)
    }

    /**
     * On notch screens the status bar turns black and dark while the more panel is active, and
     * transparent otherwise.
     */
    override fun onMoreClicked(isactive: Boolean, idx: Int) {
        Analytics.logEvent("camera_page", formSource, "more", boolToStatus(isactive))
        activity?.let {
            if (NotchHelper.isNotchScreen(it)) {
                val color = if (isactive) Color.BLACK else Color.TRANSPARENT
                StatusBarHelper.setStatusBarColor(it, color)
                StatusBarHelper.setDarkStatusBar(it, isactive)
            }
        }
        getView()?.findViewById<CameraGuideView>(R.id.guide_preview)?.maybeShowGuide()
    }

    /**
     * isrefred goes to changeRatio and decides whether the change is logged; restoreSettings
     * passes false.
     */
    private fun setRatio(ratioidx: Int, isrefred: Boolean = false) {
        ratioMode = ratioidx
        // The screen size gives the default ratio used by index 0.
        val size = Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y)
        val defRatio = AspectRatio.of(size.width, size.height)
        var ratio = defRatio
        var mode = "full"
        // An index outside 0..3 leaves the camera ratio untouched and would log "full".
        when (ratioMode) {
            0 -> {
                getView()?.findViewById<CameraXView>(R.id.cameraXView)?.changeRatio(isrefred, 0, defRatio)
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setProgressBackground(2)
            }
            1 -> {
                ratio = AspectRatio.of(9, 16)
                getView()?.findViewById<CameraXView>(R.id.cameraXView)?.changeRatio(isrefred, 1, ratio)
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setProgressBackground(2)
                mode = "9_16"
            }
            2 -> {
                ratio = AspectRatio.of(3, 4)
                getView()?.findViewById<CameraXView>(R.id.cameraXView)?.changeRatio(isrefred, 1, ratio)
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setProgressBackground(2)
                mode = "3_4"
            }
            3 -> {
                ratio = AspectRatio.of(1, 1)
                getView()?.findViewById<CameraXView>(R.id.cameraXView)?.changeRatio(isrefred, 1, ratio)
                // Only the square ratio uses progress background 1; the others use 2.
                getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.setProgressBackground(1)
                mode = "1_1"
            }
        }
        val isChanged = ratio == defRatio
        if (isrefred) Analytics.logEvent("camera_page", formSource, "ratio", value = mode)
    }

    /**
     * Applies stored element indices to the camera view, then binds the lifecycle and status
     * listener before startCamera; returns without starting the camera if the element group is
     * absent.
     */
    private fun restoreSettings() {
        val viewGroup = getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group) ?: return
        val isFront = viewGroup.getElementIndex(20003) == 1
        val isGridVisible = viewGroup.getElementIndex(20008) == 1
        val isFlashOn = viewGroup.getElementIndex(20005) == 1
        // Applied without logging, before startCamera runs.
        val ratioIdx = viewGroup.getElementIndex(20007)
        setRatio(ratioIdx)
        timerMode = viewGroup.getElementIndex(20006)
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.apply {
            setFromGallery(fromGallery)
            setCameraFront(isFront)
            setGridViewVisible(isGridVisible)
            bindLifecycle(this@CameraFragment)
            setFlashMode(isFlashOn)
            setCameraViewStatusListener(cameraViewListener)
            startCamera()
        }
    }

    /**
     * Runs after arguments are parsed: restoreSettings starts the camera first, then the element
     * group and filter panel get their listeners, and the launch extras pick the initial filter.
     */
    @SuppressLint("MissingPermission")
    private fun setupViews() {
        restoreSettings()
        getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.setElementClickListener(this)
        getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.apply {
            setProgressBackground(2)
            if (selectedFilterId == -1) {
                selectFilterId(FilterManager.INSTANCE.originalFilter().id)
            }
            // mCurrentFilter stays null until a filter is selected, which the shutter log reports
            // as "not_enable".
            mListener = object : PreviewCallback() {
                private var mCurrentFilter: FilterInfo? = null
                override fun onFilterSelected(filterInfo: FilterInfo, btnType: Int, isLongClick: Boolean, isAlbum: Boolean) {
                    mCurrentFilter = filterInfo
                    selectedFilterId = filterInfo.id
                    // The title banner shows only for a non-original filter picked with isAlbum
                    // true; every other selection hides it.
                    val isEmptyFilter = (filterInfo == FilterManager.INSTANCE.originalFilter())
                    if (!isEmptyFilter && isAlbum) {
                        // Example: position 1 with level 50 takes the else branch, showing the amh
                        // string and an empty category; position 1 with level 100 shows the
                        // filter's own name.
                        if ((filterInfo.position != 1 && filterInfo.position != 4) || filterInfo.level >= 100) {
                            when (filterInfo.position) {
                                // Position 3 shows an empty title and the amj string as category.
                                3 -> {
                                    getView()?.findViewById<TextView>(R.id.tv_filter_title)?.setText("")
                                    getView()?.findViewById<TextView>(R.id.tv_filter_cate)?.setText(context?.getString(com.solvidor.xprojects.R.string.amj))
                                }
                                else -> {
                                    getView()?.findViewById<TextView>(R.id.tv_filter_title)?.setText(filterInfo.name)
                                    getView()?.findViewById<TextView>(R.id.tv_filter_cate)?.setText(filterInfo.category)
                                }
                            }
                        } else {
                            getView()?.findViewById<TextView>(R.id.tv_filter_title)?.setText(context?.getString(com.solvidor.xprojects.R.string.amh))
                            getView()?.findViewById<TextView>(R.id.tv_filter_cate)?.setText("")
                        }
                        getView()?.findViewById<LinearLayout>(R.id.ll_filter_title)?.apply {
                            visibility = View.VISIBLE
                            // A long click shows the banner without loading the animation.
                            if (!isLongClick) {
                                animation = AnimationUtils.loadAnimation(context, com.solvidor.xprojects.R.anim.c0)
                            }
                        }
                    } else {
                        getView()?.findViewById<LinearLayout>(R.id.ll_filter_title)?.apply {
                            clearAnimation()
                            visibility = View.GONE
                        }
                    }
                }

                override fun onPanelClosed() {}

                override fun onTitleDismiss() {
                    getView()?.findViewById<LinearLayout>(R.id.ll_filter_title)?.apply {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }

                // Starts a new series: the photo list is cleared before the first capture so
                // earlier results are not handed on.
                override fun onShutterClicked() {
                    val currentFilter = mCurrentFilter
                    val filterCate = when {
                        currentFilter == null -> "not_enable"
                        currentFilter == FilterManager.INSTANCE.originalFilter() -> "none"
                        else -> currentFilter.name ?: "none"
                    }
                    Analytics.logEvent("camera_page", formSource, "shutter", filterCate = filterCate)
                    capturedPhotos.clear()
                    takePhoto()
                }

                override fun onPreviewSelected(filterInfo: FilterInfo) {
                    getView()?.findViewById<CameraXView>(R.id.cameraXView)?.setFilter(filterInfo)
                }
            }
            // Only onProgressChanged acts, setting the filter strength on the camera view.
            setValueChangeListener(object : ProgressListener {
                override fun onProgressChanged(progress: Int) {
                    getView()?.findViewById<CameraXView>(R.id.cameraXView)?.setFilterPercent(progress)
                }

                override fun onProgress(progress: Int) {}

                override fun onStartTracking() {}
            })
            // Launch extras take precedence over the remembered filter; an extraType other than 1
            // or 2 selects nothing.
            if (extraId > -1) {
                if (extraType == 2) setCategoryId(extraId) 
                else if (extraType == 1) setFilterId(extraId)
            } else selectFilter(selectedFilterId)
        }
        sensorOrientation = DeviceOrientation(activity, orientationCallback)
        sensorOrientation?.enable()

        // Hides the element group's bottom panel while the guide preview is visible and shows it
        // when the guide hides.
        getView()?.findViewById<CameraGuideView>(R.id.guide_preview)?.setOnVisibilityChange { visible ->
            // Element group follows the inverse of the guide preview's visibility
            getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.setBottomPanelVisible(!visible)
        }
    }


    /**
     * Returns true and logs only when all four views report true; && stops at the first that does
     * not, so later views are not asked.
     */
    fun onBackPressed(): Boolean {
        if (getView()?.findViewById<CameraXView>(R.id.cameraXView)?.handleBack() == true &&
            getView()?.findViewById<CameraGuideView>(R.id.guide_preview)?.handleBack() == true &&
            getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)?.consumeBack() == true &&
            getView()?.findViewById<CaptureButton>(R.id.camera_capture_button)?.consumeBackPress() == true
        ) {
            Analytics.logEvent("camera_page", formSource, "back")
            return true
        }
        return false
    }


    /**
     * The analytics value follows isactive, while the camera flash is toggled.
     */
    override fun onFlashChanged(isactive: Boolean) {
        resetFlashMode()
        Analytics.logEvent("camera_page", formSource, "flash", boolToStatus(isactive))
    }

    override fun onClose() {
        Analytics.logEvent("camera_page", formSource, "close")
        activity?.finish()
    }

    /**
     * Continuous shooting mode from element 20011; 0 when the view or group is missing.
     */
    private fun getContinueShoot(): Int {
        return getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)
            ?.getElementIndex(20011) ?: 0
    }



    private fun takePhoto() {
        var delay: Long = 0
        // Example: timerMode 0 with mode 2 gives 3000 ms; timerMode 2 gives 5000 ms in any mode.
        val mode = getContinueShoot()
        
        // Timer delay; continuous shooting without a timer also waits 3 s
        if (timerMode == 1) delay = 3000L else if (timerMode == 2) delay = 5000L
        else if (mode != 0) delay = 3000L

        // The last argument tells the camera view whether this shot belongs to a continuous
        // series; the mode is read again here.
        getView()?.findViewById<CameraXView>(R.id.cameraXView)?.takePicture(delay, Uri.fromFile(createFile(StorageUtils.getCameraDirectory())), captureCallback, getContinueShoot() != 0)
    }


    private fun updateRotation(newOrientation: Float) {
        // Repeated readings in the same bucket do nothing.
        if (lastOrientation == newOrientation) return

        // Differences above 90 wrap, so 0 to 270 counts as 90; 0 to 180 stays 180 since 360 - 180
        // = 180.
        var delta = Math.abs(newOrientation - lastOrientation)
        if (delta > 90f) delta = 360f - delta

        // Parsed as A || (!B && C), since && binds tighter. Example: 270 to 0 makes A true, angle
        // minus 90; 0 to 90 makes C true, minus 90; 90 to 0 leaves both false, plus 90; 0 to 270
        // makes B true, plus 90.
        val shouldRotateBack = (newOrientation == 0f && lastOrientation == 270f) ||
                (lastOrientation == 0f && newOrientation == 270f).not() && newOrientation > lastOrientation

        val newAngle = if (shouldRotateBack) rotationAngle - delta else rotationAngle + delta

        // Both views receive the old and the unreduced new angle, so an animation can cross 360
        // before the stored value is reduced.
        getView()?.findViewById<PhotoSheetLayout>(R.id.camera_element_view_group)
            ?.updateOffsets(rotationAngle, newAngle)
        getView()?.findViewById<CameraXView>(R.id.cameraXView)
            ?.animateHint(rotationAngle, newAngle)

        lastOrientation = newOrientation
        // Kotlin's % keeps the sign, so the stored angle stays in (-360, 360).
        rotationAngle = newAngle % 360f
    }
}
