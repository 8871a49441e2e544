package core.editor.base.feature.startup.init;

import android.content.Context;

import app.client.core.ads.manager.AdInstance;

/**
 * AppInitializer's ad step: keeps the app's AdInstance (AdInstanceImpl) for the ad manager.
 */
public final class AdHolder {

    private static AdInstance instance;

    private AdHolder() {
    }

    public static void init(Context context) {
        instance = AdInstanceImpl.INSTANCE;
    }
}
