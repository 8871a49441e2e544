package camera.app.base.common.material;

import com.solvidor.xprojects.R;

/** Texts of the material dialogs. */
public final class Strings {
    public static final int store_download_fail = R.string.store_download_fail;
    public static final int store_tap_retry = R.string.store_tap_retry;

    private Strings() {
    }
}
