package lib.hotpatch.core.reporter.base;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

/** Stand-in for the hot-fix engine (Tinker, renamed; not on Maven Central): the base of the app's patch-process reporter, told of each step of applying a patch. */
public class BaseProcessListener {
    public final Context context;

    public BaseProcessListener(Context context) {
        this.context = context;
    }

    public void onExtractFailed(File patchFile, File extractedDir, String md5, int cost) {
    }

    public void onServiceStart(Intent data) {
    }

    public void onVersionCheck(File patchFile, String oldVer, String newVer) {
    }

    public void onFilesFailed(File patchFile, List<File> extractedFiles, Throwable throwable) {
    }

    public void onInfoCorrupted(File patchFile, SharePatchInfo oldInfo, String newMd5) {
    }

    public void onPatchException(File patchFile, Throwable throwable) {
    }

    public void onPatchResult(File patchFile, boolean success, long cost) {
    }

    public void onPackageCheckFailed(File patchFile, int error) {
    }
}
