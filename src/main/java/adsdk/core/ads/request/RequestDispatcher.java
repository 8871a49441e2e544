package adsdk.core.ads.request;

import android.os.Handler;
import android.os.Looper;

import adsdk.core.ads.adloader.lookup.SourceLookup;
import app.core.base.concurrent.TaskExecutor;
import app.network.NetworkLayer;
import app.network.NetworkResult;
import jalrito.wslo.deassof.Api;
import mediation.sdk.core.model.common.ErrorCode;
import sdk.ads.core.server.callback.ResultCallback;
import sdk.ads.core.server.request.ParseResult;
import sdk.ads.core.server.request.ResponseParser;
import sdk.ads.core.server.request.ServerRequest;

/**
 * Asks the ad server (ServerRequest, read by ResponseParser) for a placement's sources, off the caller's thread, and
 * answers on the main thread: the responses by request key (kept as the placements' sources), or NOT_FOUND when the request
 * fails, is refused, or finds none.
 */
public final class RequestDispatcher {
    private RequestDispatcher() {
    }

    public static void request(PreloadRequest request, ResultCallback callback) {
        request.sent = true;
        ServerRequest serverRequest = new ServerRequest(request.getAction(), request.getRequestKey());
        ResponseParser parser = new ResponseParser(request.getRequestKey());
        Handler main = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().submitTask(() -> {
            NetworkResult<ParseResult> result = new NetworkLayer<>(Api.getContext(), serverRequest, parser, false).executeSync();
            ParseResult answer = result.data;
            main.post(() -> {
                if (answer == null || answer.isFailed() || answer.getResults() == null) {
                    callback.onError(ErrorCode.NOT_FOUND);
                } else {
                    SourceLookup.keep(answer.getResults());
                    callback.onSuccess(answer.getResults());
                }
            });
        });
    }
}
