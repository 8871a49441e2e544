package app.base.core.common.rotation;

import android.util.SparseIntArray;

import app.camera.sdk.core.capture.crop.CropType;

/**
 * View rotation for each device orientation index (0 upright, 1 turned right, 2 upside down,
 * 3 turned left), and the crop the camera starts with.
 */
public final class RotationCrop {
    public static final SparseIntArray rotationMap = new SparseIntArray();
    public static CropType defaultCrop = CropType.CROP_TYPE_4_3;

    static {
        rotationMap.put(0, 0);
        rotationMap.put(1, -90);
        rotationMap.put(2, 180);
        rotationMap.put(3, 90);
    }

    private RotationCrop() {
    }
}
