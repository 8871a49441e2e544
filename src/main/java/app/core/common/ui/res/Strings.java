package app.core.common.ui.res;

import com.solvidor.xprojects.R;

/** Strings of the age slider (renriria.AgeSeekBar), under the names it uses. */
public final class Strings {
    public static final int young_to_old = R.string.young_to_old;

    private Strings() {
    }
}
