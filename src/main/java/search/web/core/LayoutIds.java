package search.web.core;

import com.solvidor.xprojects.R;

/**
 * Layouts of the web pages' dialogs.
 */
public final class LayoutIds {
    public static final int tersearch_dialog_web_permission = R.layout.tersearch_dialog_web_permission;
}
