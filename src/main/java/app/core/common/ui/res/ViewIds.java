package app.core.common.ui.res;

import com.solvidor.xprojects.R;

/** View ids of the age slider (renriria.AgeSeekBar), under the names it uses. */
public final class ViewIds {
    public static final int fl_container = R.id.fl_container;
    public static final int fl_content = R.id.fl_content;
    public static final int iv_image = R.id.iv_image;
    public static final int root_view = R.id.root_view;
    public static final int seek_bar = R.id.seek_bar;
    public static final int tv_num = R.id.tv_num;

    private ViewIds() {
    }
}
