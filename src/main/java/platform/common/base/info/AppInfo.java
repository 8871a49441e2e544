package platform.common.base.info;

import android.content.Context;

public class AppInfo {

    /**
     * The build's tag: the installed version name ("" when it can't be read).
     */
    public static String getBuildTag(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
