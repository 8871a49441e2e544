package app.crash.core;

/** A part of the crash capture that adds to the report of a crash and can close what the crash leaves open. */
public abstract class CrashPlugin {
    public abstract void onCrash(CrashReport report, Thread thread, Throwable throwable);

    /** Closes the activity in front, so the app doesn't stay on a broken screen. */
    public abstract void finishCurrentActivity();
}
