package app.privacy;

import com.solvidor.xprojects.R;

/** The layout resources of the privacy screens. */
public final class LayoutIds {
    public static final int nc_camera_dialog_privacy_agreement = R.layout.nc_camera_dialog_privacy_agreement;

    private LayoutIds() {
    }
    public static final int nc_camera_activity_main = R.layout.nc_camera_activity_main;
    public static final int nc_camera_fragment_app_mine = R.layout.nc_camera_fragment_app_mine;
    public static final int nc_camera_fragment_main_app = R.layout.nc_camera_fragment_main_app;
}
