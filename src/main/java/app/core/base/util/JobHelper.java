package app.core.base.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebIconDatabase;
import android.webkit.WebStorage;

public class JobHelper {
    public static JobHelper instance;

    public static synchronized JobHelper getInstance() {
        if (instance == null) {
            instance = new JobHelper();
        }
        return instance;
    }

    public final void clearCookies() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieManager.getInstance().removeAllCookie();
            }
        } catch (Exception e) {}
    }

    public final void clearIconsAndStorage() {
        try {
            WebIconDatabase.getInstance().removeAllIcons();
        } catch (Exception e) {}
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {}
    }

    public void clearAllInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearCookies();
                clearIconsAndStorage();
                clearGeolocation();
            }
        }).start();
    }

    public final void clearGeolocation() {
        try {
            GeolocationPermissions.getInstance().clearAll();
        } catch (Exception e) {}
    }
}
