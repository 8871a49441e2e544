package thirdparty.util.core.common;

import com.solvidor.xprojects.R;

/** Resources of the web page top bar. */
public final class TopBarIds {
    private TopBarIds() {
    }

    /** Text the top bar shows as its title. */
    public static int closeText() {
        return R.string.closeText;
    }
    public static final int closeText = R.id.closeText;
}
