/*
 * Runs a camera screen in which four spinners choose the lens facing, flash, capture mode and
 * viewfinder grid, and buttons take a photo, toggle recording or open the gallery. initViews fills
 * each spinner from its enum, reads each spinner's current entry into a lateinit field, and then
 * either starts the camera or asks for permissions. Facing, flash and mode changes go through
 * reconfigure into configureCamera, which hands all three fields to CameraController. Grid changes
 * only redraw the preview overlay. An exposure slider, shown only when the controller reports
 * exposure support, feeds a fraction back to the controller.
 */
package renriria

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.widget.QMUISlider
import com.skydoves.colorpickerview.ColorPickerView
import dl.base.ViewBindingActivity
import dl.base.ext.onClick
import com.solvidor.xprojects.R
import app.camera.controller.CameraController
import dl.camerax.core.mode.CaptureMode as CameraMode
import dl.camerax.core.mode.FlashMode
import dl.camerax.core.mode.GridMode
import dl.camerax.core.mode.LensFacing
import dl.idesdo.ioi.CameraActivityBinding as CameraBinding
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * Holds the selected camera settings and wires the layout's widgets to a single CameraController.
 */
class CameraActivity2 : ViewBindingActivity<CameraBinding>() {
    /**
     * The preview is passed as a lambda, so getBinding() runs only when the controller calls it
     * rather than while this field is built, which is before the binding is inflated.
     */
    private val cameraController = CameraController(this,this) { getBinding().preview }

    /**
     * A reference to the current camera controller
     */
    private val controller get() = cameraController


    /*
    将当前布局视为 非空，避免了安全调用的繁琐。
     */
    private val binding2 get() = getBinding()

    /**
     * Together with grid, facing and flash, this is assigned in initViews from its spinner's
     * current position before configureCamera first reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: CameraMode

    /* Viewfinder grid mode */
    private lateinit var grid: GridMode

    private lateinit var facing: LensFacing

    private lateinit var flash: FlashMode

    companion object {
        /** List of permissions required to run the app */
        private val REQUIRED_PERMISSIONS = buildList {
            // The camera and microphone are always required. Storage write access is added only on
            // API 28 (P) and below.
            add(Manifest.permission.CAMERA)
            add(Manifest.permission.RECORD_AUDIO)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()
    }


//  <editor-fold defaultstate="collapsed" desc="Callbacks for enum changes">

    /*
    这些函数在微调器选项改变时用于更新状态。
     */
    private fun setFacing(value: LensFacing) {
        // Setters only store the value. The spinner listeners call reconfigure or setGrid
        // themselves afterwards.
        facing = value
    }

    private fun setFlash(value: FlashMode) {
        flash = value
    }

    private fun setMode(value: CameraMode) {
        mode = value
    }

    private fun setGrid(value: GridMode) {
        grid = value
    }

//  </editor-fold>
//  <editor-fold defaultstate="collapsed" desc="Capture Buttons">

    /*
    当用户按下拍照按钮时调用此函数。
        它使控制器拍摄图片。
     */

    private fun onTakePictureClick(view: View) {
        // Both callbacks are empty, so this screen gives no feedback when a photo succeeds or
        // fails.
        controller.takePicture({}, {})

    }

    /*
    当用户按下录制按钮时调用此函数。
        启动时按钮被禁用。
        开始录制后按钮显示停止文字并被重新启用。
        录制结束后按钮恢复开始文字。
     */

    private fun onRecordClick(view: View) {
        // Only captureButton is touched here. It is disabled in the first callback, and either of
        // the later callbacks turns it back on with the matching label.
        controller.startRecording(
            {
                binding2.captureButton.isEnabled = false
            },
            {
                binding2.captureButton.text = getString(R.string.nc_camerax_stop_capture)
                binding2.captureButton.isEnabled = true
            },
            {
                binding2.captureButton.text = getString(R.string.nc_camerax_start_capture)
                binding2.captureButton.isEnabled = true
            }
        )
    }
//  </editor-fold>

    override fun inflateBinding(inflater: LayoutInflater): CameraBinding =
        CameraBinding.inflate(inflater)


    /*
    配置相机。
        在权限获得后以及用户更改微调器选项时调用。
     */

    private fun configureCamera() = controller.startCamera(
        mode,
        facing,
        flash,
        { zoom ->
            val slider = binding2.slider
            // The slider is hidden entirely when the current camera cannot adjust exposure, so the
            // user cannot send fractions the controller has no use for.
            if (zoom.isExposureSupported) {
                slider.visibility = View.VISIBLE
                // The fraction is scaled to slider ticks and truncated. For example, 0.37 with 10
                // ticks gives 3.7, which becomes progress 3.
                slider.setCurrentProgress((zoom.exposureFraction * slider.tickCount).toInt())
            } else {
                slider.visibility = View.GONE
            }
        }
    )


    /**
     * Wires the widgets, then sets the four lateinit fields, then starts the camera. The camera
     * must start last because configureCamera reads mode, facing and flash.
     */
    override fun initViews(binding: CameraBinding, savedInstanceState: Bundle?) {
        // Set up the listener for take photo button 为拍照按钮设置侦听器
        binding.imageCaptureButton.setOnClickListener { onTakePictureClick(it) }

        // Set up the listener for take video button 为拍摄视频按钮设置侦听器
        binding.captureButton.setOnClickListener { onRecordClick(it) }
        // Setup the listener for open gallery button 为 打开图库 按钮 设置监听器
        binding.galleryButton.onClick {
            startActivity(Intent(this, GalleryActivity::class.java))
        }

        // Set the drawing aids for the viewfinder 设置取景器的绘图辅助工具
        binding.preview.setGrid(GridMode.DRAW_PHI)

        // The callback inverts the mapping in configureCamera. Progress 3 of max 10 becomes
        // fraction 0.3 for the controller.
        binding.slider.setCallback(object : QMUISlider.DefaultCallback() {
            override fun onProgressChange(slider: QMUISlider, progress: Int, max: Int, fromUser: Boolean) {
                controller.setExposureFraction(progress.toFloat() / max)
            }
        })

        // Populate the facing spinner, it is populated at runtime to use the enum labels 填充镜头方向微调器，它在运行时填充以使用枚举标签
        binding.facingSpinner.adapter =
            object : ArrayAdapter<LensFacing>(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                LensFacing.values().asList()
            ) {
                // Only the dropdown rows get black text. The collapsed spinner view keeps the
                // default item styling.
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    v.findViewById<TextView>(android.R.id.text1)!!.setTextColor(Color.BLACK)
                    return v
                }
            }
        // Use a listener to reconfigure the camera when the facing changes 使用侦听器在镜头方向改变时重新配置相机
        binding.facingSpinner.onItemSelectedListener =
            (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    // pos indexes LensFacing.values() directly, so the adapter list must stay in
                    // enum order, which it does because it is built from values().asList().
                    setFacing(LensFacing.values()[pos])
                    reconfigure()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

        // A freshly set adapter sits at position 0, so facing starts as the first LensFacing
        // entry.
        facing = LensFacing.values()[binding.facingSpinner.selectedItemPosition]

        // Populate the flash spinner, it is populated at runtime to use the enum labels 填充闪光灯微调器，它在运行时填充以使用枚举标签
        binding.flashSpinner.adapter =
            object : ArrayAdapter<FlashMode>(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                FlashMode.values().asList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    v.findViewById<TextView>(android.R.id.text1)!!.setTextColor(Color.BLACK)
                    return v
                }
            }

        binding.flashSpinner.onItemSelectedListener =
            (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    // Like the facing listener, this restarts the camera so the new flash mode
                    // takes effect.
                    setFlash(FlashMode.values()[pos])
                    reconfigure()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })

        // flash starts as the FlashMode entry at the spinner's current position.
        flash = FlashMode.values()[binding.flashSpinner.selectedItemPosition]
        binding.modeSpinner.adapter =object : ArrayAdapter<CameraMode>(
            this,
            android.R.layout.simple_list_item_1,
            android.R.id.text1,
            CameraMode.values().asList()
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val v = super.getDropDownView(position, convertView, parent)
                v.findViewById<TextView>(android.R.id.text1)!!.setTextColor(Color.BLACK)
                return v
            }
        }

        // Use a listener to reconfigure the camera when the mode changes 使用侦听器在相机模式改变时重新配置相机
        binding.modeSpinner.onItemSelectedListener =
            (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    setMode(CameraMode.values()[pos])
                    reconfigure()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

        // mode starts as the CameraMode entry at the spinner's current position.
        mode = CameraMode.values()[binding.modeSpinner.selectedItemPosition]

        // Populate the grid spinner, it is populated at runtime to use the enum labels 填充网格微调器，它在运行时填充以使用枚举标签
        binding.gridSpinner.adapter =
            object : ArrayAdapter<GridMode>(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                GridMode.values().asList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    v.findViewById<TextView>(android.R.id.text1)!!.setTextColor(Color.BLACK)
                    return v
                }
            }

        // Use a listener to handle changing the overlay drawings 使用侦听器处理更改覆盖图形
        binding.gridSpinner.onItemSelectedListener =
            (object : AdapterView.OnItemSelectedListener {
                // Grid changes do not restart the camera. They only pass the new mode to the
                // preview's overlay.
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    setGrid(GridMode.values()[pos])
                    binding.preview.setGrid(grid)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

        // The grid field and overlay follow the spinner's current entry. This replaces the
        // DRAW_PHI grid set earlier unless that mode is the entry at that position.
        grid = GridMode.values()[binding.gridSpinner.selectedItemPosition]
        binding.preview.setGrid(grid)
        // Let the user pick the grid color 让用户选择网格颜色
        binding.gridColorPicker.onClick {
            ColorPickerDialog.Builder(this).apply {
                setTitle(getString(R.string.nc_camerax_color_picker_dialog_title))
                // The preference name lets the color picker library store its state under this key
                // between openings of the dialog.
                setPreferenceName("noncommercial.camerax.camera.ui.CameraActivity.ColorPickerDialog")
                setPositiveButton(
                    getString(R.string.nc_camerax_select),
                    ColorEnvelopeListener { colorEnvelope, _ ->
                        binding.preview.setGridColor(colorEnvelope.color)
                    })
                setNegativeButton(
                    getString(R.string.nc_camerax_cancel)
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                setColorPickerView(ColorPickerView(this@CameraActivity2))
                // With the alpha bar attached, the chosen grid color can carry transparency as
                // well as hue and brightness.
                attachAlphaSlideBar(true)
                attachBrightnessSlideBar(true)
                setBottomSpace(12)
                // The picker opens on the grid's current color, so pressing select without moving
                // keeps it.
                colorPickerView.setInitialColor(binding.preview.getGridColor())
            }.show()
        }

        // If everything is already granted, the camera starts at once. Otherwise
        // onRequestPermissionsResult starts it or closes the screen.
        if (hasPermissions()) {
            configureCamera()
        } else {
            // Request code 10 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 10)
        }

    }


//  <editor-fold defaultstate="collapsed" desc="Lifecycle Callbacks">


    override fun onDestroy() {
        // Only delegates to the superclass. Nothing in this class shuts the controller down here.
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this screen's own request code are handled. Other codes are passed to
        // super and nothing more.
        if (requestCode == 10) {
            // Grants are re-read through hasPermissions instead of from grantResults, so every
            // required permission must now be held.
            if (hasPermissions()) {
                configureCamera()
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT)
                    .show()
                // If any permission is refused, the activity closes after the toast instead of
                // showing a camera that cannot start.
                finish()
            }
        }
    }

    /**
     * Every facing, flash or mode change rebuilds the whole camera setup from all three current
     * fields, not just the one that changed.
     */
    private fun reconfigure() {
        // Redo the camera setup with the new settings
        configureCamera()

    }

//  </editor-fold>

    private fun hasPermissions(): Boolean {
        // Returns false at the first permission that is not granted. It returns true only if every
        // entry in REQUIRED_PERMISSIONS is held.
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    baseContext,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

}
