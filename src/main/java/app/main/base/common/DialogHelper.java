package app.main.base.common;

import android.app.Activity;
import android.content.Context;

import app.base.common.util.support.DeviceInfo;
import renriria.CutoutEditActivity;
import renriria.PhotoEditActivity;

/**
 * Opens the editor screens from the camera result page, the home's to-do and shared links, through the
 * screens' own starters.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** The photo editor; autoFinish makes it close itself after opening the next editor. */
    public static void openEditor(Context context, String imagePath, String formSource, String style, boolean autoFinish) {
        PhotoEditActivity.startEditActivity(context, imagePath, formSource, style, 0, autoFinish);
    }

    /** The photo editor for a picture picked from the gallery. */
    public static void openFromGallery(Context context, String imagePath, String formSource, String style) {
        PhotoEditActivity.startEdit(context, imagePath, formSource, style, 0);
    }

    /** The photo editor on a filter group (the filter list's pick: toWhere, category and group name). */
    public static void showDialog(Context context, String imagePath, String formSource, String style, int toWhere, int categoryId, String filterGroup) {
        PhotoEditActivity.startFilterEdit(context, imagePath, formSource, style, toWhere, categoryId, filterGroup);
    }

    /** The cutout editor with the caller's statistic. */
    public static void openWithParams(Context context, DeviceInfo statistic, String imagePath) {
        if (context == null) {
            return;
        }
        context.startActivity(CutoutEditActivity.createEditIntent(context, statistic, imagePath));
    }

    /** The photo editor, opened for a result under the caller's request code. */
    public static void showStyledDialog(Activity activity, int requestCode, String imagePath, String style, String formSource) {
        PhotoEditActivity.startEditForResult(activity, requestCode, imagePath, formSource, style);
    }
}
