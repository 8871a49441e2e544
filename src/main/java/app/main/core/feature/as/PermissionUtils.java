/*
 * Checks and requests camera, storage and picture permissions. The static hasPermission is the
 * common check behind most other methods. The request methods that start a screen return false
 * when the permission is already held. Otherwise they start PermissionActivity with a mode number,
 * a source tag and an action flag, and return true. Instance methods are synchronized on the
 * PermissionUtils object, so calls on one instance run one at a time.
 */
package app.main.core.feature.as;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.sajajailo.deassof.PermissionState;

import jalrito.wslo.deassof.Api;
import renriria.PermissionActivity;

public class PermissionUtils {
    /**
     * Apps targeting below Android M use PermissionChecker with the calling pid and uid, which
     * also takes app-op state into account; newer targets ask PermissionManager and accept only
     * GRANTED.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            if (PermissionChecker.checkPermission(context, permission,
                    Binder.getCallingPid(), Binder.getCallingUid(),
                    context.getPackageName()) == PermissionChecker.PERMISSION_GRANTED) {
                return true;
            }
        } else {
            PermissionManager manager = PermissionManager.getInstance(context);
            PermissionState status = manager.checkPermission(permission);
            if (PermissionState.GRANTED == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates with isAction set to true.
     */
    public synchronized boolean requestCameraStorage(Activity context, String source) {
        return requestCameraStorageAction(context, source, true);
    }

    /**
     * Only write storage is checked; if it is granted, nothing starts and false is returned.
     */
    public synchronized boolean requestStorageDirectory(Activity context, String source, boolean isAction) {
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        PermissionActivity.start(context, 3, source, isAction);
        return true;
    }

    public synchronized boolean requestStorageFile(Activity context, String source, boolean isAction) {
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        PermissionActivity.start(context, 0, source, isAction);
        return true;
    }

    /**
     * Unlike hasPermission, this always asks PermissionManager whatever the target SDK, and treats
     * any state other than GRANTED as denied.
     */
    public synchronized boolean isCameraDenied(Context context) {
        PermissionManager manager = PermissionManager.getInstance(context);
        PermissionState status = manager.checkPermission(Manifest.permission.CAMERA);
        return PermissionState.GRANTED != status;
    }

    public synchronized boolean isStorageDenied(Context context) {
        return !hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public synchronized boolean requestCameraStorageAction(Activity context, String source, boolean isAction) {
        // Both permissions are checked first, and the screen starts if either is missing: camera
        // granted but storage not still starts it and returns true.
        boolean needCamera = !hasPermission(context, Manifest.permission.CAMERA);
        boolean needStorage = !hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!needCamera && !needStorage) {
            return false;
        }

        PermissionActivity.start(context, 1, source, isAction);
        return true;
    }

    public String getStoragePermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /** The read permission the picture picker needs on this Android version. */
    public String mediaPhotoPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Whether the pictures can be read (no screen is started). */
    public synchronized boolean requestGallery(Activity context) {
        // A null activity falls back to the application context from Api; if that is also null,
        // the result is false.
        Context ctx = context != null ? context : Api.getContext();
        return ctx != null && hasPermission(ctx, mediaPhotoPermission());
    }

    /**
     * Asks for the picture read permission on the permission screen when it is missing; returns true
     * when the screen was started.
     */
    public synchronized boolean requestMediaPermission(Activity context) {
        if (context == null || hasPermission(context, mediaPhotoPermission())) {
            return false;
        }
        // No source tag is passed to this screen.
        PermissionActivity.start(context, 5, null, true);
        return true;
    }

    /**
     * Asks for the file (storage) permission on the permission screen when it is missing; returns true
     * when the screen was started.
     */
    public synchronized boolean requestFileAccess(Activity context, String source) {
        // A null activity returns false without any check; otherwise requestStorageFile decides.
        if (context == null) {
            return false;
        }
        return requestStorageFile(context, source, true);
    }
}
