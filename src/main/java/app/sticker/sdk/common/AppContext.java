package app.sticker.sdk.common;

import android.content.Context;

/**
 * The sticker SDK's application context, set by its config's init.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }
}
