/*
 * Holds one Android Context in a static field; each setContext call replaces the previous one.
 */
package app.sdk.core.config2;

import android.content.Context;

public class AppContextHolder {

    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
