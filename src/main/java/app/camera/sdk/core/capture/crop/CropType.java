package app.camera.sdk.core.capture.crop;

import app.base.common.util.support.AspectRatio;

/**
 * The camera's picture shapes. CROP_TYPE_4_3 and CROP_TYPE_16_9 are the sensor's landscape ratios
 * (4:3, 16:9); the free shape takes the full-screen size that CameraHolder finds.
 */
public enum CropType {
    CROP_TYPE_FREE, CROP_TYPE_1_1, CROP_TYPE_4_3, CROP_TYPE_16_9, CROP_TYPE_3_4, CROP_TYPE_9_16;

    public static int fullScreenWidth = 16;
    public static int fullScreenHeight = 9;

    public static AspectRatio toAspectRatio(CropType type) {
        switch (type) {
            case CROP_TYPE_1_1: return AspectRatio.of(1, 1);
            case CROP_TYPE_4_3: return AspectRatio.of(4, 3);
            case CROP_TYPE_16_9: return AspectRatio.of(16, 9);
            case CROP_TYPE_3_4: return AspectRatio.of(3, 4);
            case CROP_TYPE_9_16: return AspectRatio.of(9, 16);
            default: return AspectRatio.of(fullScreenWidth, fullScreenHeight);
        }
    }

    public static AspectRatio toRatio(CropType type) {
        return toAspectRatio(type);
    }

    /** Report key of a shape: "1_1", "4_3" ... ("free" for the free shape); null for none. */
    public static String toKey(CropType type) {
        return type == null ? null : type.name().substring("CROP_TYPE_".length()).toLowerCase();
    }

    /** The shape stored under its name (CameraSettings keeps type.toString()); 4:3 when none is stored. */
    public static CropType fromString(String name) {
        for (CropType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return CROP_TYPE_4_3;
    }
}
