package lib.hotpatch.core.reporter.base;

import android.content.Context;

import java.io.File;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): the base of the app's load reporter; the engine reports nothing here, as it loads no patch. */
public class BaseReportListener {
    public final Context context;

    public BaseReportListener(Context context) {
        this.context = context;
    }

    public void onFileCheck(File patchFile, int errorCode) {
    }

    public void onFileFailure(File patchFile, int errorCode) {
    }

    public boolean canProceed() {
        return true;
    }

    public void onReset() {
    }

    public void onTypedError(int type, Throwable throwable) {
    }

    public void onInfoMismatch(String oldValue, String newValue, File file) {
    }

    public void onException(Throwable throwable, int type) {
    }

    public void onVersionChanged(String oldValue, String newValue, File file, String extra) {
    }

    public void onResult(File file, int code, long cost) {
    }

    public void onFileMismatch(File file, int type) {
    }

    public void onFileMissing(File file, int type, boolean flag) {
    }
}
