package app.widget.core;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;

/**
 * The app's home-screen widgets, set up once the privacy consent is given (PrivacyInitTask): each
 * widget provider of the app is asked to update its placed widgets. The tree declares no provider
 * yet, so the list is empty.
 */
public final class WidgetManager {

    private WidgetManager() {
    }

    public static void init(Application app) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!app.getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)));
        }
    }
}
