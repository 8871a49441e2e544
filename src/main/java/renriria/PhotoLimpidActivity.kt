/*
 * Runs the photo-clarify flow for one image passed in the "image_path" extra. It first stores a
 * placeholder to-do record and shows the original blurred. Then, depending on session and feature
 * flag, it either uploads the image or goes through a loading pause, an unlock dialog or the
 * purchase screen. Results come back through the view model's LiveData observers, which chain
 * handleUploadResult, onUploadSuccess, handleProcessedPath and loadProcessedPhoto. Each dialog
 * field holds at most one shown instance. Most exits go through exitPage, which closes every
 * dialog and may save a resumable to-do record.
 */
package renriria

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.filter.camera.lite.R
import com.filter.camera.lite.limpid.PhotoToDo
import com.google.gson.Gson
import com.bramerel.edit.free.vip.VipBuyActivity
import jalrito.wslo.deassof.Api
import lib.base.common.network.NetworkUtils
import com.common.widget.click.ClickUtils
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher
import app.base.common.util.support.DeviceInfo
import app.account.core.session.SessionManager
import app.common.base.util.SystemToastHelper
import com.bramerel.app.ui.dialog.ImageProcessDialog
import com.bramerel.app.ui.dialog.BlurTransformation
import app.main.core.feature.limpid.EventLogger
import soldenor.oflfjased.deassof.mimerel.adiao.PhotoLimpidViewModel
import com.bramerel.app.ui.dialog.UnlockDialog
import core.editor.ui.feature.dialog.ConfirmDialog
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment
import base.app.core.common.prefs.PrefsHelper
import app.main.base.common.BannerAdapter2
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher
import app.client.base.core.config.FeatureFlags
import core.app.common.base.BaseActivity
import kotlinx.coroutines.launch

class PhotoLimpidActivity : BaseActivity() {

    /**
     * Only used for the 2-second delay in processImage; onDestroy clears its queue so the delayed
     * unlock dialog cannot appear after destruction.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun getLayoutId(): Int {
        return com.solvidor.xprojects.R.layout.activity_photo_limpid
    }

    /**
     * Each dialog field is null while its dialog is not shown; every show method dismisses and
     * nulls the old instance before creating a new one.
     */
    private var loadingDialog: EventLogger? = null // 后台处理中
    private var exitDialog: ConfirmDialog? = null
    private var askStayDialog: ImageProcessDialog? = null
    private var unlockVipDialog: UnlockDialog? = null

    lateinit var viewModel: PhotoLimpidViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent and an absent extra both become "", so the single isEmpty check covers
        // both.
        val imagePath = intent?.getStringExtra("image_path") ?: ""
        if (imagePath.isEmpty()) {
            showToast("请更换一张图片")
            // Passing false matters here: viewModel is not yet initialized, and with backTodo
            // false exitPage never reads it; the return stops onCreate, since finish alone does
            // not.
            exitPage(false)
            return
        }

        // Stores a record with empty paths and the uptime since boot, before any processing;
        // exitPage may later overwrite it under the same key with real paths.
        val currentDoTodo = PhotoToDo("","", SystemClock.uptimeMillis())
        saveTodoRecord(currentDoTodo)

        viewModel = ViewModelProvider(this).get(PhotoLimpidViewModel::class.java)
        viewModel.saveOriginalImageToCache(imagePath)
        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is active.
        viewModel.uploadResult.observe(this) { result ->
            handleUploadResult(result)
        }
        viewModel.processedPath.observe(this){ result ->
            handleProcessedPath(result)
        }
        ClickUtils.setOnSingleClickListener(findViewById<ImageView>(R.id.iv_finish)!!, 500L) {
            onBackPressed()
        }
        ClickUtils.setOnSingleClickListener(findViewById<TextView>(R.id.btn_save)!!, 500L) {
            // Saving is possible only once limpidImagePath is set; inside the coroutine, the
            // gallery save returns before the editor is opened.
            if(viewModel.limpidImagePath.isNotEmpty()){
                lifecycleScope.launch {
                    viewModel.saveLimpidImageToSystemGallery()
                    saveEditedPhoto()
                }
            }
        }

        // Bitmaps produced by the comparison view are shown in ivLimpid.
        findViewById<ComparePhotoView>(R.id.comparePhotoView)!!.setOnBitmapCallBack{bitmap->
            findViewById<ImageView>(R.id.ivLimpid)!!.setImageBitmap(bitmap)
        }
        Glide.with(this)
            .load(imagePath)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(this, 5, 1)))
            .into(findViewById<ImageView>(R.id.ivOriginal)!!)

        processImage(imagePath)
    }

    private fun saveTodoRecord(
        ptd: PhotoToDo
    ){
        // Uses one fixed key, so each save replaces the previous record.
        PrefsHelper.putString("key_photo_limpid_todo",Gson().toJson(ptd))
    }

    /**
     * Example: a privileged session uploads at once; otherwise, with the share flag on, the
     * loading dialog shows for 2000 ms and is then swapped for the unlock dialog; with the flag
     * off, the purchase screen opens.
     */
    private fun processImage(imagePath: String) {
        if (SessionManager.INSTANCE.isPrivileged()) {
            uploadEditedPhoto(imagePath)
        } else if (FeatureFlags.isShareEnabled()) {
            showLoadingDialog()
            handler.postDelayed({
                dismissLoadingDialog()
                showUnlockVipDialog()
            }, 2000)
        } else {
            openVipBuy()
        }
    }
    /**
     * Unlocking opens the purchase screen, dismissing the dialog leads to the ask-stay dialog, and
     * back presses inside it are ignored.
     */
    private fun showUnlockVipDialog() {
        dismissUnlockVipDialog()
        unlockVipDialog ?: run {
            unlockVipDialog = UnlockDialog.FACTORY.newInstance(viewModel.imagePath).also {
                it.show(supportFragmentManager, "PhotoLimpidUnlockVipDialog")
                it.setOnUnlockCallback {
                    openVipBuy()
                }
                it.setListener(object : BaseDialogFragment.Listener {
                    override fun onDismiss() {
                        showAskStayDialog()
                    }

                    override fun onBackPressed() {}
                })
            }
        }
    }

    private fun dismissUnlockVipDialog() {
        unlockVipDialog?.dismissAllowingStateLoss()
        unlockVipDialog = null
    }
    /**
     * Only reached from onBackPressed for privileged sessions; confirming calls exitPage, whose
     * to-do save is skipped for those sessions anyway.
     */
    private fun showExitEditDialog() {
        dismissExitDialog()
        exitDialog ?: run {
            exitDialog = ConfirmDialog.newInstance(
                getString(com.solvidor.xprojects.R.string.exit_edit_dialog_title),
                getString(com.solvidor.xprojects.R.string.exit_edit_dialog_content),
                getString(com.solvidor.xprojects.R.string.exit_edit_dialog_confirm),
                getString(com.solvidor.xprojects.R.string.exit_edit_dialog_cancel)
            ).also {
                it.show(supportFragmentManager, "ExitEditDialog")
                it.setConfirmListener { exitPage() }
            }
        }
    }

    private fun dismissExitDialog() {
        exitDialog?.dismissAllowingStateLoss()
        exitDialog = null
    }




    private fun showLoadingDialog() {
        dismissLoadingDialog()
        loadingDialog ?: run {
            loadingDialog = EventLogger.newInstance().also {
                it.show(
                    supportFragmentManager,
                    "PhotoLimpidLoadingDialog"
                )
                // Back presses during processing only show a toast, so the user cannot close the
                // loading dialog this way.
                it.setListener(object : BaseDialogFragment.Listener {
                    override fun onDismiss() {

                    }

                    override fun onBackPressed() {
                        showToast("图片正常处理鸭，请处理完成在返回吧")
                    }
                })
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun showAskStayDialog() {
        dismissAskStayDialog()
        askStayDialog ?: run {
            askStayDialog = ImageProcessDialog.FACTORY.newInstance(
                viewModel.imagePath
            ).also {
                it.show(
                    supportFragmentManager,
                    "PhotoLimpidAskStayDialog"
                )
                // Cancelling leaves through exitPage with the default backTodo, so an unfinished
                // job is saved as a to-do.
                it.setOnCancelCallback {
                    exitPage()
                }
                // Closes the unlock dialog as well, and opens the purchase screen only if
                // privilege has not been granted meanwhile.
                it.setOnUnlockCallback {
                    dismissUnlockVipDialog()
                    if(!SessionManager.INSTANCE.isPrivileged()){
                        openVipBuy()
                    }
                }
            }
        }
    }

    private fun dismissAskStayDialog() {
        askStayDialog?.dismissAllowingStateLoss()
        askStayDialog = null
    }


    /**
     * Runs when the purchase screen closes; the isFinishing/isDestroyed check skips work if this
     * page is already gone. A now-privileged session uploads the image, otherwise the unlock
     * dialog returns, or the page exits when the share flag is off.
     */
    private val vipBuyCloseCallback : () -> Unit ={
        if(!isFinishing && !isDestroyed){
            if(SessionManager.INSTANCE.isPrivileged()){
                uploadEditedPhoto(viewModel.imagePath)
            }else{
                if (FeatureFlags.isShareEnabled()) {
                    showUnlockVipDialog()
                }else{
                    exitPage()
                }
            }
        }
    }


    private fun openVipBuy() {
        VipBuyLauncher.launch(
            activity = this,
            previousPage = "图片变清晰"
        )
        // The callback is stored on the VipBuyActivity class, so the most recent caller of
        // openVipBuy decides what happens on close.
        VipBuyActivity.closeCallback = vipBuyCloseCallback
    }

    private fun uploadEditedPhoto(path:String){
        // hasNetwork already shows the toast, so this branch only exits.
        if(!hasNetwork()){
            exitPage()
            return
        }
        // The loading dialog stays up until loadProcessedPhoto finishes or exitPage closes it.
        showLoadingDialog()
        viewModel.uploadImage(path)
    }

    private fun saveEditedPhoto() {
        val info = DeviceInfo()
        info.source = "photo_edit_page"
        info.entry = 4
        // The editor receives both the original and the processed path; this page then finishes,
        // which also writes no to-do because limpidImagePath is set.
        EditorLauncher.startEditor(
            this,
            viewModel.imagePath,
            viewModel.limpidImagePath,
            info,
            null
        )
        exitPage()
    }


    /**
     * Has a side effect: it shows a toast whenever it returns false.
     */
    private fun hasNetwork(): Boolean {
        if (NetworkUtils.isConnected(Api.getContext())) {
            return true
        }
        showToast("请检查您的网络")
        return false
    }

    /**
     * A non-empty file id wins regardless of the code. Example: (null, 402) shows the size toast
     * and exits without a to-do, while ("", 500) shows the generic toast and exits saving one.
     */
    private fun handleUploadResult(result: Pair<String?, Int>) {
        val fileId = result.first
        val code = result.second
        if (!fileId.isNullOrEmpty()) {
            onUploadSuccess(fileId)
        } else {
            when (code) {
                406 -> {
                    showToast("您的图片格式不对欧，上传不了鸭")
                    exitPage(false)
                }

                402 -> {
                    showToast("您的图片太大啦，上传不了鸭")
                    exitPage(false)
                }

                else -> {
                    showToast("上传失败，请重新选择图片")
                    exitPage()
                }
            }
        }
    }

    private fun onUploadSuccess(fileId: String) {
        // Network is checked again because time has passed since the upload began.
        if (hasNetwork()) {
            viewModel.fetchChangeResult(fileId)
        } else {
            exitPage()
        }
    }

    fun handleProcessedPath(processViewpath: String?) {
        // Null and empty paths are both treated as a failed processing step.
        if(processViewpath.isNullOrEmpty()){
            showToast("处理失败，请重新选择图片")
            exitPage()
        }else{
            loadProcessedPhoto(processViewpath)
        }
    }

    private fun loadProcessedPhoto(processViewpath: String) {
        // The result may arrive after the page started finishing, so no download or view work is
        // done then.
        if(isFinishing || isDestroyed){
            return
        }
        lifecycleScope.launch {
            // The Glide load, the comparison bitmap and the dismissal of the loading dialog happen
            // only when this download reports true.
            val result = viewModel.downloadRepairedImage(processViewpath)
            if(result){
                BannerAdapter2.trackEvent(
                    pageName = "处理完成页",
                    functionName = "图片变清晰"
                )
                Glide.with(this@PhotoLimpidActivity)
                    .asBitmap()
                    .load(processViewpath)
                    .addListener(object: RequestListener<Bitmap>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true tells Glide the failure is handled, so the target's
                            // own failure handling is not called.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource?.let {
                                findViewById<ComparePhotoView>(R.id.comparePhotoView)!!.setSourceBitmap(it)
                            }
                            // Returning false lets Glide still set the bitmap into ivLimpid after
                            // the comparison view gets it.
                            return false
                        }

                    }).into(findViewById<ImageView>(R.id.ivLimpid)!!)
                // Runs as soon as the Glide request is started, not when the bitmap arrives.
                dismissLoadingDialog()
            }else{
                showToast("下载修复图片失败，请重新选择图片")
                exitPage()
            }
        }

    }

    private fun showToast(message: CharSequence?) {
        // Uses the context from Api.getContext() rather than this activity.
        SystemToastHelper.showSystemToast(Api.getContext(), message, Toast.LENGTH_SHORT)
    }

    private fun exitPage(backTodo: Boolean = true) {
        // Dialogs are dismissed before finish so none is left attached to a finishing activity.
        dismissLoadingDialog()
        dismissUnlockVipDialog()
        dismissAskStayDialog()
        dismissExitDialog()
        if (backTodo && !SessionManager.INSTANCE.isPrivileged()) {
            // 还没有走完一次输出的，缓存下用于继续处理
            if (viewModel.imagePath.isNotEmpty() && viewModel.limpidImagePath.isEmpty()) {
                val currentDoTodo =
                    PhotoToDo(viewModel.imagePath, viewModel.outputPath, SystemClock.uptimeMillis())
                saveTodoRecord(currentDoTodo)
            }
        }
        finish()
    }



    override fun onBackPressed() {
        if(SessionManager.INSTANCE.isPrivileged()){
            // Privileged sessions must confirm leaving; other sessions leave through super
            // directly, which bypasses exitPage and its to-do save.
            showExitEditDialog()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending delayed callback posted in processImage.
        handler.removeCallbacksAndMessages(null)
    }
}
