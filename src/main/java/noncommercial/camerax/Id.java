package noncommercial.camerax;

import com.solvidor.xprojects.R;

/**
 * View ids of the camerax screens' layouts.
 */
public final class Id {
    public static final int recycler = R.id.recycler;
    public static final int nc_camerax_list_thumbnail = R.id.nc_camerax_list_thumbnail;
    public static final int tab_layout = R.id.tab_layout;
    public static final int view_pager = R.id.view_pager;
    public static final int content = R.id.content;
    public static final int thumbnail = R.id.thumbnail;
    public static final int duration = R.id.duration;

    private Id() {
    }
}
