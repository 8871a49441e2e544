/*
 * Turns the result of an agree dialog into settings state. Cancel and decline both uncheck the
 * activity's faceDetectSwitch. Agree stores true under the agree_face_api_key preference and
 * leaves the switch alone, and dismiss changes nothing.
 */
package app.main.base.feature.ui;

import app.main.base.feature.dialog.agree.AgreeDialog;
import base.app.core.common.prefs.PrefsHelper;

import renriria.SettingsActivity;

public class FaceAgreeListener implements AgreeDialog.Listener2 {

    public final SettingsActivity settingsActivity;

    public FaceAgreeListener(SettingsActivity uiSettings) {
        this.settingsActivity = uiSettings;
    }

    @Override
    public void onCancel() {
        settingsActivity.faceDetectSwitch.setChecked(false);
    }

    @Override
    public void onAgree() {

        PrefsHelper.putBoolean("agree_face_api_key", true);
    }

    @Override
    public void onDeclined() {
        settingsActivity.faceDetectSwitch.setChecked(false);
    }

    @Override
    public void onDismiss() {

    }
}
