package search.web.core;

import com.solvidor.xprojects.R;

/**
 * Texts of the web pages' file chooser.
 */
public final class StringIds {
    public static final int uploads_disabled_toast = R.string.uploads_disabled_toast;
}
