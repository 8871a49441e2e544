package app.picker.core.gallery;

import com.solvidor.xprojects.R;

/**
 * View ids of the picker's popups and toasts.
 */
public final class ViewIds {
    public static final int rl_preview_detail = R.id.rl_preview_detail;
    public static final int rl_preview_rename = R.id.rl_preview_rename;
    public static final int rl_preview_set_as = R.id.rl_preview_set_as;
    public static final int toast_text = R.id.toast_text;

    private ViewIds() {
    }
}
