package app.jsbridge.core.bridge.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hybrid.plugin.bridge.engine.Engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sdk.bridge.plugin.call.PluginCommand;
import soldenor.lesfeijdf.wsjsd.ForegroundInfo;
import soldenor.lesfeijdf.wsjsd.PluginBridge;
import soldenor.lesfeijdf.wsjsd.PluginCallback;
import soldenor.lesfeijdf.wsjsd.PluginEntry;
import soldenor.lesfeijdf.wsjsd.PluginManager;
import soldenor.lesfeijdf.wsjsd.PluginMessage;
import soldenor.lesfeijdf.wsjsd.QueueListener;

/**
 * Bridge between a page and the app. The page calls {@code JS_BRIDGE_NATIVE.exec(plugin, action,
 * args, callbackId)}; the call goes through the plugin engine ({@link PluginBridge} over a
 * {@link PluginManager} of the registered plugins), and the results that the plugins send come back
 * through the manager's queue to {@code JS_BRIDGE.callbackFromNative}. It is the plugins' engine:
 * handled once started, and the page's {@link #setHandler handler} is there for the plugins that
 * hand actions on. The app sends its own events with {@link #sendToJs}.
 */
public class JsBridge extends PluginCommand implements Engine {
    public static final String JS_INTERFACE_NAME = "JS_BRIDGE_NATIVE";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PluginEntry> entries = new ArrayList<>();
    private PluginBridge pluginBridge;
    private WebView webView;
    private Activity activity;
    private WebViewClient webViewClient;
    private WebChromeClient chromeClient;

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
        entries.add(new PluginEntry(name, pluginClass.getName()));
    }

    /** Attaches the bridge to the page: the page clients, the plugin engine and the script interface. */
    public void start() {
        if (webView == null || isHandled()) {
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        ForegroundInfo queue = new ForegroundInfo(this);
        queue.addListener(new QueueListener() {
            @Override
            public void onMessages(ForegroundInfo q, LinkedList<PluginMessage> messages) {
                sendQueued(messages);
            }

            @Override
            public void onCallbacks(ForegroundInfo q, LinkedList<PluginCallback> callbacks) {
                sendQueued(callbacks);
            }
        });
        PluginManager manager = new PluginManager();
        manager.setMessageQueue(queue);
        manager.init(activity != null ? activity : webView.getContext(), entries);
        pluginBridge = new PluginBridge(manager);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        markHandled();
    }

    /** Called by the page. Returns the plugin's synchronous answer (null for an unknown plugin). */
    @JavascriptInterface
    public String exec(String plugin, String action, String args, String callbackId) throws JSONException {
        PluginBridge bridge = pluginBridge;
        return bridge == null ? null : bridge.exec(plugin, action, args, callbackId);
    }

    /** Sends a batch of the engine's queue (results or messages) to the page as one script. */
    private void sendQueued(List<?> items) {
        StringBuilder js = new StringBuilder();
        for (Object item : items) {
            if (item instanceof PluginCallback) {
                ((PluginCallback) item).appendJs(js);
            } else {
                ((PluginMessage) item).appendJs(js);
            }
        }
        evaluate(js.toString(), null);
    }

    /** Sends an event with its data to the page as the engine's message; the callback gets the page's answer. */
    public void sendToJs(String action, JSONObject data, ValueCallback<String> callback) {
        StringBuilder js = new StringBuilder();
        new PluginMessage(action, data == null ? "{}" : data.toString()).appendJs(js);
        evaluate(js.toString(), callback);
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
        if (webView != null && isHandled()) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        if (pluginBridge != null) {
            pluginBridge.getManager().destroy();
        }
        handled = false;
        handler = null;
        pluginBridge = null;
        webView = null;
        activity = null;
        entries.clear();
    }
}
