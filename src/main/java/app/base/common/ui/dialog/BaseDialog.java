package app.base.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's plain dialogs: a dialog with the theme it is given.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
