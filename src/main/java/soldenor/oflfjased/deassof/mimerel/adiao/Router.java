package soldenor.oflfjased.deassof.mimerel.adiao;

import android.content.Context;

import app.main.base.common.DialogHelper;

/**
 * Opens app screens from the home page.
 */
public final class Router {
    private Router() {
    }

    /** A photo left unfinished (the home's to-do card) opens in the photo editor. */
    public static void openPhoto(Context context, String filePath) {
        if (context == null || filePath == null || filePath.isEmpty()) {
            return;
        }
        DialogHelper.openFromGallery(context, filePath, "home_todo", null);
    }
}
