package core.camera.base.impl.config;

import app.camera.sdk.core.capture.crop.CropType;

/**
 * The picture shape a camera view starts with; replaced when the device lacks it.
 */
public class CropDefaults {
    public static CropType DEFAULT_CROP = CropType.CROP_TYPE_4_3;
}
