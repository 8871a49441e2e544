package crash.report.core;

/** Adds what it knows to a crash's report; it may stop the crash from going on to the next handler. */
public abstract class Collector {
    public enum Action { STOP, CONTINUE }

    public Action intercept(Thread thread, Throwable throwable) {
        return Action.CONTINUE;
    }

    public abstract void collect(CrashReport report, Thread thread, Throwable throwable);
}
