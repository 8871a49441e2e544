package com.base.core.locale.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleProvider {

    /**
     * The locale the system is set to (the first of its list).
     */
    public static Locale getDefault() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
