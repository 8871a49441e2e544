package app.main.lib.common.ads;

import com.solvidor.xprojects.R;

/** The animation resources of the success dialog, under the names it uses. */
public final class AdAnimRes {
    public static final int success_bow_roate = R.anim.success_bow_roate;
    public static final int success_mask_layout = R.anim.success_mask_layout;

    private AdAnimRes() {
    }
}
