package com.shared.core.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog: no title bar.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    }
}
