package app.sticker.sdk.store.ie;

import com.solvidor.xprojects.R;

/**
 * Drawables of the sticker store's list items.
 */
public final class DrawableIds {
    public static final int common_dark_repeat = R.drawable.common_dark_repeat;
    public static final int icon_vip = R.drawable.icon_vip;
    public static final int icon_try = R.drawable.icon_try;

    private DrawableIds() {
    }
}
