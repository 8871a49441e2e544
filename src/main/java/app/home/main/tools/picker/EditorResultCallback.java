package app.home.main.tools.picker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bramerel.edit.free.edit.SnapEditActivity;

import app.gallery.selector.core.entity.MediaItem;
import app.gallery.selector.core.listener.DataLoader;
import app.common.base.media.file.AdManager;
import app.common.base.util.Strings;

import java.util.ArrayList;

public final class EditorResultCallback implements DataLoader<MediaItem> {
    private final Activity activity;
    private final String key;
    private final int requestCode;

    public EditorResultCallback(Activity activity, String key, int requestCode) {
        this.activity = activity;
        this.key = key;
        this.requestCode = requestCode;
    }

    @Override
    public void onLoaded(ArrayList<MediaItem> ads) {
        MediaItem ad = ads == null ? null : CollectionsKt.getOrNull(ads, 0);
        if (ad == null) {
            return;
        }
        String url = ad.getPath();
        Intrinsics.checkNotNullExpressionValue(url, Strings.get(""));
        String filePath = TextUtils.isEmpty(url) ? AdManager.getPathFromUri(activity, Uri.parse(ad.getUri())) : url;
        SnapEditActivity.launch(activity, filePath, key, requestCode);
    }

    @Override
    public void onCancel() {
    }
}
