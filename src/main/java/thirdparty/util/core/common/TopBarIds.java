package thirdparty.util.core.common;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class TopBarIds {
    public static final int closeText = R.id.closeText;

    private TopBarIds() {
    }
}
