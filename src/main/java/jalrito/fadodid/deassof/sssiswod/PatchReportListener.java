/*
 * Extends the base patch report listener. Every override delegates to the base class first; five
 * of them also send a PatchStats event, and the rest add nothing beyond delegation.
 */
package jalrito.fadodid.deassof.sssiswod;

import android.annotation.SuppressLint;
import android.content.Context;

import lib.text.core.codec.StringDecoder;

import java.io.File;

@SuppressLint("LongLogTag")
public final class PatchReportListener extends lib.hotpatch.core.reporter.base.BaseReportListener {

    public PatchReportListener(Context context) {
        super(context);
    }

    @Override
    public final void onFileCheck(File patchFile, int errorCode) {
        super.onFileCheck(patchFile, errorCode);
    }

    @Override
    public final void onFileFailure(File patchFile, int errorCode) {
        super.onFileFailure(patchFile, errorCode);
        // reportSimple sends the error code as the extra, with no detail.
        PatchStats.reportSimple(StringDecoder.decode(""), String.valueOf(errorCode));
    }

    @Override
    public final boolean canProceed() {
        return super.canProceed();
    }

    @Override
    public final void onReset() {
        super.onReset();
    }

    @Override
    public final void onTypedError(int type, Throwable throwable) {
        super.onTypedError(type, throwable);
        // A null throwable is sent as a null extra, which reportDetailed leaves out of the bundle.
        PatchStats.reportSimple(StringDecoder.decode(""), throwable != null ? throwable.getMessage() : null);
    }

    @Override
    public final void onInfoMismatch(String oldValue, String newValue, File file) {
        super.onInfoMismatch(oldValue, newValue, file);
    }

    @Override
    public final void onException(Throwable throwable, int type) {
        super.onException(throwable, type);
        // Unlike the file hooks below, the type is the extra here and the message is the detail.
        PatchStats.reportDetailed(StringDecoder.decode(""), String.valueOf(type), throwable != null ? throwable.getMessage() : null);
    }

    @Override
    public final void onVersionChanged(String oldValue, String newValue, File file, String extra) {
        super.onVersionChanged(oldValue, newValue, file, extra);
    }

    @Override
    public final void onResult(File file, int code, long cost) {
        super.onResult(file, code, cost);
    }

    @Override
    public final void onFileMismatch(File file, int type) {
        super.onFileMismatch(file, type);
        // The absolute path is the extra and the type is the detail; file must be non-null because
        // its path is read.
        PatchStats.reportDetailed(StringDecoder.decode(""), file.getAbsolutePath(), String.valueOf(type));
    }

    @Override
    public final void onFileMissing(File file, int type, boolean flag) {
        super.onFileMissing(file, type, flag);
        // Reported in the same shape as onFileMismatch; the flag goes only to the base class.
        PatchStats.reportDetailed(StringDecoder.decode(""), file.getAbsolutePath(), String.valueOf(type));
    }
}
