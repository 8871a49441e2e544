package lib.permission.core;

/** Result of a permission request made through PermissionManager.execute(). */
public abstract class PermissionListener {
    /** All the permissions asked for are granted. */
    public abstract void onResult(String[] permissions);

    /** Some were refused. */
    public void onDenied(String[] denied) {
    }

    /** Some were refused with "don't ask again": only the system settings can grant them now. */
    public void onNeverAsk(String[] denied) {
    }
}
