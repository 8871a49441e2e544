package noncommercial.camerax;

import com.solvidor.xprojects.R;

/**
 * Strings of the camerax screens.
 */
public final class Strings {
    public static final int nc_camerax_view_image = R.string.nc_camerax_view_image;
    public static final int nc_camerax_edit_image = R.string.nc_camerax_edit_image;
    public static final int nc_camerax_play_video = R.string.nc_camerax_play_video;
    public static final int nc_camerax_edit_video = R.string.nc_camerax_edit_video;
    public static final int nc_camerax_please_choose = R.string.nc_camerax_please_choose;
    public static final int nc_camerax_option_effect = R.string.nc_camerax_option_effect;
    public static final int nc_camerax_option_sticker = R.string.nc_camerax_option_sticker;
    public static final int nc_camerax_option_clipping = R.string.nc_camerax_option_clipping;
    public static final int nc_camerax_option_graffiti = R.string.nc_camerax_option_graffiti;
    public static final int nc_camerax_option_enhance = R.string.nc_camerax_option_enhance;

    private Strings() {
    }
}
