package core.common.base.module.ad;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class AdLayoutRes {
    public static final int ad_loading_view = R.layout.ad_loading_view;

    private AdLayoutRes() {
    }
}
