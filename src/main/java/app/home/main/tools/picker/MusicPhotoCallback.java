package app.home.main.tools.picker;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.music.MusicPhotoEditActivity;

import app.gallery.selector.core.entity.MediaItem;
import app.gallery.selector.core.listener.DataLoader;
import app.common.base.media.file.AdManager;

import java.util.ArrayList;

public final class MusicPhotoCallback implements DataLoader<MediaItem> {
    private final Activity activity;

    public MusicPhotoCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<MediaItem> ads) {
        MediaItem ad = ads == null ? null : CollectionsKt.getOrNull(ads, 0);
        if (ad == null) {
            return;
        }
        String url = ad.getPath();
        String filePath = TextUtils.isEmpty(url) ? AdManager.getPathFromUri(activity, Uri.parse(ad.getUri())) : url;
        MusicPhotoEditActivity.companion.launch(activity, filePath);
    }

    @Override
    public void onCancel() {
    }
}
