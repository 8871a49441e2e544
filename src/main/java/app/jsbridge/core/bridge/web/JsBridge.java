package app.jsbridge.core.bridge.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import soldenor.lesfeijdf.wsjsd.PluginCallContext;
import soldenor.lesfeijdf.wsjsd.PluginCallback;
import soldenor.lesfeijdf.wsjsd.PluginResult;

/**
 * Bridge between a page and the app. The page calls {@code JS_BRIDGE_NATIVE.exec(plugin, action,
 * args, callbackId)}; the action goes to the handler, whose return value is the synchronous
 * answer, and a result sent through the {@link CallbackContext} reaches
 * {@code JS_BRIDGE.callbackFromNative}. The app sends its own events with {@link #sendToJs}.
 */
public class JsBridge {
    public static final String JS_INTERFACE_NAME = "JS_BRIDGE_NATIVE";

    /** Handles one action of the page. */
    public interface ActionHandler {
        Object handle(String action, JSONObject data, CallbackContext callbackContext);
    }

    /** Delivers results of one page call back to the page. */
    public final class CallbackContext extends PluginCallContext {
        CallbackContext(String callbackId) {
            setCallbackId(callbackId);
        }

        @Override
        public void sendResult(PluginResult result) {
            StringBuilder js = new StringBuilder();
            new PluginCallback(result, callbackId).appendJs(js);
            evaluate(js.toString(), null);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<?>> plugins = new HashMap<>();
    private WebView webView;
    private Activity activity;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;
    private ActionHandler handler;
    private boolean started;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    public void registerPlugin(String name, Class<?> pluginClass) {
        plugins.put(name, pluginClass);
    }

    public void setHandler(ActionHandler handler) {
        this.handler = handler;
    }

    /** Attaches the bridge to the page: the page clients and the script interface. */
    public void start() {
        if (webView == null || started) {
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        started = true;
    }

    /** Called by the page. Returns the handler's synchronous answer. */
    @JavascriptInterface
    public String exec(String plugin, String action, String args, String callbackId) {
        ActionHandler current = handler;
        if (current == null) {
            return null;
        }
        JSONObject data;
        try {
            data = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            data = new JSONObject();
        }
        Object result = current.handle(action, data, new CallbackContext(callbackId));
        return result == null ? null : String.valueOf(result);
    }

    /** Called by the page: whether a plugin of that name was registered. */
    @JavascriptInterface
    public boolean hasPlugin(String name) {
        return plugins.containsKey(name);
    }

    /** Sends an event with its data to the page; the callback gets the page's answer. */
    public void sendToJs(String action, JSONObject data, ValueCallback<String> callback) {
        String js = "JS_BRIDGE.onNativeEvent(" + JSONObject.quote(action) + ","
                + (data == null ? "{}" : data.toString()) + ");";
        evaluate(js, callback);
    }

    private void evaluate(String js, ValueCallback<String> callback) {
        Runnable run = () -> {
            WebView view = webView;
            if (view != null) {
                view.evaluateJavascript(js, callback);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** Detaches the bridge from the page. */
    public void release() {
        if (webView != null && started) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        started = false;
        handler = null;
        webView = null;
        activity = null;
        plugins.clear();
    }
}
