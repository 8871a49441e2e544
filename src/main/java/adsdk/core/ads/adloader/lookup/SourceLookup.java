package adsdk.core.ads.adloader.lookup;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adsdk.core.ads.adloader.source.FileResponse;
import sdk.ads.core.server.parse.MapParser;

/** A placement's sources: those the ad server answered before (kept by request key), or read from a source value. */
public final class SourceLookup {
    private static final Map<String, FileResponse> answered = new ConcurrentHashMap<>();

    private SourceLookup() {
    }

    /** Keeps the server's answer, a response by request key. */
    public static void keep(Map<String, FileResponse> responses) {
        answered.putAll(responses);
    }

    public static FileResponse findSource(String placementKey, String requestKey) {
        return answered.get(requestKey);
    }

    /** The request's response in a source value (the server's data: an object by request key), started at elapsed. */
    public static FileResponse buildResponse(Context context, String placementKey, String value, long elapsed,
                                             String requestKey) {
        FileResponse response = MapParser.parseMap(value, null, null, requestKey::equals).or(Map.of()).get(requestKey);
        if (response != null) {
            response.setStartTime(elapsed);
        }
        return response;
    }
}
