package core.base.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import renriria.WebActivity;

/** Opens a web page in the app's web screen. */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
