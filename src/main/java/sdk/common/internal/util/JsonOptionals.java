package sdk.common.internal.util;

import com.google.common.base.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON reads that answer absent when the object, the key or a value of the right type is missing.
 */
public final class JsonOptionals {
    private JsonOptionals() {
    }

    private static Object value(JSONObject object, String key) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.opt(key);
    }

    public static Optional<String> optString(JSONObject object, String key) {
        Object v = value(object, key);
        return v == null ? Optional.<String>absent() : Optional.of(String.valueOf(v));
    }

    public static Optional<String> getOptionalString(JSONObject object, String key) {
        return optString(object, key);
    }

    public static Optional<Long> optLong(JSONObject object, String key) {
        Object v = value(object, key);
        if (v instanceof Number) {
            return Optional.of(((Number) v).longValue());
        }
        try {
            return v == null ? Optional.<Long>absent() : Optional.of(Long.parseLong(String.valueOf(v)));
        } catch (NumberFormatException e) {
            return Optional.absent();
        }
    }

    public static Optional<Integer> optInt(JSONObject object, String key) {
        Object v = value(object, key);
        if (v instanceof Number) {
            return Optional.of(((Number) v).intValue());
        }
        try {
            return v == null ? Optional.<Integer>absent() : Optional.of(Integer.parseInt(String.valueOf(v)));
        } catch (NumberFormatException e) {
            return Optional.absent();
        }
    }

    public static Optional<JSONArray> getJsonArray(JSONObject object, String key) {
        Object v = value(object, key);
        return v instanceof JSONArray ? Optional.of((JSONArray) v) : Optional.<JSONArray>absent();
    }
}
