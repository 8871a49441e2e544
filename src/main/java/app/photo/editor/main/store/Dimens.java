package app.photo.editor.main.store;

import com.solvidor.xprojects.R;

/** Heights of the classify tab's load-state view: the cutout tab's and the sticker tabs'. */
public final class Dimens {
    public static final int exception_cutout_tab_height = R.dimen.exception_cutout_tab_height;
    public static final int exception_sticker_tab_height = R.dimen.exception_sticker_tab_height;

    private Dimens() {
    }
}
