package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import com.bramerel.edit.free.wallpaper.video.WallpaperDeActivity;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.PrivacyDialog;

public class WallpaperPrivacyListener implements PrivacyDialog.Callback {

    public final WallpaperDeActivity activity;

    public WallpaperPrivacyListener(WallpaperDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        WallpaperDeActivity.onPrivacyAccepted(activity);
    }

    @Override
    public void onCancel() {

    }
}
