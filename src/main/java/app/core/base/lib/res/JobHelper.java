package app.core.base.lib.res;

import com.solvidor.xprojects.R;

/**
 * Texts of the editor's link helpers.
 */
public final class JobHelper {
    public static final int no_browser = R.string.no_browser;

    private JobHelper() {
    }
}
