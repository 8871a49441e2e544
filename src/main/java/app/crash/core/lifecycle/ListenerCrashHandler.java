package app.crash.core.lifecycle;

import crash.report.core.Collector;
import crash.report.core.CrashListener;
import crash.report.core.CrashReport;

/**
 * 带回调的捕获
 */
public class ListenerCrashHandler extends Collector {
    public CrashListener listener;

    @Override
    public Action intercept(Thread t, Throwable ex) {
        if (listener != null && listener.handle(t, ex)) {
            return Action.STOP;
        }
        return Action.CONTINUE;
    }

    @Override
    public void collect(CrashReport report, Thread thread, Throwable error) {
        if (listener != null) {
            listener.onCrash();
        }
    }
}
