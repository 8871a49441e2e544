package app.common.base.ui;

import com.solvidor.xprojects.R;

/**
 * String ids LoadingViewHolder shows for each load state.
 */
public final class StringIds {
    public static final int no_network = R.string.no_network;
    public static final int loading = R.string.loading;
    public static final int done = R.string.done;
    public static final int store_no_more = R.string.store_no_more;
}
