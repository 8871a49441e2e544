package app.privacy;

import com.solvidor.xprojects.R;

/** The color resources of the privacy screens. */
public final class ColorIds {
    public static final int nc_base_color_464646 = R.color.nc_base_color_464646;
    public static final int nc_camera_argument_link_color = R.color.nc_camera_argument_link_color;

    private ColorIds() {
    }
}
