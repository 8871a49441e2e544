package plugins.crash.api;

import core.module.api.Module;

import solsaro.wsjsd.CacheBundle;

/** A module of the app's config that the crash handler asks about each crash, lets add to its report and tells of it. */
public interface CrashPlugin extends Module {
    /** What the handler does after a crash: end the process at once, hand the crash on, or end it after a delay. */
    enum Result { KILL, PASS_THROUGH, KILL_AFTER_DELAY }

    Result onUncaught(Thread thread, Throwable throwable);

    void onReport(CacheBundle bundle, Thread thread, Throwable throwable);

    void onCrash();
}
