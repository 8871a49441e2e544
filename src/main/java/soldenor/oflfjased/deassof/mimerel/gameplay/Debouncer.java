/*
 * Runs action once after calls stop for delay milliseconds: trigger and schedule cancel any posted
 * run and post it again, so a burst of calls ends in a single run.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.os.Handler;

public class Debouncer<T> {
    public final T firstValue;
    public final T secondValue;
    public final long delay;
    public final Runnable action;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the Debouncer, so the
     * action runs on that thread.
     */
    public Handler handler = new Handler();
    public boolean pending;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (action != null) action.run();
        }
    };

    public Debouncer(T firstValue, T secondValue, long delay, Runnable action) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.delay = delay;
        this.action = action;
    }

    public void trigger() {
        schedule(delay);
    }

    public void schedule(long delay) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }
}
