package core.base.ui.dialog;

import android.app.Dialog;

import java.util.ArrayDeque;
import java.util.Queue;

/** Shows the home's dialogs one after another: the next one shows when the one before is dismissed. */
public final class DialogQueue {
    private static final Queue<Dialog> queue = new ArrayDeque<>();
    private static Dialog showing;

    private DialogQueue() {
    }

    public static void enqueue(Dialog dialog) {
        queue.add(dialog);
        if (showing == null) {
            showNext();
        }
    }

    private static void showNext() {
        showing = queue.poll();
        if (showing != null) {
            showing.setOnDismissListener(d -> showNext());
            showing.show();
        }
    }
}
