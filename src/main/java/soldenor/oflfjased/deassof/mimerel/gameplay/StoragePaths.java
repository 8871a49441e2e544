package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * Storage roots found at start: the removable (SD card) volume's path, null when there is none.
 */
public class StoragePaths {

    public static String sdCardPath;

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            sdCardPath = null;
            return;
        }
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                if (volume.isRemovable() && volume.getDirectory() != null) {
                    sdCardPath = volume.getDirectory().getAbsolutePath();
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        sdCardPath = null;
    }

    /**
     * Free bytes on the volume holding path; -1 when the path doesn't exist, -2 when it can't be read.
     */
    public static long getAvailableSize(String path) {
        if (path == null || !new File(path).exists()) {
            return -1;
        }
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return -2;
        }
    }
}
