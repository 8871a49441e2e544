package app.home.feature.impl.misc;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.main.base.common.DialogHelper;
import app.core.main.util.TextHelper;
import app.gallery.core.media.model.ResultListener;
import gallery.picker.lib.album.select.SelectionState;
import app.base.common.util.support.DeviceInfo;

import java.util.List;

import renriria.CutoutEditActivity;

public final class UrlResultListener implements ResultListener, Parcelable {
    public static final Creator<UrlResultListener> CREATOR;
    public final String url;
    public final boolean newWindow;

    @Override
    public int describeContents() {
        return 0;
    }

    public UrlResultListener(String url, boolean newWindow) {
        this.url = url;
        this.newWindow = newWindow;
    }

    @Override
    public void onResult(Context context, List<String> paths, int result, boolean isAlbum) {
        String path = CollectionsKt.getOrNull(paths, 0);
        if (path == null) {
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.url = url;
        deviceInfo.rooted = this.newWindow;
        deviceInfo.osVersion = TextHelper.getText("");
        if (!isAlbum) {

            if (SelectionState.instance.isCropEnabled()) {
                return;
            }

            SelectionState.instance.setCropEnabled(true);

            DialogHelper.openWithParams(context, deviceInfo, path);
            return;
        }
        CutoutEditActivity.startProjectEdit(context, deviceInfo, path, true);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeInt(newWindow ? 1 : 0);
    }

    static {
        Creator<UrlResultListener> creator;
        creator = new Creator<UrlResultListener>() {
            @Override
            public UrlResultListener createFromParcel(Parcel parcel) {
                return new UrlResultListener(parcel.readString(), parcel.readInt() != 0);
            }

            @Override
            public UrlResultListener[] newArray(int size) {
                return new UrlResultListener[size];
            }
        };
        CREATOR = creator;
    }
}
