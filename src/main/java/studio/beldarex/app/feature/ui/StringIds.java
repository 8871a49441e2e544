package studio.beldarex.app.feature.ui;

import com.solvidor.xprojects.R;

/**
 * String resources the category tabs show.
 */
public final class StringIds {
    public static final int store_load_failed = R.string.store_load_failed;
    public static final int no_network = R.string.no_network;
}
