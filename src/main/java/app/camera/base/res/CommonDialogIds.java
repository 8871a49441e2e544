package app.camera.base.res;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class CommonDialogIds {
    public static final int close_btn = R.id.close_btn;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int desc_view = R.id.desc_view;
    public static final int img_title = R.id.img_title;

    private CommonDialogIds() {
    }
}
