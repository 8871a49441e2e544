/*
 * Single-method callback that receives a JSONObject and may throw JSONException.
 */
package app.sticker.sdk.store.ie;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    void parse(JSONObject jsonObject) throws JSONException;
}
