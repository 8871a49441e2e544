package app.account.core.session;

import com.solvidor.xprojects.R;

/**
 * View ids used by this package.
 */
final class ViewIds {
    static final int tvThinkAgain = R.id.tvThinkAgain;
    static final int tvLogout = R.id.tvLogout;

    private ViewIds() {
    }
}
