/*
 * Forwards a message to AppToastHelper.showToast without passing duration on, so the toast shown
 * has the short length.
 */
package app.common.base.toast;

import android.content.Context;

import app.common.base.util.AppToastHelper;

public class ToastHelper {
    public static void showToast(Context context, String message, int duration) {
        AppToastHelper.showToast(context, message);
    }
}
