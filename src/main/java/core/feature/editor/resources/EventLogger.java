package core.feature.editor.resources;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class EventLogger {
    public static final int[] SquareRelativeLayout = R.styleable.SquareRelativeLayout;
    public static final int SquareRelativeLayout_width_percent_of_parent = R.styleable.SquareRelativeLayout_width_percent_of_parent;

    private EventLogger() {
    }
}
