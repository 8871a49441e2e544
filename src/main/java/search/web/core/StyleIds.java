package search.web.core;

import com.solvidor.xprojects.R;

/**
 * Styles of the web pages' dialogs.
 */
public final class StyleIds {
    public static final int tersearch_dialog = R.style.tersearch_dialog;
}
