/*
 * Extends the base patch process listener so that each processing stage it overrides is also
 * reported through PatchStats, and it cleans up after a patch result. Every override first
 * delegates to the base class. The failure hooks then send an event code, a label and one detail
 * such as a duration, error code, digest or exception message.
 */
package jalrito.fadodid.deassof.sssiswod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import lib.text.core.codec.StringDecoder;

import java.io.File;
import java.util.List;
import java.util.Properties;

@SuppressLint("LongLogTag")
public final class PatchProcessListener extends lib.hotpatch.core.reporter.base.BaseProcessListener {

    public PatchProcessListener(Context context) {
        super(context);
    }

    @Override
    public final void onExtractFailed(File patchFile, File extractedDir, String md5, int cost) {
        super.onExtractFailed(patchFile, extractedDir, md5, cost);
        // The cost becomes the detail string; for example, 250 is sent as "250".
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(cost));
    }

    @Override
    public final void onServiceStart(Intent data) {
        super.onServiceStart(data);
    }

    @Override
    public final void onVersionCheck(File patchFile, String oldVer, String newVer) {
        super.onVersionCheck(patchFile, oldVer, newVer);
        // Both versions are joined around a separator into a single detail.
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), oldVer + StringDecoder.decode("") + newVer);
    }

    @Override
    public final void onFilesFailed(File patchFile, List<File> extractedFiles, Throwable throwable) {
        super.onFilesFailed(patchFile, extractedFiles, throwable);
        // A null exception message leaves the detail key out, because reportDetailed skips a null
        // detail.
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), throwable.getMessage());
    }

    @Override
    public final void onInfoCorrupted(File patchFile, SharePatchInfo oldInfo, String newMd5) {
        super.onInfoCorrupted(patchFile, oldInfo, newMd5);
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), newMd5);
    }

    @Override
    public final void onPatchException(File patchFile, Throwable throwable) {
        super.onPatchException(patchFile, throwable);
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), throwable.getMessage());
    }

    @Override
    public final void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // The meta is reported in its Properties toString form, or as null when none could be
        // read.
        Properties meta = app.patch.core.impl.PatchUtils.readPatchMeta(patchFile);
        PatchStats.reportSimple(StringDecoder.decode(success ? "" : ""), meta != null ? meta.toString() : null);
        // Only a successful patch file is deleted, so a failed one stays on disk; the process kill
        // is scheduled whatever the result.
        if (success) {
            patchFile.delete();
        }
        app.patch.core.impl.PatchUtils.scheduleProcessKill();
    }

    @Override
    public final void onPackageCheckFailed(File patchFile, int error) {
        super.onPackageCheckFailed(patchFile, error);
        PatchStats.reportDetailed(StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(error));
    }
}
