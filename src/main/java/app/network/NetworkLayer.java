package app.network;

import android.content.Context;

import app.net.parser.ResponseParser;
import core.net.request.RequestApi;

/**
 * The HTTP executor callers know as NetworkLayer: an EventLogger (okhttp client, retries,
 * executeSync/enqueue) under the name they import.
 */
public class NetworkLayer<T> extends EventLogger<T> {
    public NetworkLayer(Context context, RequestApi request, ResponseParser<T> parser) {
        super(context, request, parser);
    }

    public NetworkLayer(Context context, RequestApi request, ResponseParser<T> parser, boolean retryOnFailure) {
        super(context, request, parser, retryOnFailure);
    }

    public NetworkLayer(Context context, RequestApi request, ResponseParser<T> parser, boolean retryOnFailure,
                        ClientConfigurer configurer, String type) {
        super(context, request, parser, retryOnFailure, configurer, type);
    }
}
