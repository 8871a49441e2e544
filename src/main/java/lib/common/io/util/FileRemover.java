package lib.common.io.util;

import java.io.File;

public class FileRemover {

    /**
     * Deletes the file, or the folder with everything under it. Returns whether it is gone.
     */
    public static boolean remove(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        return file.delete();
    }
}
