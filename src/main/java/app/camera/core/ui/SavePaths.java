package app.camera.core.ui;

import com.bramerel.edit.free.CameraApp;

import soldenor.oflfjased.deassof.mimerel.gameplay.StorageUtils;

/** Folder where the camera result keeps its copy without watermark. */
public final class SavePaths {
    private SavePaths() {
    }

    public static String getSaveDir() {
        return StorageUtils.getImageCacheDir(CameraApp.getGlobalContext());
    }
}
