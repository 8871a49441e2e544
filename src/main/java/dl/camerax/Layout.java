package dl.camerax;

import com.solvidor.xprojects.R;

/**
 * Layouts of the camerax screens.
 */
public final class Layout {
    public static final int nc_camerax_fragment_graffiti = R.layout.nc_camerax_fragment_graffiti;
    public static final int nc_camerax_activity_camera = R.layout.nc_camerax_activity_camera;
    public static final int nc_camerax_fragment_clipping = R.layout.nc_camerax_fragment_clipping;

    private Layout() {
    }
}
