package dl.camera;

import com.solvidor.xprojects.R;

/**
 * Layouts of the camerax screens.
 */
public final class Layout {
    public static final int nc_camerax_fragment_album = R.layout.nc_camerax_fragment_album;
    public static final int nc_camerax_activity_gallery = R.layout.nc_camerax_activity_gallery;
    public static final int nc_camerax_item_media = R.layout.nc_camerax_item_media;

    private Layout() {
    }
}
