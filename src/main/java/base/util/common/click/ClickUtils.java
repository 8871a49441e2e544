package base.util.common.click;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that drop repeated clicks coming faster than {@link #INTERVAL_MS}. */
public final class ClickUtils {
    public static final long INTERVAL_MS = 500L;

    private ClickUtils() {
    }

    public static void setThrottledClick(View view, View.OnClickListener listener) {
        final long[] last = {-INTERVAL_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] < INTERVAL_MS) {
                return;
            }
            last[0] = now;
            listener.onClick(v);
        });
    }
}
