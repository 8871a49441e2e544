package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.PrivacyDialog;

public class WallpaperPrivacyListener implements PrivacyDialog.Listener {

    public final WallpaperDeActivity activity;

    public WallpaperPrivacyListener(WallpaperDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        WallpaperDeActivity.onPrivacyAccepted(activity);
    }

    @Override
    public void onCancel() {

    }
}
