package app.feature.home.mine.help;

import android.content.Context;
import android.content.Intent;

import core.base.app.config.RemoteConfig;
import renriria.WebActivity;

/**
 * The mine page's help button. The app has no help screen of its own; its help is the feedback web page
 * (the same page the "complaints" shortcut opens in renriria.WebActivity, url from the remote config).
 */
public final class HelpCenterLauncher {
    private HelpCenterLauncher() {
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_url", RemoteConfig.getFeedbackUrl());
        context.startActivity(intent);
    }
}
