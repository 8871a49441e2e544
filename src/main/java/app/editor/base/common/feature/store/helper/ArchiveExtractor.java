package app.editor.base.common.feature.store.helper;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.hzy.lib7z.Z7Extractor;

import java.io.File;

public final class ArchiveExtractor {
    public static final ArchiveExtractor INSTANCE = new ArchiveExtractor();

    /**
     * Returns the directory next to the archive that is named after the archive
     * without its extension. The directory is created (missing parents included)
     * if it does not exist yet.
     */
    public final File getExtractDir(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File file = new File(filePath);
        File file2 = new File(file.getParent(), getBaseName(file));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        return file2;
    }

    /**
     * Extracts the given 7z archive into its extraction directory.
     */
    public final void extract(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        File extractDir = getExtractDir(filePath);
        // Errors from 7z are ignored by the callback, so this returns normally even when
        // extraction fails; check the files afterwards, e.g. with isFaceResourceReady.
        Z7Extractor.extract7z(filePath, extractDir.getAbsolutePath(), new ArchiveExtractor$ExtractCallback(), false, true);
    }

    /**
     * Checks that the face resource files exist under the given directory.
     */
    public final boolean isFaceResourceReady(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The path is treated as the extraction directory, not the archive.
        File file = new File(filePath);
        File file2 = new File(file, "faceres/face_show.webp");
        File file3 = new File(file, "faceres/face_bg.webp");
        File file4 = new File(file, "faceres/face_info.json");
        // All three files are required; if any one is missing, this returns false.
        return file2.exists() && file3.exists() && file4.exists();
    }

    // File name cut off at the extension dot.
    public final String getBaseName(File file) {
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return name.substring(0, StringsKt.lastIndexOf(name, ".", StringsKt.getLastIndex(name), false));
    }
}
