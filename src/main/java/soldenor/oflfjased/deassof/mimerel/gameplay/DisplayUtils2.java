package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import java.util.List;

import app.camera.sdk.core.capture.device.CameraException;
import app.graphics.image.gpu.core.util.Rotation;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;
import core.camera.base.impl.device.controller.CameraManager;
import core.camera.base.impl.device.controller.CameraOpenException;

/**
 * Display, orientation and camera helpers. Sizes that take a context hand on to DisplayUtils.
 */
public class DisplayUtils2 {

    // Turns of less than 45 + 5 degrees from the last rounded orientation keep that orientation.
    private static final int ORIENTATION_HYSTERESIS = 5;

    // Texture corners for the vertex order bottom-left, bottom-right, top-left, top-right.
    private static final float[] TEXTURE_NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    // Display size stored by init; until then the system metrics are read.
    public static Point displaySize;

    public static void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        displaySize = size;
        DisplayUtils.density = context.getResources().getDisplayMetrics().density;
    }

    public static Point getDisplaySize() {
        if (displaySize != null) {
            return new Point(displaySize);
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static Point getScreenSize() {
        return getDisplaySize();
    }

    public static Point getSize() {
        return getDisplaySize();
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /**
     * The base unit that layouts scale by: the shorter screen side in pixels, so 0.1f of it is a
     * tenth of the screen width in portrait.
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public static void roundRect(RectF rectF, Rect rect) {
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
    }

    /**
     * Rounds a sensor reading to 0, 90, 180 or 270. The stored orientation is kept until the
     * reading is 50 degrees or more away from it; an unknown stored value always changes.
     */
    public static int computeOrientation(int orientation, int lastOrientation) {
        boolean change;
        if (lastOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            change = true;
        } else {
            int dist = Math.abs(orientation - lastOrientation);
            dist = Math.min(dist, 360 - dist);
            change = dist >= 45 + ORIENTATION_HYSTERESIS;
        }
        if (change) {
            return ((orientation + 45) / 90 * 90) % 360;
        }
        return lastOrientation;
    }

    public static int normalizeOrientation(int orientation, int lastOrientation) {
        return computeOrientation(orientation, lastOrientation);
    }

    /**
     * Index 0..3 for the quarter turn nearest to degrees (0, 90, 180, 270); -1 for an unknown
     * reading.
     */
    public static int orientationIndex(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return -1;
        }
        return ((degrees + 45) / 90) % 4;
    }

    public static float[] computeTexCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        int turns = rotation == Rotation.NORMAL ? 0
                : rotation == Rotation.ROTATION_90 ? 1
                : rotation == Rotation.ROTATION_270 ? 3 : 2;
        return texCoords(turns, flipHorizontal, flipVertical);
    }

    public static float[] getTextureCoords(Rotation orientation, boolean flipHorizontal, boolean flipVertical) {
        return computeTexCoords(orientation, flipHorizontal, flipVertical);
    }

    /**
     * Turns the corner coordinates by quarter turns, then flips: a flip swaps 0 and 1 on that
     * axis.
     */
    private static float[] texCoords(int turns, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = TEXTURE_NO_ROTATION.clone();
        for (int i = 0; i < turns; i++) {
            // One quarter turn maps (u, v) to (v, 1 - u).
            for (int c = 0; c < coords.length; c += 2) {
                float u = coords[c];
                coords[c] = coords[c + 1];
                coords[c + 1] = 1f - u;
            }
        }
        for (int c = 0; c < coords.length; c += 2) {
            if (flipHorizontal) {
                coords[c] = 1f - coords[c];
            }
            if (flipVertical) {
                coords[c + 1] = 1f - coords[c + 1];
            }
        }
        return coords;
    }

    /**
     * Opens the camera through CameraManager; a device policy that disables cameras stops it
     * first.
     */
    public static CameraController createCameraController(Activity activity, int cameraId)
            throws CameraException, CameraOpenException {
        DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm != null && dpm.getCameraDisabled(null)) {
            throw new CameraOpenException();
        }
        return CameraManager.getInstance().openCamera(cameraId);
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
