package core.base.clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

/**
 * The cleanup shortcut's feedback: shows the given layout as a toast.
 */
public final class CleanupHelper {
    private CleanupHelper() {
    }

    public static void start(Context context, String source, int layoutId) {
        Toast toast = new Toast(context);
        toast.setView(LayoutInflater.from(context).inflate(layoutId, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
