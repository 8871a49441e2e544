/*
 * Sets an image file or a supplied bitmap as the home screen wallpaper, the lock screen wallpaper
 * or both, either from a choice dialog or by a direct call. Each action shows a progress dialog on
 * the main thread. It then switches to the IO dispatcher, where prepareBitmap fills the shared
 * wallpaperBitmap and cropRect fields before they are handed to WallpaperManager. A toast and an
 * event follow only on success. The screen size and the last decoded bitmap are cached in fields,
 * and after release every launch is skipped.
 */
package com.filter.camera.lite.launch.helper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bramerel.edit.free.CameraApp
import com.solvidor.xprojects.R

import com.common.base.ui.dialog.ext.util.dismissSafely
import com.common.base.ui.dialog.ext.util.showSafely
import app.studio.core.base.util.DeviceUtils
import com.filter.camera.utils.LayoutUtils
import app.core.common.toast.ToastHelper as ToastUtils
import common.sdk.core.ui.AdManager
import app.main.base.common.BannerAdapter2.EventTracker
import app.client.common.module.launch.dialog.SetWallpaperDialogFragment as WallpaperSettingDialog
import com.filter.camera.image.ImageUtils

import java.io.File
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperHelper {

    /**
     * Main-dispatcher scope for all wallpaper jobs; it is nullable so that release can turn every
     * later scope?.launch into a no-op.
     */
    private var scope: CoroutineScope? = MainScope()
    /**
     * Created lazily inside each job and cleared once the job finishes, so each run shows a fresh
     * instance.
     */
    private var progressDialog: AdManager? = null

    /**
     * Path of the image currently held in wallpaperBitmap; together with that bitmap it forms a
     * one-entry cache for loadScaledBitmap.
     */
    private var currentPath: String? = null
    private var wallpaperBitmap: Bitmap? = null
    /**
     * Visible-area hint passed to WallpaperManager.setBitmap; loadScaledBitmap sets it, while
     * cropToScreen and prepareDesiredBitmap reset it to null because their output already matches
     * the target size.
     */
    private var cropRect: Rect? = null
    private var screenSize: Point? = null
    /**
     * Reused across calls, but its three actions are replaced on every showWallpaperSettingMenu
     * call, so they always capture the latest path, bitmap and origin.
     */
    private var wallpaperDialog: WallpaperSettingDialog? = null


    fun setWallpaper(context: Context, path: String,bitmap: Bitmap? , origin: String?) {
        EventTracker.logEvent("cl_setbg", target = "desktop")
        scope?.launch {
            if (progressDialog == null) {
                progressDialog = AdManager(context)
            }
            progressDialog!!.setMessage(R.string.aty)
            progressDialog!!.showSafely()
            // Decoding and setting the wallpaper block, so both run on IO; the dialog is dismissed
            // back on the main thread whatever the result.
            val success = withContext(Dispatchers.IO) {
                prepareBitmap(context, path, bitmap)
                applyHomeWallpaper(context, path, wallpaperBitmap)
            }
            progressDialog.dismissSafely()
            progressDialog = null
            if (success) {
                notifyWallpaperSet(context, origin)
            }
        }
    }

    fun showWallpaperSettings(context: Context, path: String) {
        showWallpaperSettingMenu(context, path, null)
    }

    fun showWallpaperSettingMenu(
        context: Context,
        path: String,
        bitmap: Bitmap?,
        from:String? = null,
        isDetail: Boolean? = false,
        origin: String? = null
    ) {
        // Needs either a readable file or a bitmap; the dialog also needs a FragmentActivity for
        // its fragment manager, otherwise nothing is shown.
        if (!File(path).exists() && bitmap == null) {
            return
        }
        if (context !is FragmentActivity) {
            return
        }
        if (wallpaperDialog == null) {
            wallpaperDialog = WallpaperSettingDialog()
        }
        wallpaperDialog?.setLockScreenAction {
            if (isDetail == true) {
                EventTracker.logEvent("wallpaper_static_detail_page", from = from, wallpaper_action = "set_lockscreen")
            }else {
                EventTracker.logEvent("cl_setbg", target = "locksreen")
            }
            scope?.launch {
                if (progressDialog == null) {
                    progressDialog = AdManager(context)
                }
                progressDialog!!.setMessage(R.string.aty)
                progressDialog!!.showSafely()
                val success = withContext(Dispatchers.IO) {
                    prepareBitmap(context, path,bitmap)
                    // For a path-only call, null is passed, so the lock screen gets the bitmap and
                    // cropRect left by loadScaledBitmap instead of a screen-sized crop.
                    applyLockWallpaper(context, path, if (bitmap != null) wallpaperBitmap else null)
                }
                progressDialog.dismissSafely()
                progressDialog = null
                if (success) {
                    notifyWallpaperSet(context, origin)
                }
            }
        }
        wallpaperDialog?.setWallpaperAction {
            setWallpaper(context, path,bitmap,origin)
            if (isDetail == true) EventTracker.logEvent("wallpaper_static_detail_page", from = from, wallpaper_action = "set_desk_top")
        }
        wallpaperDialog?.setBothAction {
            if (isDetail == true) {
                EventTracker.logEvent("wallpaper_static_detail_page", from = from, wallpaper_action = "set_both")
            }else{
                EventTracker.logEvent("cl_setbg", target = "both")
            }
            scope?.launch {
                if (progressDialog == null) {
                    progressDialog = AdManager(context)
                }
                progressDialog!!.setMessage(R.string.aty)
                progressDialog!!.showSafely()
                val success = withContext(Dispatchers.IO) {
                    prepareBitmap(context, path,bitmap)
                    setBothScreens(context, path, wallpaperBitmap)
                }
                progressDialog.dismissSafely()
                progressDialog = null
                if (success) {
                    notifyWallpaperSet(context, origin)
                }
            }
        }
        wallpaperDialog?.show(context.supportFragmentManager, "wallpaperSetting")
    }

    /**
     * Scales the source so it covers the screen and centres it on a screen-sized canvas; overflow
     * is cut off. For example, on a 1080x2400 screen a 540x1000 source gives factors 2 and 2.4, so
     * it is scaled by 2.4 to 1296x2400 and drawn at x = -108, trimming 108 px per side. The source
     * is recycled when scaled, so callers must not reuse it.
     */
    fun cropToScreen(context: Context, source: Bitmap?): Bitmap? {
        cropRect = null
        if (source == null) {
            return source
        }
        var target = source
        var size = screenSize
        if (size == null) {
            size = getRealScreenSize(context)
            screenSize = size
        }
        val widthFactor = 1f * size.x / target.width
        val heightFactor = 1f * size.y / target.height
        // Taking the larger factor fills both dimensions, so no empty bands are left.
        val scale = widthFactor.coerceAtLeast(heightFactor)
        if (scale != 1f) {
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            val newBitmap = Bitmap.createBitmap(target, 0, 0, target.width, target.height, matrix, true)
            target.recycle()
            target = newBitmap
        }
        val result = Bitmap.createBitmap(size.x, size.y , Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val offsetX = (size.x / 2f) - (target.width / 2f)
        val offsetY = (size.y / 2f) - (target.height / 2f)
        canvas.drawBitmap(target, offsetX, offsetY, null)
        return result
    }

    /**
     * Decodes the image at full size through a blocking Glide future, so it must run off the main
     * thread, as prepareBitmap's callers do.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadScaledBitmap(context: Context, path: String) {
        var size = screenSize
        if (size == null) {
            size = getRealScreenSize(context)
            screenSize = size
        }
        // Cache hit: the same path with a live bitmap skips decoding and keeps the earlier
        // cropRect.
        if (path == currentPath && wallpaperBitmap != null && !wallpaperBitmap!!.isRecycled) {
            return
        }
        currentPath = path
        // Cleared before decoding, so if the size lookup fails or decoding throws, wallpaperBitmap
        // is left null.
        wallpaperBitmap = null
        val imageSize = ImageUtils.getImageSize(context, path) ?: return
        // 计算缩放因子
        val widthFactor = 1f * size.x / imageSize.width
        val heightFactor = 1f * size.y / imageSize.height
        val scaleFactor = widthFactor.coerceAtLeast(heightFactor)
        // 加载原始尺寸的bitmap（不预先缩放）
        val originalBitmap = Glide.with(context).asBitmap().load(path).submit(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
            .copy(Bitmap.Config.ARGB_8888, false)
        var target = originalBitmap
        // 只有当需要缩放时才创建缩放后的bitmap
        if (scaleFactor != 1f) {
            val matrix = Matrix()
            matrix.setScale(scaleFactor, scaleFactor)
            // Bitmap.createBitmap with a matrix returns a new bitmap whenever the scale is not 1,
            // so the original, a copy of the Glide result, can be recycled here.
            val newBitmap = Bitmap.createBitmap(target, 0, 0, target.width, target.height, matrix, true)
            target.recycle()
            target = newBitmap
        }
        // 计算裁剪区域
        val cropX = (target.width - size.x) / 2
        val cropY = (target.height - size.y) / 2
        cropRect = Rect(cropX, cropY, target.width - cropX, target.height - cropY)
        wallpaperBitmap = target
    }

     /**
      * Any exception is swallowed, so callers go on with whatever wallpaperBitmap holds at that
      * point and rely on setBitmap's own result to report failure.
      */
     fun prepareBitmap(context: Context, path: String, bitmap: Bitmap?){
        try {
            wallpaperBitmap = if (bitmap == null) {
                loadScaledBitmap(context, path)
                prepareDesiredBitmap(context, wallpaperBitmap)
            }else {
                prepareDesiredBitmap(context, bitmap)
            }
        } catch (e: Exception) {

        }
    }

    fun release(){
        scope?.let {
            it.cancel()
        }
        scope = null
    }

    /**
     * Returns false when the image size cannot be read; otherwise it needs at least 720 px wide
     * and 1280 px high, with no allowance for landscape images.
     */
    fun isImageLargeEnough(path: String): Boolean {
        val result = ImageUtils.getImageSize(CameraApp.appContext(), path)
        if (result == null) {
            return false
        }
        return result.width >= 720 && result.height >= 1280
    }

    private fun applyLockWallpaper(context: Context, path: String,bitmap: Bitmap?): Boolean{
        try {
            val wallpaperManager = WallpaperManager.getInstance(context)
            // When lock screen wallpapers are supported and a bitmap is given, the shared field is
            // replaced by a screen-sized crop and cropRect is cleared, which also changes what a
            // following home-screen call uses.
            if (DeviceUtils.isLockScreenWallpaperSupported() && bitmap != null) {
                wallpaperBitmap = cropToScreen(context, bitmap)
            }
            // Below API 24 there is no lock screen flag, so nothing is set and false is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(wallpaperBitmap, cropRect, true, WallpaperManager.FLAG_LOCK)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun applyHomeWallpaper(context: Context, path: String, bitmap: Bitmap?): Boolean {
        try {
            val wallpaperManager = WallpaperManager.getInstance(context)
            // From API 24 the crop hint and the system flag limit the change to the home screen;
            // older versions set the whole wallpaper without a hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The field wallpaperBitmap is set, not the bitmap argument, so whatever
                // prepareBitmap or applyLockWallpaper last stored is what appears.
                wallpaperManager.setBitmap(wallpaperBitmap, cropRect, true, WallpaperManager.FLAG_SYSTEM)
            } else {
                wallpaperManager.setBitmap(wallpaperBitmap)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun notifyWallpaperSet(context: Context, origin: String?) {
        ToastUtils.showToast(context, R.string.bj)
        EventTracker.logEventWithOrigin(
            event =  "wallpaper_static_detail_page",
            origin = origin
        )
    }

    /**
     * The lock screen goes first because it may replace wallpaperBitmap and clear cropRect, which
     * the home call then uses; only the home result decides success.
     */
    private fun setBothScreens(context: Context, path: String, bitmap: Bitmap?): Boolean {
        applyLockWallpaper(context, path,bitmap)
        return applyHomeWallpaper(context, path,bitmap)
    }

    /**
     * Uses the real size, system bars included, so the wallpaper covers the full panel.
     */
    private fun getRealScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.getDefaultDisplay().getRealSize(size)
        return size
    }

    /**
     * Only active when LayoutUtils.isCustomSizeEnabled(); otherwise the source and the existing
     * cropRect pass through unchanged. When active, it scales the source to cover the screen and
     * centres it on a canvas of WallpaperManager's desired minimum size, cutting off anything past
     * the canvas edges. The source is recycled when scaled.
     */
    private fun prepareDesiredBitmap(context: Context, source: Bitmap?): Bitmap? {
        if (!LayoutUtils.isCustomSizeEnabled()) {
            return source
        }
        cropRect = null
        if (source == null) {
            return source
        }
        val wallpaperManager = WallpaperManager.getInstance(context)
        var size = screenSize
        if (size == null) {
            size = getRealScreenSize(context)
            screenSize = size
        }
        var target = source
        val widthFactor = 1f * size.x / target.width
        val heightFactor = 1f * size.y / target.height
        val scale = widthFactor.coerceAtLeast(heightFactor)
        if (scale != 1f) {
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            val newBitmap = Bitmap.createBitmap(target, 0, 0, target.width, target.height, matrix, true)
            target.recycle()
            target = newBitmap
        }
        val result = Bitmap.createBitmap(
            wallpaperManager.desiredMinimumWidth,
            wallpaperManager.desiredMinimumHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val offsetX = wallpaperManager.desiredMinimumWidth / 2f - target.width / 2f
        val offsetY = wallpaperManager.desiredMinimumHeight / 2f - target.height / 2f
        canvas.drawBitmap(target, offsetX, offsetY, null)
        return result
    }
}
