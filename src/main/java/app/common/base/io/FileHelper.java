package app.common.base.io;

import java.io.File;

public final class FileHelper {
    private FileHelper() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteEntry(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteEntry(child);
            }
        }
        return file.delete();
    }
}
