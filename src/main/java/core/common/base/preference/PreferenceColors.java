package core.common.base.preference;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class PreferenceColors {
    public static final int arrow_tint = R.color.arrow_tint;
    public static final int darker_gray = R.color.darker_gray;
    public static final int sl_blue = R.color.sl_blue;
    public static final int sl_preference_title = R.color.sl_preference_title;

    private PreferenceColors() {
    }
}
