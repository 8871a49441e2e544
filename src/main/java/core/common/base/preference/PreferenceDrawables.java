package core.common.base.preference;

import com.solvidor.xprojects.R;

/** The drawable resources of this code, under the names it uses. */
public final class PreferenceDrawables {
    public static final int sl_icon_arrow = R.drawable.sl_icon_arrow;

    private PreferenceDrawables() {
    }
}
