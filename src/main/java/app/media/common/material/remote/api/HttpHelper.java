package app.media.common.material.remote.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Common fields of the material requests. */
public final class HttpHelper {
    private HttpHelper() {
    }

    /** Puts the device and app fields every request carries into root. */
    public static void fillDeviceInfo(Context context, JSONObject root) throws JSONException {
        root.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            root.put("version_name", info.versionName);
            root.put("version_code", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // no version fields
        }
        root.put("os", "android");
        root.put("os_version", Build.VERSION.SDK_INT);
        root.put("model", Build.MODEL);
        root.put("locale", Locale.getDefault().toString());
    }
}
