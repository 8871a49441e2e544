/*
 * Adapts okhttp's Callback to RequestListener, turning every outcome into either onResult with the
 * body text or onError with a ServerException. Transport failures map to code 1004 with a stack
 * trace, and a missing or empty body maps to 1000. Exceptions while reading or delivering the body
 * map to 1003, and any other HTTP status passes through with its own code and message. Each
 * response's Call is registered with HttpRequestHelper so cancelAll can reach it.
 */
package sdk.weather.internal.network;

import android.text.TextUtils;

import com.weathersdk.ServerException;

import sdk.common.util.text.StringDecoder;
import sdk.weather.internal.manager.RequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public RequestListener listener;

    public ResponseCallback(RequestListener listener) {
        this.listener = listener;

    }


    /**
     * Produces e.toString() followed by one line per stack frame. For example, an exception with
     * two frames yields three lines.
     */
    public final String stackTraceOf(Exception e) {

        StringBuilder buffer = new StringBuilder();
        StackTraceElement[] elements = e.getStackTrace();
        buffer.append(e.toString());

        if (elements != null && elements.length > 0) {
            for (int i = 0; i < elements.length; i++) {
                buffer.append("\n");
                buffer.append(elements[i].toString());
            }
        }
        return buffer.toString();
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // A null listener makes failures silent.
        if (listener != null) {

            listener.onError(new ServerException(1004, stackTraceOf(e)));
        }
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (listener == null) {
            return;
        }
        HttpRequestHelper.addCall(call);
        String result;
        if (response != null && response.body() != null) {
            int code = response.code();
            // Only 200 and 304 are treated as success, and a 304 body is read the same way as a
            // 200 body.
            if (code == 200 || code == 304) {
                try {
                    result = response.body().string();
                    if (TextUtils.isEmpty(result)) {
                        listener.onError(new ServerException(1000, StringDecoder.decode("")));
                        return;
                    }
                    // onResult runs inside the try, so an exception thrown by the listener itself
                    // is caught here too and may surface as code 1003.
                    listener.onResult(result);
                } catch (Exception e) {
                    // Exceptions whose text contains this marker are not reported
                    String errorMsg = e.toString();
                    if (!errorMsg.contains(StringDecoder.decode(""))) {
                        listener.onError(new ServerException(1003, stackTraceOf(e)));
                    }
                }
            } else {
                // Other statuses carry the HTTP code itself, for example 404 with the response
                // message.
                listener.onError(new ServerException(code, response.message()));
            }
        } else {
            listener.onError(new ServerException(1000, StringDecoder.decode("")));
        }
    }
}
