// Stands in for the renamed utility library's click helper (a click listener that skips repeats within an interval).
package soldenor.fif.deassof.sajajailo;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class wsjsd {
    private wsjsd() {
    }

    // Kotlin default-argument form: bit 1 of mask leaves the interval at its default, 500 ms.
    public static void idesdo(View view, long interval, Function1<? super View, ?> action, int mask, Object marker) {
        final long gap = (mask & 1) != 0 ? 500L : interval;
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != 0L && now - last < gap) {
                    return;
                }
                last = now;
                action.invoke(v);
            }
        });
    }
}
