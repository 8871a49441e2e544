package app.account.core.session;

import com.solvidor.xprojects.R;

/**
 * Style resource ids used by this package.
 */
final class StyleRes {
    static final int Animation_Design_BottomSheetDialog = R.style.Animation_Design_BottomSheetDialog;

    private StyleRes() {
    }
}
