package app.sdk.core.common;

import android.content.Context;

/**
 * The share-policy SDK's application context, set when its config is created.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }
}
