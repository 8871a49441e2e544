package noncommercial.base;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class ViewIds {
    public static final int emptyView = R.id.emptyView;
    public static final int toolbar = R.id.toolbar;
    public static final int web_view = R.id.web_view;

    private ViewIds() {
    }
}
