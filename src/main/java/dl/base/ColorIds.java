package dl.base;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class ColorIds {
    public static final int nc_base_color_black = R.color.nc_base_color_black;

    private ColorIds() {
    }
}
