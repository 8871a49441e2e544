package app.wallpaper.base.ui.feature.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import shared.common.core.util.DisplayUtils;
import app.wallpaper.base.ui.feature.LayoutIds;
import app.wallpaper.base.ui.feature.StyleIds;
import app.wallpaper.base.ui.feature.ViewIds;
import jalrito.wslo.deassof.Api;

/**
 * 加载网页内容的壁纸弹窗，网页可通过 JS 接口关闭弹窗
 */
public class WallpaperWebDialog extends Dialog {

    public static final String baseUrl = app.common.base.util.StringDecoder.decode("");

    public String url;
    public WebView webView;
    public  PageListener listener;

    public FrameLayout container;

    public WallpaperWebDialog(@NonNull Context context) {
        super(context, StyleIds.WallpaperDialog);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPage() {
        container = findViewById(ViewIds.container);

        webView = container.findViewById(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), app.common.base.util.StringDecoder.decode( ""));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null){
                    listener.onReady();
                }else {
                    dismiss();
                }
            }
        });
        webView.loadUrl(baseUrl + url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.wallpaper_dialog);



        if (TextUtils.isEmpty(url)) {
            dismiss();
            return;
        }
        loadPage();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        final WindowManager.LayoutParams parameters = window.getAttributes();
        parameters.width = Api.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPx(Api.getContext(), 20f);
        window.setAttributes(parameters);
    }

    @Override
    public void show() {
        {
            app.common.base.util.track.Tracker.track(app.common.base.util.StringDecoder.decode(""));
        }
        super.show();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dismiss() {

        if (container != null) {
            container.removeAllViews();
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        app.common.base.util.track.Tracker.trackWith(app.common.base.util.StringDecoder.decode(""), null,app.common.base.util.StringDecoder.decode(""));
        super.dismiss();
    }

    public interface  PageListener{
        void onReady();
    }

    public  void  setListener(PageListener listener){
        this.listener = listener;
    }

    /**
     * JavaScript 桥接类
     * <p>
     * 用于处理来自网页的请求，并执行相应的操作
     */
    public static class JsBridge {
        public WallpaperWebDialog host;
        public Handler handler;

        public JsBridge(WallpaperWebDialog host) {
            this.host = host;
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * 关闭当前弹窗的方法，保证在主线程进行
         */
        @JavascriptInterface
        public void closeWindow() {
            {
                app.common.base.util.track.Tracker.track(app.common.base.util.StringDecoder.decode(""));
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (host != null && host.isShowing()) {
                        host.dismiss();
                    }
                    handler.removeCallbacksAndMessages(null);
                }
            });

        {
            app.common.base.util.track.Tracker.trackPair(app.common.base.util.StringDecoder.decode(""),
                    app.common.base.util.StringDecoder.decode(""));
        }
        }
    }
}
