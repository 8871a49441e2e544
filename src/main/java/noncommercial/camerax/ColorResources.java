package noncommercial.camerax;

import com.solvidor.xprojects.R;

public final class ColorResources {
    public static final int nc_base_color_5d5d5d = R.color.nc_base_color_5d5d5d;

    private ColorResources() {
    }
}
