package app.sdk.core.policy.config;

import com.solvidor.xprojects.R;

/** Drawables of the share-app items. */
public final class DrawableRes2 {
    public static final int common_icon_more = R.drawable.common_icon_more;

    private DrawableRes2() {
    }
}
