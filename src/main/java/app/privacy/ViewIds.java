package app.privacy;

import com.solvidor.xprojects.R;

/** The id resources of the privacy screens. */
public final class ViewIds {
    public static final int titleView = R.id.titleView;
    public static final int titleView2 = R.id.titleView2;
    public static final int content = R.id.content;
    public static final int btn_disagree = R.id.btn_disagree;
    public static final int btn_agree = R.id.btn_agree;

    private ViewIds() {
    }
}
