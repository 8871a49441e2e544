package core.camera.base.impl.device.controller;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import app.base.common.util.support.Size;
import app.camera.sdk.core.capture.crop.CropType;

import app.camera.sdk.core.capture.device.CameraException;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;

/** Opens the device camera. */
public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    /** The camera opened last, until releaseCamera. */
    private CameraController current;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** Opens the camera with this id; a failure to open it is thrown as CameraException. */
    public CameraController openCamera(int cameraId) throws CameraException {
        try {
            current = new CameraController(Camera.open(cameraId));
            return current;
        } catch (RuntimeException e) {
            throw new CameraException(e);
        }
    }

    /** Releases the camera opened last; nothing happens when none is open. */
    public void releaseCamera() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * Picture shapes the open camera takes in full: 4:3 and 16:9 when it has a picture size of
     * that ratio (1:1 with 4:3, as it is cut from it). Null with no open camera.
     */
    public List<CropType> getSupportedCropTypes() {
        if (current == null) {
            return null;
        }
        List<Size> sizes = current.getSupportedPictureSizes();
        List<CropType> types = new ArrayList<>();
        for (CropType type : new CropType[]{CropType.CROP_TYPE_4_3, CropType.CROP_TYPE_16_9}) {
            for (Size size : sizes) {
                if (CropType.toRatio(type).approximates(size, 0.05f)) {
                    types.add(type);
                    if (type == CropType.CROP_TYPE_4_3) {
                        types.add(CropType.CROP_TYPE_1_1);
                    }
                    break;
                }
            }
        }
        return types;
    }
}
