package jalrito.wslo.deassof.sajajailo;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's mounted storage volumes: the primary one and removable (secondary) ones, with their paths. */
public final class StorageVolumeInfo {
    private StorageVolumeInfo() {
    }

    public static List<VolumeEntry> getVolumes(Context context) {
        List<VolumeEntry> volumes = new ArrayList<>();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return volumes;
        }
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File directory = volume.getDirectory();
            if (directory != null) {
                volumes.add(new VolumeEntry(directory.getAbsolutePath(),
                        volume.isPrimary() ? VolumeEntry.VolumeType.PRIMARY : VolumeEntry.VolumeType.SECONDARY));
            }
        }
        return volumes;
    }

    public static final class VolumeEntry {
        public final String path;
        public final VolumeType type;

        public VolumeEntry(String path, VolumeType type) {
            this.path = path;
            this.type = type;
        }

        public enum VolumeType { PRIMARY, SECONDARY }
    }
}
