package core.camera.base.impl.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import jalrito.wslo.deassof.Api;

/**
 * Whether the app holds the camera permission.
 */
public class PermissionChecker {
    public static boolean isGranted() {
        return ContextCompat.checkSelfPermission(Api.getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
