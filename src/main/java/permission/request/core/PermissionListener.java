package permission.request.core;

/**
 * Receives the outcome of a permission request made through PermissionActivity3.
 */
public interface PermissionListener {
    void onGranted(String[] granted);

    void onResult(String[] denied);

    default void onRationale(String[] canRequest) {
    }

    default int rationaleState() {
        return 0;
    }
}
