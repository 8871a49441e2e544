/*
 * Shows a URL in a WebView and routes the links that the page opens. The URL comes from the URL
 * extra set by startWebViewActivity or, when that extra is absent, from the URL query parameter of
 * the intent's data Uri; if both are empty the activity finishes. Links matching
 * ACCEPTED_URI_SCHEME load in place. Other links are parsed as intent URIs and handed to an app
 * that resolves them, or else to a market Uri built from the intent's package. When fromAppList is
 * set, a download button forwards clicks to the listener fetched from DownloadHelper, and
 * onDestroy tears the WebView down.
 */
package org.lorvaria.ssplib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import common.text.codec.decode.StringDecoder;

import text.StringBuilderUtil;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

/**
 * WebView工具类
 */
public class WebViewUtilActivity extends Activity implements View.OnClickListener {

    public static final String TAG = StringDecoder.decrypt("");
    public static final boolean DEBUG = false;

    /**
     * These extra keys are shared by startWebViewActivity and initView. The URL key also serves as
     * the query parameter name on a data Uri.
     */
    public static final String URL = StringDecoder.decrypt("");
    public static final String FROM_APP_LIST = StringDecoder.decrypt("");
    public static final String LISTENER = StringDecoder.decrypt("");
    public String url = "";

    /**
     * Callers pass the page to show and whether the download button should appear; initView reads
     * both back.
     */
    public static void startWebViewActivity(Context context, String url, boolean fromAppList) {
        Intent intent = new Intent(context, WebViewUtilActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(FROM_APP_LIST, fromAppList);
        context.startActivity(intent);
    }

    public WebView mWebView;
    public ImageView ivBack;

    /**
     * Looked up once in initView by the LISTENER key. When it is null, taps on the download button
     * do nothing.
     */
    public IDownLoadPopListener iDownLoadPopListener;
    public boolean fromAppList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // initView must run after setContentView because it finds its views in that layout.
        initView();
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.iv_back);
        TextView btnTxt = findViewById(R.id.download_pop_button);
        ivBack.setOnClickListener(this);
        // The download button may be absent from the layout, so it is null-checked before use.
        if (btnTxt != null) {
            btnTxt.setOnClickListener(this);
        }

        iDownLoadPopListener = DownloadHelper.getListener(LISTENER);
        // initWebview runs before loadUrl so that the settings and the WebViewClient apply to the
        // first page.
        initWebview();

        final Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(URL);
            fromAppList = intent.getBooleanExtra(FROM_APP_LIST, false);
            // The button is made visible only for fromAppList launches; otherwise it keeps its
            // state from the layout.
            if (fromAppList && btnTxt != null) {
                btnTxt.setVisibility(View.VISIBLE);
            }
            // Deep-link fallback: with no URL extra, the same key name is read as a query
            // parameter of the intent's data Uri.
            if (url == null) {
                final Uri uri = intent.getData();
                if (uri != null) {
                    url = uri.getQueryParameter(URL);
                }
            }
            // A null or empty URL ends the activity instead of leaving a blank page.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            } else {
                finish();
            }
        }
    }

    private void initWebview() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setGeolocationEnabled(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.supportMultipleWindows();

        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowContentAccess(true);
        // A text zoom of 100 keeps page text at its own size whatever the system font scale.
        mWebSettings.setTextZoom(100);

        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启DatabaseStorage API功能
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);

        // The gesture requirement stops page media from starting on its own on the levels where it
        // is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From LOLLIPOP, HTTP subresources on HTTPS pages are blocked.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the app has handled the URL and the WebView does not load
                // it; false lets the WebView load it.
                if (shouldOverrideUrlLoadingByAppInternal(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            private boolean shouldOverrideUrlLoadingByAppInternal(final WebView view, String url) {
                // Accepted schemes load in the WebView. The URL is lower-cased before matching, so
                // the pattern only has to cover lower-case text.
                if (isAcceptedScheme(url)) {
                    return false;
                }
                Intent intent;
                try {
                    // URI_INTENT_SCHEME turns intent: URIs into full intents. A URL that fails to
                    // parse is logged and reported as handled, so the WebView neither loads it nor
                    // navigates.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException ex) {
                    Log.e(StringDecoder.decrypt(""), StringBuilderUtil.newBuilder(StringDecoder.decrypt("")).append(ex.getLocalizedMessage()).toString());
                    return true;
                }

                // The BROWSABLE category and the cleared component and selector stop the parsed
                // URI from naming a target directly. The component is then set only to what the
                // package manager resolves.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                intent.setComponent(intent.resolveActivity(getPackageManager()));
                // When no activity can take the intent, the market fallback decides the result.
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    return tryHandleByMarket(intent);
                }

                // start activity
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(StringDecoder.decrypt(""), StringBuilderUtil.newBuilder(StringDecoder.decrypt("")).append(e.getLocalizedMessage()).toString());
                    // On ActivityNotFoundException false is returned, so the WebView tries to load
                    // the URL itself.
                    return false;
                }
                return true;

            }

            private boolean isAcceptedScheme(String url) {
                final String safeUrl = url.toLowerCase();
                return ACCEPTED_URI_SCHEME.matcher(safeUrl).matches();
            }

            // This pattern is initialised when the anonymous client is constructed, before any
            // callback reads it.
            private final Pattern ACCEPTED_URI_SCHEME = Pattern.compile(StringDecoder.decrypt(""));

            private boolean tryHandleByMarket(Intent intent) {
                // Only intents that name a package can be redirected. The package name is appended
                // to a fixed prefix to form the Uri, which is opened with a fixed action.
                String pkg = intent.getPackage();
                if (pkg != null) {
                    Uri uri = Uri.parse(StringDecoder.decrypt("") + pkg);
                    Intent intentViewed = new Intent(StringDecoder.decrypt(""), uri);
                    try {
                        startActivity(intentViewed);
                    } catch (ActivityNotFoundException marketExc) {
                        String marketErr = StringBuilderUtil.newBuilder(StringDecoder.decrypt("")).append(marketExc.getLocalizedMessage()).toString();
                        Log.e(StringDecoder.decrypt(""), marketErr);
                        return false;
                    }
                    return true;
                }
                // With no package there is nothing to redirect to, so the WebView gets the URL
                // back.
                return false;
            }

        });
        // A plain WebChromeClient lets the page use default browser-chrome callbacks such as
        // JavaScript dialogs.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onBackPressed() {
        //如果返回键按下
        if (mWebView.canGoBack()) {
            // Back first steps through the page history and leaves the activity only when no
            // history remains.
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // Unlike system back, the back icon finishes the activity at once, whatever the page
            // history.
            finish();
        } else if (viewId == R.id.download_pop_button) {
            if (iDownLoadPopListener != null) {
                iDownLoadPopListener.onAdClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            // The WebView is detached from its parent before teardown so the view hierarchy no
            // longer holds it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            // destroy comes last because no WebView method may be called after it.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
