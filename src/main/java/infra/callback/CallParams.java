package infra.callback;

import iiiisfod.lfwoliwl.ResponseListener;
import infra.error.ParamError;

/** The listeners a caller gives a push request. */
public class CallParams {
    private final ResponseListener<String> responseListener;
    private final ErrorListener errorListener;

    public CallParams(ResponseListener<String> responseListener, ErrorListener errorListener) {
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    public ResponseListener<String> getResponseListener() {
        return responseListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void deliverError(ParamError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
