package appcore.feature.base.tagview;

import com.solvidor.xprojects.R;

/** The view id resources of this code, under the names it uses. */
public final class TagIdRes {
    public static final int left_layout = R.id.left_layout;
    public static final int left_tag_text = R.id.left_tag_text;
    public static final int right_layout = R.id.right_layout;
    public static final int right_tag_text = R.id.right_tag_text;

    private TagIdRes() {
    }
}
