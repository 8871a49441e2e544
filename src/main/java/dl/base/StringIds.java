package dl.base;

import com.solvidor.xprojects.R;

/** The string resources of this code, under the names it uses. */
public final class StringIds {
    public static final int nc_base_loading = R.string.nc_base_loading;

    private StringIds() {
    }
}
