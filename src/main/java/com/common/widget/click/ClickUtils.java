package com.common.widget.click;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listeners that let one click through per interval, so a quick double tap acts once.
 */
public final class ClickUtils {
    private static final long DEFAULT_INTERVAL_MS = 500L;

    private ClickUtils() {
    }

    public static void setOnSingleClickListener(View view, long intervalMs, Function1<? super View, Unit> listener) {
        long[] last = {-1L};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (last[0] >= 0 && now - last[0] < intervalMs) {
                return;
            }
            last[0] = now;
            listener.invoke(v);
        });
    }

    /** Bit 1 of mask set: the default interval is used. */
    public static void setOnSingleClickListener$default(View view, long intervalMs, Function1<? super View, Unit> listener, int mask, Object marker) {
        setOnSingleClickListener(view, (mask & 1) != 0 ? DEFAULT_INTERVAL_MS : intervalMs, listener);
    }
}
