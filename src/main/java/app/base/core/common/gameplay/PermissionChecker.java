package app.base.core.common.gameplay;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import jalrito.wslo.deassof.Api;

/** Whether the app may read the photos the media picker shows. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean check() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        return ContextCompat.checkSelfPermission(Api.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
