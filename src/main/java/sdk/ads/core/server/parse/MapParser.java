package sdk.ads.core.server.parse;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.ads.adloader.source.FileResponse;

/** Reads the server's data into one response a position: each wanted position's object is its ad data, the signature its source tag. */
public final class MapParser {
    private MapParser() {
    }

    public static Optional<Map<String, FileResponse>> parseMap(String data, String signature, String secretKey, Predicate<String> wanted) {
        if (Strings.isNullOrEmpty(data)) {
            return Optional.absent();
        }
        Map<String, FileResponse> responses = new LinkedHashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String positionId = keys.next();
                JSONObject object = json.optJSONObject(positionId);
                if (object == null || !wanted.apply(positionId)) {
                    continue;
                }
                FileResponse response = new FileResponse();
                response.adPositionId = positionId;
                response.adData = object;
                response.sourceTag = signature;
                responses.put(positionId, response);
            }
        } catch (JSONException e) {
            return Optional.absent();
        }
        return Optional.of(responses);
    }
}
