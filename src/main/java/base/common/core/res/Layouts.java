package base.common.core.res;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class Layouts {
    public static final int layout_loading_white_progressbar = R.layout.layout_loading_white_progressbar;

    private Layouts() {
    }
}
