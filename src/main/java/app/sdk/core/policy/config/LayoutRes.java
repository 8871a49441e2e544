package app.sdk.core.policy.config;

import com.solvidor.xprojects.R;

/** Layouts of the share-app items. */
public final class LayoutRes {
    public static final int item_share_app = R.layout.item_share_app;
    public static final int item_share_app_co = R.layout.item_share_app_co;
    public static final int square_share_item_view = R.layout.square_share_item_view;
    public static final int square_share_item_view_cancel = R.layout.square_share_item_view_cancel;

    private LayoutRes() {
    }
}
