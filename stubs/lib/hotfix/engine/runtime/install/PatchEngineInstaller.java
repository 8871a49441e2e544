package lib.hotfix.engine.runtime.install;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

import lib.hotfix.engine.runtime.listener.PatchRequestListener;
import lib.hotfix.engine.runtime.patch.DefaultResultHandler;
import lib.hotpatch.core.reporter.base.BaseProcessListener;
import lib.hotpatch.core.reporter.base.BaseReportListener;

/**
 * Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): installs the engine with the app's listeners; a received patch
 * can't be applied here (no patch class loading), so its result is reported as failed.
 */
public final class PatchEngineInstaller {
    private PatchEngineInstaller() {
    }

    public static void install(ApplicationLike app, BaseReportListener reportListener, BaseProcessListener processListener,
                               PatchRequestListener requestListener, Class<?> resultService, DefaultResultHandler handler) {
        PatchEngine engine = PatchEngine.getInstance(app.getApplication());
        engine.reportListener = reportListener;
        engine.processListener = processListener;
    }

    public static void onReceivePatch(Context context, String patchPath) {
        BaseProcessListener listener = PatchEngine.getInstance(context).processListener;
        if (listener != null) {
            listener.onPatchResult(new File(patchPath), false, 0L);
        }
    }
}
