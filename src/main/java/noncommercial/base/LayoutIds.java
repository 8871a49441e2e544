package noncommercial.base;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class LayoutIds {
    public static final int nc_base_activity_about_us = R.layout.nc_base_activity_about_us;
    public static final int nc_base_activity_web = R.layout.nc_base_activity_web;

    private LayoutIds() {
    }
}
