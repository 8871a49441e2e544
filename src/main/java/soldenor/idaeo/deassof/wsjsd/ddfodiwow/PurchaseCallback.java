package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import app.common.core.util.StringDecoder;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.ojoldffol.VipEquityPresenter;
import app.web.bridge.core.engine.JsBridgeEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

public final class PurchaseCallback implements VipEquityPresenter.PurchaseListener {
    public final TercelWebView view;
    public final JsBridgeEngine engine;

    public PurchaseCallback(TercelWebView view, JsBridgeEngine engine) {
        this.view = view;
        this.engine = engine;
    }

    public static final void postToJs(JsBridgeEngine engine, JSONObject obj) {
        engine.callHandler(StringDecoder.decode(""), obj, PurchaseCallback::onJsResult);
    }

    @Override
    public void onPurchaseResult(String str) {
        try {
            if (app.common.core.util.config.RetryConfig.getMaxRetryCount() == 2) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), str);
                json.put(StringDecoder.decode(""), app.common.core.util.config.RetryConfig.getMaxRetryCount());
                this.view.post(() -> postToJs(engine, json));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static final void onJsResult(String result) {
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
