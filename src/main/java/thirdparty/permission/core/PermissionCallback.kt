package thirdparty.permission.core

/** The answer to a request made through HexUtils: what was granted, and what was refused. */
interface PermissionCallback {
    /** allGranted: every permission asked for is granted. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** doNotAskAgain: one of them was refused for good, so only the system settings can grant it. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean)
}
