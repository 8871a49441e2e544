package thirdparty.permission.core

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Asks the system for runtime permissions: HexUtils.with(activity).permission(...).request(callback). */
class HexUtils private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()

    companion object {
        fun with(activity: FragmentActivity) = HexUtils(activity)
    }

    fun permission(vararg names: String) = apply { permissions += names }

    /** Answers at once when all are granted already, else after the system dialog. */
    fun request(callback: PermissionCallback) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return callback.onGranted(permissions.toMutableList(), true)
        val key = "HexUtils" + System.nanoTime()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            val granted = permissions.filter { it !in denied }
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied.toMutableList(), denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
