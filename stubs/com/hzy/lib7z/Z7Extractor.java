// Stand-in for com.hzy.lib7z.Z7Extractor (AndroidUn7zip, not served by any registry).
// No 7z extractor is available, so every call reports failure through the callback.
package com.hzy.lib7z;

import android.content.res.AssetManager;

public final class Z7Extractor {
    public static final int ERROR_UNSUPPORTED = -1;

    private Z7Extractor() {
    }

    public static void extract7z(String filePath, String outPath, IExtractCallback callback, boolean overwrite, boolean keepPath) {
        fail(callback, filePath);
    }

    public static void extract7zFilter(String filePath, String outPath, IExtractCallback callback, boolean overwrite, boolean keepPath) {
        fail(callback, filePath);
    }

    public static void extractAsset(AssetManager assets, String assetName, String outPath, IExtractCallback callback) {
        fail(callback, assetName);
    }

    private static void fail(IExtractCallback callback, String source) {
        if (callback != null) {
            callback.onError(ERROR_UNSUPPORTED, "7z extraction not available: " + source);
        }
    }
}
