// Stands in for the renamed media-selector library's picker request (PictureSelector's gallery model:
// engine, style, selection mode, permission interceptor, denied listener, forResult). No registry serves
// that library, so load() opens the app's own picker, renriria.MediaSelectActivity, for one picture and
// answers the DataLoader with it. The library's permission steps are kept: the app's PermissionCheck is
// asked first (and asked to request the permission when it is missing); a refusal goes to the denied
// handler, whose callback either opens the picker anyway or cancels.
package app.gallery.selector.core.request;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.ResultListener;
import app.gallery.selector.core.entity.MediaItem;
import app.gallery.selector.core.listener.DataLoader;
import app.gallery.selector.core.listener.DeniedHandler;
import app.gallery.selector.core.listener.PermissionCheck;
import app.gallery.selector.core.style.ImageEngine;
import app.gallery.selector.core.style.UiConfig;
import app.picker.core.engine.impl.DefaultEngine;
import app.picker.core.engine.impl.DefaultLoader;
import renriria.MediaSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    /** Request code the library hands to the denied handler. */
    public static final int PERMISSION_REQUEST = 10000;
    static final String HOST_TAG = "selector_host";

    private final Activity activity;
    private final int mimeType;
    private ImageEngine style;
    private int layout;
    private boolean cancelable;
    private UiConfig uiConfig;
    private int mode;
    private boolean showBanner;
    private PermissionCheck permissionCheck;
    private DeniedHandler resultCallback;

    AdRequest(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public AdRequest setStyle(ImageEngine engine) { this.style = engine; return this; }
    public ImageEngine getStyle() { return style; }
    /** Grid columns of the picker. */
    public AdRequest setLayout(int columns) { this.layout = columns; return this; }
    public int getLayout() { return layout; }
    public AdRequest setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public boolean isCancelable() { return cancelable; }
    public AdRequest setUiConfig(UiConfig config) { this.uiConfig = config; return this; }
    public UiConfig getUiConfig() { return uiConfig; }
    /** 1 = single pick. */
    public AdRequest setMode(int mode) { this.mode = mode; return this; }
    public int getMode() { return mode; }
    public AdRequest setShowBanner(boolean show) { this.showBanner = show; return this; }
    public boolean isShowBanner() { return showBanner; }
    public AdRequest setPermissionCheck(PermissionCheck check) { this.permissionCheck = check; return this; }
    public AdRequest setResultCallback(DeniedHandler handler) { this.resultCallback = handler; return this; }
    public int getMimeType() { return mimeType; }

    /** The read permission the picture picker needs on this Android version. */
    public static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public void load(final DataLoader<MediaItem> loader) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String[] permissions = new String[]{readPermission()};
        final Fragment host = hostFragment();
        if (permissionCheck == null || permissionCheck.check(host, permissions)) {
            open(loader);
            return;
        }
        permissionCheck.request(host, permissions, (asked, granted) -> {
            if (granted) {
                open(loader);
            } else if (resultCallback != null) {
                resultCallback.onDenied(host, asked, PERMISSION_REQUEST, proceed -> {
                    if (proceed) {
                        open(loader);
                    } else if (loader != null) {
                        loader.onCancel();
                    }
                });
            } else if (loader != null) {
                loader.onCancel();
            }
        });
    }

    /** The library runs its steps in a fragment of the calling screen; a headless one stands in for it. */
    private Fragment hostFragment() {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(HOST_TAG);
        if (found != null) {
            return found;
        }
        if (fm.isStateSaved()) {
            return null;
        }
        Fragment host = new Fragment();
        fm.beginTransaction().add(host, HOST_TAG).commitNow();
        return host;
    }

    private void open(DataLoader<MediaItem> loader) {
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setRows(1);
        builder.setFromSource("selector");
        builder.setFormat(new PickBridge(loader));
        builder.setEngine(new DefaultEngine());
        builder.setLoader(new DefaultLoader());
        MediaSelectActivity.launcher.start(activity, builder.build());
    }

    /**
     * The picker's result listener: the picked paths go to the DataLoader as media items. It travels in
     * the picker's saved state as a Parcelable; the live loader does not, so after the process is rebuilt
     * a pick is dropped.
     */
    static final class PickBridge implements ResultListener {
        public static final Creator<PickBridge> CREATOR = new Creator<PickBridge>() {
            @Override
            public PickBridge createFromParcel(Parcel in) {
                return new PickBridge(null);
            }

            @Override
            public PickBridge[] newArray(int size) {
                return new PickBridge[size];
            }
        };

        private final DataLoader<MediaItem> loader;

        PickBridge(DataLoader<MediaItem> loader) {
            this.loader = loader;
        }

        @Override
        public void onResult(Context context, List<String> paths, int result, boolean isAlbum) {
            if (loader == null) {
                return;
            }
            ArrayList<MediaItem> items = new ArrayList<>();
            if (paths != null) {
                for (String path : paths) {
                    if (path == null) {
                        continue;
                    }
                    boolean isUri = path.startsWith("content:") || path.startsWith("file:");
                    items.add(new MediaItem(isUri ? "" : path, isUri ? path : Uri.fromFile(new File(path)).toString()));
                }
            }
            if (items.isEmpty()) {
                loader.onCancel();
            } else {
                loader.onLoaded(items);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
        }
    }
}
