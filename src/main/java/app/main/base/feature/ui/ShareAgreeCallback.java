/*
 * Confirm-dialog listener for SettingsActivity2. Confirming turns personalized ads on through
 * AdConfig. Cancelling leaves the ad setting unchanged and calls SettingsActivity2.refreshFrom on
 * the held activity.
 */
package app.main.base.feature.ui;

import app.common.ads.config.AdConfig;
import soldenor.oflfjased.deassof.mimerel.guide.ConfirmDialog;

import renriria.SettingsActivity2;

public class ShareAgreeCallback implements ConfirmDialog.ConfirmListener {

    public final SettingsActivity2 settingsActivity;

    public ShareAgreeCallback(SettingsActivity2 settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onConfirm() {
        AdConfig.setPersonalAds(true);
    }

    @Override
    public void onCancel() {
        SettingsActivity2.refreshFrom(settingsActivity);
    }
}
