/*
 * Holds a single process-wide Callback in a static field that each setCallback call replaces;
 * SessionManager's login listeners fetch it to call showCode(1).
 */
package app.account.core.session;

import android.content.Context;
import android.widget.TextView;

public class DialogCallbacks {

    public static Callback callback;

    public interface Callback {
        void showDialog(Context context, TextView parentView);
        void showCode(int code);
    }

    public static void setCallback(Context context, Callback callback) {
        DialogCallbacks.callback = callback;
    }

    public static Callback getCallback() {
        return callback;
    }
}
