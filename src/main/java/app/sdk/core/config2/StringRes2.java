package app.sdk.core.config2;

import com.solvidor.xprojects.R;

/**
 * String resource ids read through this class.
 */
public final class StringRes2 {
    public static final int app_name = R.string.app_name;
}
