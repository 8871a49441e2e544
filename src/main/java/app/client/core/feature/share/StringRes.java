package app.client.core.feature.share;

import com.solvidor.xprojects.R;

/** Texts of the share-app items. */
public final class StringRes {
    public static final int store_more = R.string.store_more;

    private StringRes() {
    }
}
