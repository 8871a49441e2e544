package app.picker.core.gallery;

import com.solvidor.xprojects.R;

/**
 * Dimensions of the picker's lists.
 */
public final class DimenIds {
    public static final int album_select_rv_margin_left = R.dimen.album_select_rv_margin_left;

    private DimenIds() {
    }
}
