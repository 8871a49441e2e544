package app.main.base.module.ads;

import com.solvidor.xprojects.R;

/** The layout resources of this code, under the names it uses. */
public final class AdLayouts {
    public static final int ad_loading_dialog_layout = R.layout.ad_loading_dialog_layout;

    private AdLayouts() {
    }
}
