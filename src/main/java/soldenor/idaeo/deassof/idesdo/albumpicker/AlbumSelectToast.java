/*
 * Builds a full-width custom toast from an inflated layout. The toast is kept in one static field,
 * so each call cancels the previous toast before creating its replacement.
 */
package soldenor.idaeo.deassof.idesdo.albumpicker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.framework.core.util.display.ScreenUtils;
import soldenor.idaeo.deassof.idesdo.LayoutIds;
import app.picker.core.gallery.ViewIds;

public class AlbumSelectToast {
    /**
     * Shared across calls; makeToast cancels and replaces it rather than stacking a second toast.
     */
    public static Toast toast;

    @CheckResult
    public static Toast makeToast(@NonNull Context ctx, @NonNull String text, int duration, int offset) {
        if (toast == null) {
            toast = new Toast(ctx);
        } else {
            // Cancelling first hides a toast still on screen before the new one is made.
            toast.cancel();
            toast = null;
            toast = new Toast(ctx);
        }
        View inflate = ((LayoutInflater) ctx.getSystemService("layout_inflater")).inflate(LayoutIds.layout_toast_album_select_max, null);
        // The offset becomes top padding, so the text sits that many pixels lower inside the
        // filled window.
        inflate.setPadding(0, offset, 0, 0);
        ((TextView) inflate.findViewById(ViewIds.toast_text)).setText(text);
        toast.setView(inflate);
        toast.setDuration(duration);
        // FILL: the view spans the window in both directions.
        toast.setGravity(Gravity.FILL, 0, 0);
        // Width is forced to the screen width in pixels; height wraps the text.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(ctx), ViewGroup.LayoutParams.WRAP_CONTENT);
        toast.getView().setLayoutParams(lp);
        // This lets the view lay out under the status
        // bar.
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Marked @CheckResult because the toast is only configured here; the caller must call
        // show.
        return toast;
    }
}
