package app.camera.core.account;

import android.content.Context;
import android.widget.TextView;

/**
 * The consent dialog's host callback: how the privacy text is shown and what a code does.
 * Setting it replaces the previous one.
 */
public final class ConsentDialog {

    private static Callback callback;

    private ConsentDialog() {
    }

    public interface Callback {
        void setupPrivacyText(Context context, TextView textView);

        void showCode(int type);
    }

    public static void setCallback(Context context, Callback callback) {
        ConsentDialog.callback = callback;
    }
}
