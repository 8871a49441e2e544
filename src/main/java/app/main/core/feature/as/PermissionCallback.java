package app.main.core.feature.as;

/**
 * The answer to a permission request made through PermissionRequestHelper.
 */
public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onDenied(String[] permissions);
}
