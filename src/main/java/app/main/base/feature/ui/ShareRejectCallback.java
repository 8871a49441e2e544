/*
 * Button listener for SettingsActivity2's message dialog. The positive button turns personalized
 * ads off through AdConfig. The negative button leaves that setting unchanged and calls
 * SettingsActivity2.refreshFrom on the held activity. Neither button reads dialogId.
 */
package app.main.base.feature.ui;

import app.common.ads.config.AdConfig;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;

import renriria.SettingsActivity2;

public class ShareRejectCallback implements MessageDialogFragment.ButtonListener {

    public final SettingsActivity2 settingsActivity;

    public ShareRejectCallback(SettingsActivity2 settingsActivity2) {
        this.settingsActivity = settingsActivity2;
    }

    @Override
    public void onPositiveClick(int dialogId) {
        AdConfig.setPersonalAds(false);
    }

    @Override
    public void onNegativeClick(int dialogId) {
        SettingsActivity2.refreshFrom(settingsActivity);
    }
}
