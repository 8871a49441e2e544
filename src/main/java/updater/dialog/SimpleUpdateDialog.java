/*
 * Supplies the concrete dialog for BaseUpdateDialog: createDialog builds a plain AlertDialog from
 * UpdateInfo fields and returns it unshown, leaving listeners, dismissal of an earlier dialog and
 * showing to the base class's showDialog.
 */
package updater.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import sdk.update.model.UpdateInfo;

@SuppressLint("LongLogTag")
public class SimpleUpdateDialog extends BaseUpdateDialog {

    public SimpleUpdateDialog(boolean dismissPrevious, boolean keepReference) {
        super(dismissPrevious, keepReference);
    }

    ///////////////////////////
    ////////// UI /////////////
    ///////////////////////////

    @Override
    public Dialog createDialog(Activity activity, final UpdateInfo info) {
        final Context appContext = activity.getApplicationContext();
        // Title, message and positive label come from info.changelog, info.description and
        // info.mirrorUrl as they stand; the positive listener gets the application context, not
        // the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
                .setTitle(info.changelog)
                .setMessage(info.description)
                .setPositiveButton(info.mirrorUrl, createPositiveListener(appContext));
        info.dl();

        Dialog dialog = builder.create();
        // Window styling: no title feature, transparent background and a 60% dim behind the
        // dialog.
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.6f);
        }
        return dialog;
    }
}
