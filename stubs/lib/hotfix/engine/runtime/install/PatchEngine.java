package lib.hotfix.engine.runtime.install;

import android.content.Context;

import lib.hotpatch.core.reporter.base.BaseProcessListener;
import lib.hotpatch.core.reporter.base.BaseReportListener;

/**
 * Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): the engine's state in this process. No patch is ever
 * loaded here (the engine's class loading is not rebuilt), so it is never active.
 */
public final class PatchEngine {
    public static PatchEngine instance;
    public BaseReportListener reportListener;
    public BaseProcessListener processListener;
    /** The version of the loaded patch; null: the app runs unpatched. */
    public String loadedVersion;

    public static synchronized PatchEngine getInstance(Context context) {
        if (instance == null) {
            instance = new PatchEngine();
        }
        return instance;
    }

    public boolean isActive() {
        return loadedVersion != null;
    }
}
