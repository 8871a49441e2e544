// Stand-in for com.hzy.lib7z.Z7Extractor (AndroidUn7zip, not served by any registry).
// Unpacks 7z archives with Apache Commons Compress; the callback hears of each file, then success or the error.
package com.hzy.lib7z;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public final class Z7Extractor {
    public static final int ERROR_UNSUPPORTED = -1;

    private Z7Extractor() {
    }

    public static void extract7z(String filePath, String outPath, IExtractCallback callback, boolean overwrite, boolean keepPath) {
        try {
            unpack(new File(filePath), outPath, callback, overwrite, keepPath);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(ERROR_UNSUPPORTED, String.valueOf(e.getMessage()));
            }
        }
    }

    public static void extract7zFilter(String filePath, String outPath, IExtractCallback callback, boolean overwrite, boolean keepPath) {
        extract7z(filePath, outPath, callback, overwrite, keepPath);
    }

    /** The asset is copied to a temporary file first, as 7z needs random access. */
    public static void extractAsset(AssetManager assets, String assetName, String outPath, IExtractCallback callback) {
        File temp = null;
        try (InputStream in = assets.open(assetName)) {
            temp = File.createTempFile("asset", ".7z");
            Files.copy(in, temp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            unpack(temp, outPath, callback, true, true);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(ERROR_UNSUPPORTED, String.valueOf(e.getMessage()));
            }
        } finally {
            if (temp != null) {
                temp.delete();
            }
        }
    }

    private static void unpack(File archive, String outPath, IExtractCallback callback, boolean overwrite, boolean keepPath) throws Exception {
        File outDir = new File(outPath);
        String root = outDir.getCanonicalPath() + File.separator;
        try (SevenZFile sevenZ = new SevenZFile(archive)) {
            if (callback != null) {
                callback.onStart();
            }
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = sevenZ.getNextEntry()) != null) {
                File out = new File(outDir, keepPath ? entry.getName() : new File(entry.getName()).getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new java.io.IOException("entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = sevenZ.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
                if (callback != null) {
                    callback.onProgress(entry.getName(), entry.getSize());
                }
            }
        }
        if (callback != null) {
            callback.onSucceed();
        }
    }
}
