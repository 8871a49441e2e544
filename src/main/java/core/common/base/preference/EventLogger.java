package core.common.base.preference;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class EventLogger {
    public static final int[] SLPreference = R.styleable.SLPreference;
    public static final int SLPreference_prefer_arrow = R.styleable.SLPreference_prefer_arrow;
    public static final int SLPreference_prefer_checked = R.styleable.SLPreference_prefer_checked;
    public static final int SLPreference_prefer_divider_title = R.styleable.SLPreference_prefer_divider_title;
    public static final int SLPreference_prefer_explanation = R.styleable.SLPreference_prefer_explanation;
    public static final int SLPreference_prefer_explanation_color = R.styleable.SLPreference_prefer_explanation_color;
    public static final int SLPreference_prefer_icon = R.styleable.SLPreference_prefer_icon;
    public static final int SLPreference_prefer_icon_tint = R.styleable.SLPreference_prefer_icon_tint;
    public static final int SLPreference_prefer_item_change = R.styleable.SLPreference_prefer_item_change;
    public static final int SLPreference_prefer_mode = R.styleable.SLPreference_prefer_mode;
    public static final int SLPreference_prefer_right_text_color = R.styleable.SLPreference_prefer_right_text_color;
    public static final int SLPreference_prefer_right_text_drawable_left = R.styleable.SLPreference_prefer_right_text_drawable_left;
    public static final int SLPreference_prefer_right_text_drawable_padding = R.styleable.SLPreference_prefer_right_text_drawable_padding;
    public static final int SLPreference_prefer_showDivider = R.styleable.SLPreference_prefer_showDivider;
    public static final int SLPreference_prefer_showRedPoint = R.styleable.SLPreference_prefer_showRedPoint;
    public static final int SLPreference_prefer_show_right_text = R.styleable.SLPreference_prefer_show_right_text;
    public static final int SLPreference_prefer_summary = R.styleable.SLPreference_prefer_summary;
    public static final int SLPreference_prefer_summary_color = R.styleable.SLPreference_prefer_summary_color;

    private EventLogger() {
    }
}
