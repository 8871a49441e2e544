package base.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import jalrito.wslo.deassof.Api;

/** The app as the SDKs see it: its context and the push app key of its manifest (JPUSH_APPKEY meta-data). */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    public static Context getContext() {
        return Api.getContext();
    }

    public static String getAppKey() {
        Context context = getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
