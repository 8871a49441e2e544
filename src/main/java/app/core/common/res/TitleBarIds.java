package app.core.common.res;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class TitleBarIds {
    public static final int title_bar_back = R.id.title_bar_back;
    public static final int title_bar_menu = R.id.title_bar_menu;
    public static final int title_bar_title = R.id.title_bar_title;

    private TitleBarIds() {
    }
}
