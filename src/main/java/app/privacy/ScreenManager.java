package app.privacy;

import androidx.fragment.app.FragmentActivity;

import app.home.main.tools.picker.MediaPickerLauncher;

/**
 * The screens of the home page's four tools, opened as the first commit's screen provider
 * (welmelia/idesdo/AppInfoProvider.PrivacyLifecycle, kept out) opens them: the picture picker, then
 * the editor on the tool's tab (the editor menu's codes: 10008 draw, 10009 colour, 10013 portrait,
 * 10004 stickers).
 */
public final class ScreenManager {

    /** The paint button: draw. */
    public final void openFirstScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10008);
    }

    /** The private button: stickers. */
    public final void openSecondScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10004);
    }

    /** The blur button: portrait. */
    public final void openThirdScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10013);
    }

    /** The filter button: colour. */
    public final void openFourthScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10009);
    }
}
