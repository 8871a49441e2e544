package noncommercial.camerax;

import com.solvidor.xprojects.R;

public final class ColorResources {
    public static final int nc_base_color_5d5d5d = R.color.nc_base_color_5d5d5d;
    public static final int nc_base_color_15114A = R.color.nc_base_color_15114A;
    public static final int nc_base_color_6C6D72 = R.color.nc_base_color_6C6D72;

    private ColorResources() {
    }
}
