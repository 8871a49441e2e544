package core;

/**
 * A screen that hosts the camera view and shows a photo once it is saved.
 */
public interface CameraHost {
    void showEditFragment(String imagePath, String noWaterMarkPath, String keyString, int filterId);
}
