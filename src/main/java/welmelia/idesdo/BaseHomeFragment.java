package welmelia.idesdo;

import app.main.BaseMainFragment;

/**
 * The home host's base: the main fragment's start work (BaseMainFragment) plus the entry points the
 * bottom bar and the "back to home" entry call.
 */
public class BaseHomeFragment extends BaseMainFragment {

    /** Hook for the "back to home" entry; the base does nothing. */
    public void onBackToHome() {
    }

    /** Opens the cutout flow (pick a photo to cut out); fromSource is reported as its source. */
    public void openCutout(String fromSource) {
        toCutout(fromSource == null ? "cutout" : fromSource);
    }

    /** The cutout entry of the bottom bar's camera tab: the same cutout flow, reported as "cutout_camera" by default. */
    public void openCutoutCamera(String fromSource) {
        toCutout(fromSource == null ? "cutout_camera" : fromSource);
    }
}
