package studio.beldarex.app.feature.ui;

import com.solvidor.xprojects.R;

/**
 * View ids of the category tab layout (fragment_tab_layout_v2).
 */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int resource_exception_layout = R.id.resource_exception_layout;
}
