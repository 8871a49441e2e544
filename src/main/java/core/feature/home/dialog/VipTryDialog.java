package core.feature.home.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** Reminds the user that the VIP trial ends today: title, text, icon, a confirm and a close button. */
public class VipTryDialog {
    public interface Listener {
        void onShow();

        void onClose(boolean confirmed);

        void onClick();
    }

    private final AlertDialog dialog;
    private Listener listener;

    public VipTryDialog(Activity activity, String title, String content, int iconRes) {
        dialog = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onClick();
                        listener.onClose(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onClose(false);
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onShow();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
