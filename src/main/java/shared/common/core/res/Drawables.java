package shared.common.core.res;

import com.solvidor.xprojects.R;

/** The drawable resources of this code, under the names it uses. */
public final class Drawables {
    public static final int image_background = R.drawable.image_background;

    private Drawables() {
    }
}
