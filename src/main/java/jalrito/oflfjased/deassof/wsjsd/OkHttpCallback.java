package jalrito.oflfjased.deassof.wsjsd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import account.core.login.AccountServices;

import common.text.StringCodec;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpCallback implements Callback {
    public String body = null;
    public final OkHttpRequestClient outer;

    public OkHttpCallback(OkHttpRequestClient outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread currentThread = Thread.currentThread();
        if (mainThread == currentThread) {
            if (outer.request.callback != null) {
                outer.request.callback.onError(-4113,
                        e.getMessage());
                outer.request.callback.onFinish();
            }
        } else {
            if (outer.handler == null) {
                outer.handler = new Handler(Looper.getMainLooper());
            }
            outer.handler.post(new OkHttpFailureRunnable(this, e));
        }

        if (AccountServices.getEventReporter() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringCodec.decode(""), outer.request.url);
            bundle.putString(StringCodec.decode(""), e.getMessage());
            AccountServices.getEventReporter().report(
                    67244149,
                    bundle);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        outer.retryCount.set(0);
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        ResponseBody responseBody = response.body();

        MediaType mediaType = responseBody.contentType();
        Charset charset = outer.charset;
        if (mediaType != null) {
            try {
                charset = mediaType.charset(outer.charset);
            } catch (Exception e) {
            }
        }
        try {
            body = new String(responseBody.bytes(), charset.name());
        } catch (Exception e) {
            onFailure(call, new IOException(e.getMessage(), e));
            return;
        }
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread currentThread = Thread.currentThread();
        if (mainThread == currentThread) {
            if (outer.request.callback != null) {
                try {
                    if (outer.request.parser == null) {
                        outer.request.callback.onSuccess(body);
                    } else {
                        Object object = outer.request.parser.parse(
                                false, body);
                        outer.request.callback.onSuccess(object);
                    }
                } catch (ApiException e) {
                    outer.request.callback.onError(e.getCode(), e.getMessage());
                }
                outer.request.callback.onFinish();
            }
        } else {
            if (outer.handler == null) {
                outer.handler = new Handler(Looper.getMainLooper());
            }
            outer.handler.post(new OkHttpSuccessRunnable(OkHttpCallback.this));
        }
        if (AccountServices.getEventReporter() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringCodec.decode(""), outer.request.url);
            bundle.putString(StringCodec.decode(""), StringCodec.decode(""));
            AccountServices.getEventReporter().report(
                    67244149,
                    bundle);
        }
    }
}
