package app.home.main.tools.picker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;

import app.gallery.selector.core.style.BottomBarStyle;
import app.gallery.selector.core.style.ButtonStyle;
import app.gallery.selector.core.style.ColorScheme;
import app.gallery.selector.core.style.ToolbarStyle;
import app.gallery.selector.core.style.UiConfig;
import app.gallery.selector.core.listener.MediaCallback;
import app.gallery.selector.core.listener.PermissionListener;
import app.gallery.selector.core.request.AdRequest;
import app.gallery.selector.core.request.AdViewWrapper;
import app.common.base.util.Strings;
import app.main.core.feature.as.PermissionUtils;
import app.support.widget.core.TextureSet;

public final class MediaPickerLauncher {
    public static final String prefsName;
    public static final String keyPrefix;

    public static final MediaPickerLauncher INSTANCE;
    /** The callers' name of the one launcher (Kotlin companion style). */
    public static final MediaPickerLauncher Companion;

    static {
        Strings.get("");
        prefsName = Strings.get("");
        keyPrefix = Strings.get("");
        INSTANCE = new MediaPickerLauncher();
        Companion = INSTANCE;
    }

    public void launchPhotoEditor(Activity activity, String baseUrl) {
        Intrinsics.checkNotNullParameter(activity, Strings.get(""));
        Intrinsics.checkNotNullParameter(baseUrl, Strings.get(""));
        UiConfig config = buildUiConfig(activity);
        AdRequest request = AdViewWrapper.from(activity).newRequest(1);
        request.setStyle(DefaultStyles.defaults());
        request.setLayout(4);
        request.setCancelable(true);
        request.setUiConfig(config);
        request.setMode(1);
        request.setShowBanner(true);
        request.setPermissionCheck(new PhotoEditPermissionCheck(baseUrl));
        request.setResultCallback(MediaPickerLauncher::onPhotoResult);
        Intrinsics.checkNotNullExpressionValue(request, Strings.get(""));
        request.load(new MusicPhotoCallback(activity));
    }

    public UiConfig buildUiConfig(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, Strings.get(""));
        UiConfig config = new UiConfig();
        ToolbarStyle toolbarStyle = new ToolbarStyle();
        toolbarStyle.setBackIcon(R.anim.bi);
        toolbarStyle.setCloseIcon(R.anim.b9);
        config.setToolbarStyle(toolbarStyle);
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.setTextColor(ContextCompat.getColor(ctx, R.color.pn));
        buttonStyle.setVisible(true);
        buttonStyle.setIcon(R.drawable.abf);
        buttonStyle.setIconPressed(R.drawable.ari);
        buttonStyle.setTint(ContextCompat.getColor(ctx, R.color.p3));
        buttonStyle.setBackground(ContextCompat.getColor(ctx, R.color.oq));
        buttonStyle.setEnabled(true);

        ColorScheme colorScheme = new ColorScheme();
        String primary = Strings.get("");
        // The colour is a hidden string, blank here: the scheme keeps its own primary then.
        if (!primary.isEmpty()) colorScheme.setPrimary(Color.parseColor(primary));
        colorScheme.setAccent(ContextCompat.getColor(ctx, R.color.oq));
        colorScheme.setDivider(ContextCompat.getColor(ctx, R.color.ow));
        colorScheme.setAccent(ContextCompat.getColor(ctx, R.color.pb));
        colorScheme.setShadow(false);
        colorScheme.setStroke(ContextCompat.getColor(ctx, R.color.oq));
        colorScheme.setRipple(ContextCompat.getColor(ctx, R.color.oq));

        BottomBarStyle bottomBarStyle = new BottomBarStyle();
        bottomBarStyle.setBackground(ContextCompat.getColor(ctx, R.color.pn));
        bottomBarStyle.setVisible(true);
        bottomBarStyle.setIconTint(ContextCompat.getColor(ctx, R.color.ow));
        bottomBarStyle.setSelectedColor(ContextCompat.getColor(ctx, R.color.pb));
        bottomBarStyle.setUnselectedColor(ContextCompat.getColor(ctx, R.color.pn));

        config.setButtonStyle(buttonStyle);
        config.setColorScheme(colorScheme);
        config.setBottomBarStyle(bottomBarStyle);
        return config;
    }

    public static void onPhotoResult(Fragment source, String[] permissions, int type, MediaCallback cb) {
    }

    public boolean checkPermissions(String[] perms, Fragment fragment) {
        boolean grantResults = false;
        if (perms == null || perms.length == 0) {
            return grantResults;
        }

        if (Intrinsics.areEqual(perms[0], new PermissionUtils().mediaPhotoPermission())) {
            grantResults = new PermissionUtils().requestGallery(fragment != null ? fragment.getActivity() : null);
        } else if (Intrinsics.areEqual(perms[0], Strings.get(""))) {
            new PermissionUtils().requestMediaPermission(fragment != null ? fragment.getActivity() : null);
        }
        return grantResults;
    }

    public static boolean checkPermissions(MediaPickerLauncher that, String[] perms, Fragment fragment) {
        return that.checkPermissions(perms, fragment);
    }

    public static void requestPermissions(MediaPickerLauncher that, String key, Fragment fragment,
                                          String[] perms, PermissionListener listener) {
        that.requestPermissions(key, fragment, perms, listener);
    }

    public void requestPermissions(String baseUrl, Fragment fragment, String[] perms,
                                   PermissionListener listener) {
        boolean wasExist = false;
        if (perms != null && perms.length != 0) {
            if (!wasRecentlyRequested(perms[0])) {
                recordRequest(perms[0]);
                if (Intrinsics.areEqual(perms[0], Strings.get("")) ||
                        Intrinsics.areEqual(perms[0], Strings.get(""))) {
                    wasExist = new PermissionUtils().requestStorageFile(fragment != null ? fragment.getActivity() : null, baseUrl, true);
                } else if (Intrinsics.areEqual(perms[0], Strings.get(""))) {
                    wasExist = new PermissionUtils().requestFileAccess(fragment != null ? fragment.getActivity() : null, baseUrl);
                }
            } else if (!PermissionUtils.hasPermission(Api.getContext(), perms[0])) {
                TextureSet.canLoad(Strings.get("") + resolvePermission(perms[0]) + Strings.get(""));
            }
        }
        if (listener != null) {
            listener.onResult(perms, !wasExist);
        }
    }

    public void recordRequest(String permission) {
        long now = System.currentTimeMillis();
        CommonSharedPrefs.writeLong(prefsName, Api.getContext(), Intrinsics.stringPlus(keyPrefix, permission), now);
    }

    public static void onMediaDenied(Fragment fragment, String[] permissions, int type, MediaCallback cb) {
    }

    public static void onMusicResult(Fragment fragment, String[] permissions, int type, MediaCallback cb) {
    }

    public boolean wasRecentlyRequested(String permission) {
        long last = CommonSharedPrefs.readLong(prefsName, Api.getContext(), Intrinsics.stringPlus(keyPrefix, permission),
                0L);
        long now = System.currentTimeMillis();
        // a permission is requested again only after one day
        long cool = 24L * 60L * 60L * 1000L;
        return now - last <= cool;
    }

    public String resolvePermission(String perms) {
        switch (perms.hashCode()) {
            case -406040016:
                if (perms.equals(Strings.get(""))) {
                    return Strings.get("");
                }
                break;
            case 463403621:
                if (perms.equals(Strings.get(""))) {
                    return Strings.get("");
                }
                break;
            case 1365911975:
                if (perms.equals(Strings.get(""))) {
                    return Strings.get("");
                }
                break;
        }
        return "";
    }

    public void launchMusicEditor(Activity activity, String baseUrl, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, Strings.get(""));
        Intrinsics.checkNotNullParameter(baseUrl, Strings.get(""));
        UiConfig config = buildUiConfig(activity);
        AdRequest request = AdViewWrapper.from(activity).newRequest(1);
        request.setStyle(DefaultStyles.defaults());
        request.setLayout(2);
        request.setCancelable(true);
        request.setUiConfig(config);
        request.setMode(1);
        request.setShowBanner(true);
        request.setPermissionCheck(new SavedPermissionCheck(baseUrl));
        request.setResultCallback(MediaPickerLauncher::onMusicResult);
        Intrinsics.checkNotNullExpressionValue(request, Strings.get(""));
        request.load(new MusicSnapCallback(activity, baseUrl, requestCode));
    }

    public void launchEditorForResult(Activity activity, String baseUrl, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, Strings.get(""));
        Intrinsics.checkNotNullParameter(baseUrl, Strings.get(""));

        UiConfig config = buildUiConfig(activity);
        AdRequest request = AdViewWrapper.from(activity).newRequest(1);
        request.setStyle(DefaultStyles.defaults());
        request.setLayout(1);
        request.setCancelable(true);
        request.setUiConfig(config);
        request.setMode(1);
        request.setShowBanner(false);
        request.setPermissionCheck(new EditorPermissionCheck(baseUrl));
        request.setResultCallback(MediaPickerLauncher::onMediaDenied);
        Intrinsics.checkNotNullExpressionValue(request, Strings.get(""));
        request.load(new EditorResultCallback(activity, baseUrl, requestCode));
    }
}
