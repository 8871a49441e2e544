package app.home.main.tools.picker;

import androidx.fragment.app.Fragment;

import app.gallery.selector.core.listener.PermissionCheck;
import app.gallery.selector.core.listener.PermissionListener;

public final class SavedPermissionCheck implements PermissionCheck {
    private final String key;

    public SavedPermissionCheck(String key) {
        this.key = key;
    }

    @Override
    public boolean check(Fragment f, String[] p) {
        return MediaPickerLauncher.checkPermissions(MediaPickerLauncher.INSTANCE, p, f);
    }

    @Override
    public void request(Fragment f, String[] p, PermissionListener l) {
        MediaPickerLauncher.requestPermissions(MediaPickerLauncher.INSTANCE, key, f, p, l);
    }
}
