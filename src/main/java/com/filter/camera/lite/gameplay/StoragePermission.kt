package com.filter.camera.lite.gameplay

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import jalrito.wslo.deassof.Api

/** Whether the app may write shared pictures: always under scoped storage (Android 10+), else the storage permission. */
object StoragePermission {
    @JvmStatic
    fun isGranted(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(Api.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED
}
