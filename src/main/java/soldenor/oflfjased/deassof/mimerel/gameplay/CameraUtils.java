/*
 * Chooses a camera and its preview and picture sizes through the legacy android.hardware.Camera
 * API, keeping the results in static fields shared by all callers. initSizes fills previewSizes
 * and pictureSizes and, through selectBestSize, sets selectedPictureSize from the stored quality
 * level; findPreviewSize and findPictureSize then search those arrays. findCameraId sets cameraId,
 * which both orientation methods read, so it has to run before them. The remaining helpers map
 * rotations to degrees, build a coordinate matrix and cache the flash check.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.bramerel.edit.free.CameraApp;

import app.base.common.util.support.AspectRatio;
import app.base.common.util.support.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    /**
     * Holds the last camera index found by findCameraId or findBackCamera; these methods only
     * assign a found index and never set it back to -1, and both orientation methods read it.
     */
    public static int cameraId = -1;
    /**
     * Caches the flash lookup: null means not checked yet, the flash feature name means present,
     * and any other value gives false without rescanning.
     */
    public static String flashFeatureName = null;
    /**
     * Filled by initSizes and searched by findPictureSize; selectBestSize sorts it in place.
     */
    public static Size[] pictureSizes = null;
    /**
     * Filled by initSizes with sizes no larger than 3379 on either side; null until then.
     */
    public static Size[] previewSizes = null;
    /**
     * Kept across initSizes calls and only replaced when selectBestSize picks a size.
     */
    public static Size selectedPictureSize = null;

    // Prefers sizes with the requested aspect ratio, closest in height to the target's shorter side.
    public static Size findPictureSize(Size target, double ratio) {
        Size result;
        Size[] sizes = pictureSizes;
        Size closest = null;
        if (sizes == null) {
            result = null;
        } else {
            int min = Math.min(target.getWidth(), target.getHeight());
            double minAnyDiff = Double.MAX_VALUE;
            double minRatioDiff = Double.MAX_VALUE;
            for (Size size : pictureSizes) {
                // A size matches when its width/height is within 0.01 of ratio; with ratio 4/3 and
                // a 1080x1920 target (min 1080), 1440x1080 (diff 0) beats 1280x960 (diff 120), and
                // on equal diffs the earlier size stays.
                if (!(Math.abs(((double) size.getWidth() / size.getHeight()) - ratio) > 0.01f)) {
                    double diff = Math.abs(size.getHeight() - min);
                    if (diff < minRatioDiff) {
                        closest = size;
                        minRatioDiff = diff;
                    }
                }
            }
            // With no ratio match, the same height-distance search runs over every size; an empty
            // array still yields null.
            if (closest == null) {
                Size[] allSizes = pictureSizes;
                int length = allSizes.length;
                Size fallback = null;
                for (int i = 0; i < length; i++) {
                    Size size = allSizes[i];
                    double diff = Math.abs(size.getHeight() - min);
                    if (diff < minAnyDiff) {
                        fallback = size;
                        minAnyDiff = diff;
                    }
                }
                closest = fallback;
            }
            result = closest;
        }
        return result;
    }

    /**
     * With front set, takes the first front-facing index and only falls back to the first
     * back-facing one while cameraId is still -1; any exception returns cameraId as it stands.
     */
    public static int findCameraId(Camera.CameraInfo cameraInfo, boolean front) {
        try {
            if (front) {
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
                if (cameraId == -1) {
                    findBackCamera(cameraInfo);
                }
            } else {
                findBackCamera(cameraInfo);
            }
            return cameraId;
        } catch (Exception e) {
            return cameraId;
        }
    }

    /**
     * Leaves cameraId unchanged when no back-facing camera is listed.
     */
    public static void findBackCamera(Camera.CameraInfo cameraInfo) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
    }

    // Prefers sizes with the requested aspect ratio, closest in height to the target's shorter side.
    public static Size findPreviewSize(Size target, double ratio) {
        Size result;
        Size[] sizes = previewSizes;
        Size closest = null;
        if (sizes == null) {
            result = null;
        } else {
            // Mirrors findPictureSize step for step, but over previewSizes.
            int min = Math.min(target.getWidth(), target.getHeight());
            double minAnyDiff = Double.MAX_VALUE;
            double minRatioDiff = Double.MAX_VALUE;
            for (Size size : previewSizes) {
                if (!(Math.abs(((double) size.getWidth() / size.getHeight()) - ratio) > 0.01f)) {
                    double diff = Math.abs(size.getHeight() - min);
                    if (diff < minRatioDiff) {
                        closest = size;
                        minRatioDiff = diff;
                    }
                }
            }
            if (closest == null) {
                Size[] allSizes = previewSizes;
                int length = allSizes.length;
                Size fallback = null;
                for (int i = 0; i < length; i++) {
                    Size size = allSizes[i];
                    double diff = Math.abs(size.getHeight() - min);
                    if (diff < minAnyDiff) {
                        fallback = size;
                        minAnyDiff = diff;
                    }
                }
                closest = fallback;
            }
            result = closest;
        }
        return result;
    }

    /**
     * Uses the sensor orientation of cameraId, so findCameraId must have run; e.g. orientation 270
     * with degrees 90 gives 180 for a front camera, and orientation 90 with degrees 90 gives 180
     * for a back one.
     */
    public static int getPreviewOrientation(int degrees) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (cameraInfo.orientation - degrees + 360) % 360 : (cameraInfo.orientation + degrees) % 360;
    }

    /**
     * Front: orientation 270 with degrees 90 gives (360 - 0) % 360 = 0, the outer % 360 keeping it
     * from becoming 360; back: orientation 90 with degrees 90 gives 0.
     */
    public static int getPictureOrientation(int degrees) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - ((cameraInfo.orientation + degrees) % 360)) % 360;
        }
        return ((cameraInfo.orientation - degrees) + 360) % 360;
    }

    /**
     * supportedPreviewSizes supplies preview sizes and supportedPictureSizes supplies picture sizes, and both are copied. If supportedPreviewSizes
     * is null, or no picture size matches within 0.05, the previous selectedPictureSize is
     * returned.
     */
    public static Size initSizes(List<Size> supportedPreviewSizes, List<Size> supportedPictureSizes, AspectRatio aspectRatio) {
        if (supportedPreviewSizes != null) {
            ArrayList previewList = new ArrayList();
            ArrayList pictureList = new ArrayList();
            for (Size size : supportedPreviewSizes) {
                // Preview sizes wider or taller than 3379 are dropped; the kept ones are fresh
                // Size copies.
                if (size.getWidth() <= 3379 && size.getHeight() <= 3379) {
                    previewList.add(new Size(size.getWidth(), size.getHeight()));
                }
            }
            previewSizes = new Size[previewList.size()];
            previewList.toArray(previewSizes);
            for (Size size : supportedPictureSizes) {
                Size copy = new Size(size.getWidth(), size.getHeight());
                if (aspectRatio.approximates(copy, 0.05f)) {
                    pictureList.add(copy);
                }
            }
            pictureSizes = new Size[pictureList.size()];
            pictureList.toArray(pictureSizes);
            // Skipping selection leaves selectedPictureSize null if no earlier call has set it.
            if (pictureSizes.length > 0) {
                selectBestSize();
            }
        }
        return selectedPictureSize;
    }

    /**
     * Maps display rotation codes 0 to 3 to 0, 90, 180 and 270 degrees; any other value gives 0.
     */
    public static int getRotationDegrees(int rotation, Configuration configuration) {
        if (rotation == 0) {
            return 0;
        }
        if (rotation == 1) {
            return 90;
        }
        if (rotation != 2) {
            return rotation != 3 ? 0 : 270;
        }
        return 180;
    }

    /**
     * Builds a transform from a 2000-unit square centred on the origin to view pixels: an optional
     * horizontal flip, the rotation, a scale, then a shift to the view centre. With width 1000,
     * height 2000 and no flip or rotation, (1000, 1000) becomes (500, 1000) after scaling and
     * (1000, 2000) after the shift.
     */
    public static void prepareMatrix(Matrix matrix, boolean mirror, int rotation, int width, int height) {
        matrix.setScale(!mirror ? 1.0f : -1.0f, 1.0f);
        matrix.postRotate(rotation);
        float viewWidth = width;
        float viewHeight = height;
        matrix.postScale(viewWidth / 2000.0f, viewHeight / 2000.0f);
        matrix.postTranslate(viewWidth / 2.0f, viewHeight / 2.0f);
    }

    public static boolean containsString(String value, List<String> list) {
        // A null list counts as not containing value.
        return list != null && list.indexOf(value) >= 0;
    }

    /**
     * Sorts by area, largest first. Level 0 (or no quality set yet) takes the largest, level 1 index length/4 and level 2
     * the middle, so with 8 sizes that is index 2 or 4. Other levels keep the previous selection.
     */
    public static void selectBestSize() {
        Arrays.sort(pictureSizes, new Comparator<Size>() {
            @Override
            public int compare(Size first, Size second) {
                return first.getHeight() * first.getWidth() > second.getHeight() * second.getWidth() ? -1 : 1;
            }
        });
        // A negative stored quality clamps to level 0, choosing the largest size.
        int level = Math.max(0, CameraSettings.getInstance().getPictureQuality());
        if (level != 0) {
            if (level != 1) {
                if (level == 2) {
                    Size[] sizes = pictureSizes;
                    selectedPictureSize = sizes[sizes.length / 2];
                    return;
                }
                return;
            }
            Size[] sizes = pictureSizes;
            selectedPictureSize = sizes[sizes.length / 4];
            return;
        }
        selectedPictureSize = pictureSizes[0];
    }

    /**
     * Only the first call scans system features; the outcome is stored in flashFeatureName and
     * later calls just compare against it.
     */
    public static boolean hasFlashFeature() {
        String cached = flashFeatureName;
        if (cached != null) {
            return "android.hardware.camera.flash".equals(cached);
        }
        FeatureInfo[] systemAvailableFeatures;
        PackageManager packageManager = CameraApp.getGlobalContext().getPackageManager();
        if (packageManager != null && (systemAvailableFeatures = packageManager.getSystemAvailableFeatures()) != null) {
            for (FeatureInfo featureInfo : systemAvailableFeatures) {
                // Null entries and other feature names are skipped; the first exact match ends the
                // scan.
                if (!(featureInfo == null || !"android.hardware.camera.flash".equals(featureInfo.name))) {
                    flashFeatureName = featureInfo.name;
                    return true;
                }
            }
        }
        flashFeatureName = "";
        return false;
    }

    /**
     * Reports true on the first front-facing camera; an exception while querying is also treated
     * as having one.
     */
    public static boolean hasFrontCamera(Camera.CameraInfo cameraInfo) {
        try {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
