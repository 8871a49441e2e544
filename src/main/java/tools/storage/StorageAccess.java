package tools.storage;

import android.content.Context;

import java.io.File;

import sdk.update.model.UpdateInfo;

/** Whether the app can read an update's file kept on the device. */
public final class StorageAccess {
    private StorageAccess() {
    }

    public static boolean canRead(Context context, UpdateInfo info) {
        return new File(info.localUri).canRead();
    }
}
