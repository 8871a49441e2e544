package crash.report.core;

/** Told of a crash: it may take the crash over (handle), and is told once the report is collected. */
public interface CrashListener {
    boolean handle(Thread thread, Throwable throwable);

    void onCrash();
}
