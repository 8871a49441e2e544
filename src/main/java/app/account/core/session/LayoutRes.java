package app.account.core.session;

import com.solvidor.xprojects.R;

/**
 * Layout resource ids used by this package.
 */
final class LayoutRes {
    static final int dialog_cancelation_account = R.layout.dialog_cancelation_account;

    private LayoutRes() {
    }
}
