package app.privacy;

import com.solvidor.xprojects.R;

/** The drawable resources of the privacy screens. */
public final class DrawableIds {
    public static final int nc_camera_ic_renriria_banner1 = R.drawable.nc_camera_ic_renriria_banner1;
    public static final int nc_camera_ic_renriria_banner2 = R.drawable.nc_camera_ic_renriria_banner2;
    public static final int nc_camera_ic_renriria_banner3 = R.drawable.nc_camera_ic_renriria_banner3;
    public static final int nc_camera_ic_renriria_banner4 = R.drawable.nc_camera_ic_renriria_banner4;

    private DrawableIds() {
    }
}
