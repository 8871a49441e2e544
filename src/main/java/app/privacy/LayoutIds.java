package app.privacy;

import com.solvidor.xprojects.R;

/** The layout resources of the privacy screens. */
public final class LayoutIds {
    public static final int nc_camera_dialog_privacy_agreement = R.layout.nc_camera_dialog_privacy_agreement;

    private LayoutIds() {
    }
}
