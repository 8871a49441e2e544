package core.common.base.preference;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class PreferenceIds {
    public static final int sl_preference_arrow = R.id.sl_preference_arrow;
    public static final int sl_preference_divider = R.id.sl_preference_divider;
    public static final int sl_preference_explanation = R.id.sl_preference_explanation;
    public static final int sl_preference_icon = R.id.sl_preference_icon;
    public static final int sl_preference_red_point = R.id.sl_preference_red_point;
    public static final int sl_preference_summary = R.id.sl_preference_summary;
    public static final int sl_preference_switch = R.id.sl_preference_switch;
    public static final int sl_preference_title_divider = R.id.sl_preference_title_divider;
    public static final int spinner = R.id.spinner;
    public static final int tv_right_text = R.id.tv_right_text;

    private PreferenceIds() {
    }
}
