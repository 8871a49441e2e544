package app.privacy;

import androidx.fragment.app.FragmentActivity;

import app.home.main.tools.picker.MediaPickerLauncher;

/**
 * The screens of the home page's four tools, opened as the first commit's screen provider
 * (welmelia/idesdo/AppInfoProvider.PrivacyLifecycle, kept out) opens them: the picture picker, then
 * the editor with the tool's tab code (the first commit's EditorPresenter registers its paint brush
 * under 10008, its filters under 10004, its portrait under 10013, its shape brush under 10009).
 */
public final class ScreenManager {

    /** The paint button: draw. */
    public final void openFirstScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10008);
    }

    /** The private button: the code left, the shape brush. */
    public final void openSecondScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10009);
    }

    /** The blur button: portrait. */
    public final void openThirdScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10013);
    }

    /** The filter button: filters. */
    public final void openFourthScreen(FragmentActivity activity) {
        MediaPickerLauncher.Companion.launchMusicEditor(activity, "", 10004);
    }
}
