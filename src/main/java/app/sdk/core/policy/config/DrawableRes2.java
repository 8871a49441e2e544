package app.sdk.core.policy.config;

import com.solvidor.xprojects.R;

/** Drawables of the share-app items. */
public final class DrawableRes2 {
    public static final int common_icon_more = R.drawable.common_icon_more;
    public static final int icon_share_more_orange = R.drawable.icon_share_more_orange;

    private DrawableRes2() {
    }
}
