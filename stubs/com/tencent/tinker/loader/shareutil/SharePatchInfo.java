package com.tencent.tinker.loader.shareutil;

/** Stand-in for the hot-fix engine's (Tinker) record of the installed patch versions. */
public class SharePatchInfo {
    public String oldVersion;
    public String newVersion;
}
