package app.core.base.actions;

import android.content.Context;

import app.core.base.util.IntentUrlHandler;

/** Carries out the link that a page's custom-scheme url holds: an app route or an intent url. */
public final class LinkActions {
    private LinkActions() {
    }

    public static boolean handle(Context context, String link) {
        return IntentUrlHandler.startParsedIntent(context, link);
    }
}
