package wallpaper.module.core.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import wallpaper.common.base.util.StringDecoder;
import wallpaper.module.core.app.ui.Layouts;
import wallpaper.module.core.app.ui.Styles;
import wallpaper.module.core.app.ui.ViewIds;
import app.feature.home.tabs.wallpaper.WallpaperHolder;
import app.feature.content.library.data.remote.model.ResourceItem;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import renriria.DelayedLottieView;

public class WallpaperDownloadDialog extends Dialog implements Handler.Callback {

    public DelayedLottieView progressView;
    public DownloadListener listener;
    public boolean animationStarted = false;
    public ResourceItem wallpaper;

    public interface DownloadListener {
        void onDownloadSucceeded();

        void onDownloadFailed();
    }

    public WallpaperDownloadDialog(@NonNull Context context) {
        super(context, Styles.WallpaperDownloadDialog);
        setCanceledOnTouchOutside(false);
    }

    public static Handler getHandler(WallpaperDownloadDialog dialog) {
        return dialog.handler;
    }

    @Override
    public void dismiss() {
        progressView.stopAnimation();
        handler.removeCallbacksAndMessages(null);
        listener = null;
        super.dismiss();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (!isShowing()) {
            return false;
        }
        switch (msg.what) {
            case 2:
                if (listener != null) {
                    listener.onDownloadSucceeded();
                }
                dismiss();
                break;
            case 3:
                if (listener != null) {
                    listener.onDownloadFailed();
                }
                dismiss();
                break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.dialog_wp_download);
        progressView = findViewById(ViewIds.downloading);
    }

    public boolean showDownload(ResourceItem wallpaper, DownloadListener listener) {
        if (wallpaper == null || TextUtils.isEmpty(wallpaper.getResUrl())
                || listener == null) {
            return false;
        }

        this.listener = listener;
        this.wallpaper = wallpaper;

        show();

        requestWallpaper(wallpaper);
        startProgressAnimation();

        return true;
    }

    public final void startProgressAnimation(){
        if (animationStarted){
            progressView.replayAnimation();
        } else {
            int res = WallpaperHolder.Provider.getInstance().getAnimationRes();
            progressView.setImageAssetsFolder(StringDecoder.decode("AARQOA=="));
            progressView.setAnimation(res);
            animationStarted = true;
        }
    }

    public void requestWallpaper(ResourceItem wallpaper) {
        new Thread(() -> new OkHttpClient().newCall(new Request.Builder().url(wallpaper.getResUrl()).build())
                .enqueue(new WallpaperDownloadCallback(this, wallpaper))).start();
    }

    public final Handler handler = new Handler(this);

}
