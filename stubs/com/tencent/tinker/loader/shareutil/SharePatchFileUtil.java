package com.tencent.tinker.loader.shareutil;

import java.io.File;

/** Stand-in for the hot-fix engine's (Tinker) patch file helpers: a patch version's folder and file names. */
public final class SharePatchFileUtil {
    private SharePatchFileUtil() {
    }

    public static boolean isLegalFile(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }

    public static String getPatchVersionDirectory(String version) {
        return version == null || version.length() < 8 ? null : "patch-" + version.substring(0, 8);
    }

    public static String getPatchVersionFile(String version) {
        String directory = getPatchVersionDirectory(version);
        return directory == null ? null : directory + ".apk";
    }
}
