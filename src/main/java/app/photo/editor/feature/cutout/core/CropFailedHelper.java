/*
 * Decides what to show when a crop fails, using two flags in the crop_failed_sp preferences. The
 * first failure shows no dialog: it clears first_failed and runs the action directly. Later
 * failures show the brief toast dialog if never_show is set, and otherwise the full dialog, whose
 * guide button runs the action.
 */
package app.photo.editor.feature.cutout.core;

import androidx.fragment.app.FragmentActivity;

import com.filter.camera.common.pref.CommonSharedPrefs;

import kotlin.Unit;

public final class CropFailedHelper {
    public static final CropFailedHelper INSTANCE = new CropFailedHelper();

    public final void show(FragmentActivity activity, CropFailedAction action) {
        if (activity == null) {
            return;
        }
        // Defaults to true, so a fresh install takes the first-failure path exactly once; the flag
        // is cleared before the action runs.
        boolean showFirst = CommonSharedPrefs.readBoolean("crop_failed_sp", activity, "first_failed", true);
        if (showFirst) {
            CommonSharedPrefs.writeBoolean("crop_failed_sp", activity, "first_failed", false);
            if (action != null) {
                action.onAction();
            }
            return;
        }

        boolean isNeverShow = CommonSharedPrefs.readBoolean("crop_failed_sp", activity, "never_show", false);
        if (isNeverShow) {
            new CropFailedToastDialog().showIn(activity);
        } else {
            CropFailedDialog dialog = new CropFailedDialog();
            dialog.setGuideCallback(() -> {
                if (action != null) {
                    action.onAction();
                }
                return Unit.INSTANCE;
            });
            dialog.showIn(activity);
        }
    }
}
