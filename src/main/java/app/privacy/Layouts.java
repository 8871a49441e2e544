package app.privacy;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class Layouts {
    public static final int nc_camera_layout_renriria_banner_item = R.layout.nc_camera_layout_renriria_banner_item;

    private Layouts() {
    }
}
