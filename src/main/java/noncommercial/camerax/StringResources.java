package noncommercial.camerax;

import com.solvidor.xprojects.R;

public final class StringResources {
    public static final int nc_camerax_color_picker_dialog_title = R.string.nc_camerax_color_picker_dialog_title;
    public static final int nc_camerax_select = R.string.nc_camerax_select;
    public static final int nc_camerax_cancel = R.string.nc_camerax_cancel;

    private StringResources() {
    }
}
