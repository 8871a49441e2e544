package app.privacy;

import com.solvidor.xprojects.R;

/** The style resources of the privacy screens. */
public final class StyleIds {
    public static final int nc_camera_Theme_privacy_agreement_dialog = R.style.nc_camera_Theme_privacy_agreement_dialog;
    public static final int nc_camera_privacy_agreement_dialog_animation = R.style.nc_camera_privacy_agreement_dialog_animation;

    private StyleIds() {
    }
}
