package sdk.push.core.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A shown push notification's data, carried as JSON in the click's style. */
public class NotificationData {
    public String key;
    public String payload;
    public String sid;
    public long hash;
    public int ring;
    public int kind;
    public long maxAge;

    public String toJson() {
        try {
            return new JSONObject().put("key", key).put("payload", payload).put("sid", sid).put("hash", hash)
                    .put("ring", ring).put("kind", kind).put("maxAge", maxAge).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The data of a JSON text, or null when there is none. */
    public static NotificationData fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            NotificationData data = new NotificationData();
            data.key = object.optString("key", null);
            data.payload = object.optString("payload", null);
            data.sid = object.optString("sid", null);
            data.hash = object.optLong("hash");
            data.ring = object.optInt("ring");
            data.kind = object.optInt("kind");
            data.maxAge = object.optLong("maxAge");
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
