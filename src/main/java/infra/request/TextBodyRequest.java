package infra.request;

import android.content.Context;

import iiiisfod.lfwoliwl.ResponseListener;
import infra.callback.ErrorListener;
import jalrito.wslo.deassof.sajajailo.Checksums;
import jalrito.wslo.deassof.sajajailo.CryptoUtil;

/** A text posted to one of the push server's services, sealed when asked; its answer goes to the listeners. */
public class TextBodyRequest {
    public final String service;
    public final String body;
    public final ResponseListener<String> responseListener;
    public final ErrorListener errorListener;

    public TextBodyRequest(Context context, String service, String body, ResponseListener<String> responseListener,
                           ErrorListener errorListener) {
        this(context, service, body, responseListener, errorListener, false);
    }

    public TextBodyRequest(Context context, String service, String body, ResponseListener<String> responseListener,
                           ErrorListener errorListener, boolean encrypted) {
        this.service = service == null ? "" : service;
        this.body = encrypted ? CryptoUtil.encode(CryptoUtil.desEncrypt(body, Checksums.emptyValue())) : body;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }
}
