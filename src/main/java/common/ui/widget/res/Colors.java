package common.ui.widget.res;

import com.solvidor.xprojects.R;

/** The colour resources of this code, under the names it uses. */
public final class Colors {
    public static final int horizontal_progress_color = R.color.horizontal_progress_color;
    public static final int horizontal_progress_high_line_color = R.color.horizontal_progress_high_line_color;

    private Colors() {
    }
}
