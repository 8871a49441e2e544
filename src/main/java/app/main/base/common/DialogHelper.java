package app.main.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.base.common.util.support.DeviceInfo;

/**
 * Opens the editor screens from the camera result page, with the extras those screens read
 * (renriria.PhotoEditActivity: image_path, form_source, extra_style, extra_to_where, isAutoFinish;
 * renriria.CutoutEditActivity: extra_statistic, image_path). The screens are named by class name.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** The photo editor; autoFinish makes it close itself after opening the next editor. */
    public static void openEditor(Context context, String imagePath, String formSource, String style, boolean autoFinish) {
        Intent intent = photoEditor(context, imagePath, formSource, style);
        if (intent != null) {
            intent.putExtra("isAutoFinish", autoFinish);
            context.startActivity(intent);
        }
    }

    /** The photo editor for a picture picked from the gallery. */
    public static void openFromGallery(Context context, String imagePath, String formSource, String style) {
        Intent intent = photoEditor(context, imagePath, formSource, style);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** The cutout editor with the caller's statistic (as CutoutEditActivity.createEditIntent). */
    public static void openWithParams(Context context, DeviceInfo statistic, String imagePath) {
        if (context == null) {
            return;
        }
        statistic.from = "edit";
        statistic.scene = "project_edit";
        Intent intent = new Intent().setClassName(context, "renriria.CutoutEditActivity");
        intent.putExtra("extra_statistic", statistic);
        intent.putExtra("image_path", imagePath);
        context.startActivity(intent);
    }

    /** The photo editor, opened for a result under the caller's request code. */
    public static void showStyledDialog(Activity activity, int requestCode, String imagePath, String style, String formSource) {
        Intent intent = photoEditor(activity, imagePath, formSource, style);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private static Intent photoEditor(Context context, String imagePath, String formSource, String style) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent().setClassName(context, "renriria.PhotoEditActivity");
        intent.putExtra("image_path", imagePath);
        intent.putExtra("form_source", formSource);
        intent.putExtra("extra_style", style);
        intent.putExtra("extra_to_where", 0);
        return intent;
    }
}
