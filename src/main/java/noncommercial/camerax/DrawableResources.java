package noncommercial.camerax;

import com.solvidor.xprojects.R;

public final class DrawableResources {
    public static final int nc_camerax_brush = R.drawable.nc_camerax_brush;
    public static final int nc_camerax_eraser = R.drawable.nc_camerax_eraser;

    private DrawableResources() {
    }
}
