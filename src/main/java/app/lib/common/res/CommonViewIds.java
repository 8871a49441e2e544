package app.lib.common.res;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class CommonViewIds {
    public static final int toolbar_home = R.id.toolbar_home;
    public static final int toolbar_menu_items = R.id.toolbar_menu_items;
    public static final int toolbar_text = R.id.toolbar_text;

    private CommonViewIds() {
    }
}
