/*
 * Opens one photo in an editor the user must choose first. The photo arrives as the "Photo" extra.
 * A menu dialog that cannot be cancelled offers effect, sticker, crop and rotate, graffiti and
 * enhance. Whichever item is picked, its fragment is added to the container under the tag
 * "EditFragment". The generate button later finds that fragment by tag, takes its bitmap and
 * passes it to BitmapSaver.saveToGallery, reporting the result through firstLoad. Before Android
 * 10 the save runs only after a storage permission callback.
 */
package renriria

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dl.base.ViewBindingActivity
import app.base.ext.ViewClickExt as ClickUtils
import noncommercial.camerax.BitmapProvider
import noncommercial.camerax.Strings as StringIds
import noncommercial.camerax.graffiti.ui.GraffitiFragment
import dl.idesdo.ioi.PhotoEditorActivityBinding as PhotoEditBinding
import dl.camerax.effect.filter.ui.EffectFragment
import dl.app.enhance.ui.EnhanceFragment
import dl.editor.sticker.ui.StickerEditorFragment
import dl.idesdo.sa.Photo
import soldenor.oflfjased.deassof.mimerel.ed.lfwoliwl.BitmapSaver
import dl.editor.tools.crop.CropRotateFragment
import thirdparty.permission.core.HexUtils
import thirdparty.permission.core.PermissionCallback
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import thirdparty.util.core.common.firstLoad

class PhotoEditActivity3 : ViewBindingActivity<PhotoEditBinding>(){

    companion object{
        /**
         * Puts the photo under the key "Photo", the same key initViews reads back. Callers should
         * launch the screen through this method so the extra is present.
         */
        fun start(context: Context,photo: Photo){
            val intent = Intent(context,PhotoEditActivity3::class.java)
            intent.putExtra("Photo",photo)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PhotoEditBinding {
        return PhotoEditBinding.inflate(inflater)
    }

    override fun initViews(binding: PhotoEditBinding, savedInstanceState: Bundle?) {
        // The !! turns a launch without a "Photo" extra into a NullPointerException here, before
        // any view is set up.
        val photo:Photo = intent.getParcelableExtra<Photo>("Photo")!!
        // Each item builds its editor from the same photo, hands it to showFragment and then
        // dismisses the dialog. Back press and outside touch are both disabled, so the only way to
        // leave the dialog is to pick an editor. That guarantees a tagged fragment exists before
        // the user reaches the generate button.
        QMUIDialog.MenuDialogBuilder(this)
            .addItem(getString(StringIds.nc_camerax_option_effect)){
                    dialog,_->
                        showFragment(EffectFragment.newInstance(photo))
                        dialog.dismiss()
            }
            .addItem(getString(StringIds.nc_camerax_option_sticker)){
                    dialog,_->
                    showFragment(StickerEditorFragment.newInstance(photo))
                    dialog.dismiss()
            }
            .addItem(getString(StringIds.nc_camerax_option_clipping)){
                    dialog,_->
                    showFragment(CropRotateFragment.newInstance(photo))
                    dialog.dismiss()
            }
            .addItem(getString(StringIds.nc_camerax_option_graffiti)){
                    dialog,_->
                    showFragment(GraffitiFragment.newInstance(photo))
                    dialog.dismiss()
            }
            .addItem(getString(StringIds.nc_camerax_option_enhance)){
                    dialog,_->
                    showFragment(EnhanceFragment.newInstance(photo))
                    dialog.dismiss()
            }
            .setTitle(StringIds.nc_camerax_please_choose)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create().show()

        // Saving looks up the fragment tagged "EditFragment" and casts it to BitmapProvider, so
        // every editor offered in the dialog must implement that interface.
        ClickUtils.setOnClick(binding.generateButton) {
            // Storage permission is only needed up to Android 9
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                // HexUtils asks for the single write permission. Whether anything is saved is
                // decided in the callback below.
                HexUtils.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : PermissionCallback {
                        // A refusal only reports failure through firstLoad, whether or not
                        // doNotAskAgain is set.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            firstLoad("Photo save failure")
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // A null bitmap from renderBitmap() or a failed write is reported as a
                            // failure, the same as a refused permission.
                            if (allGranted){
                                (supportFragmentManager.findFragmentByTag("EditFragment") as BitmapProvider).bitmap?.let { it1 ->
                                    BitmapSaver.saveToGallery(this@PhotoEditActivity3, it1)?.let { firstLoad("Photo save succeeded") }
                                } ?: firstLoad("Photo save failure")
                            }else{
                                // Reached when the callback reports that not every requested
                                // permission was granted.
                                firstLoad("Photo save failure")
                            }
                        }

                    })
            }else{
                (supportFragmentManager.findFragmentByTag("EditFragment") as BitmapProvider).bitmap?.let { it1 ->
                    BitmapSaver.saveToGallery(this@PhotoEditActivity3, it1)?.let { firstLoad("Photo save succeeded") }
                } ?: firstLoad("Photo save failure")
            }
        }
    }

    /**
     * Each call adds a fragment rather than replacing one, always under "EditFragment", the tag
     * the save path looks up. commit() only schedules the transaction, so the fragment can be
     * found by that tag only after the transaction has run.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            add(binding.container.id, fragment, "EditFragment")
            commit()
        }
    }

}
