package sdk.push.core.message.model;

import sdk.common.util.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusMessage {
    public int code;

    public static StatusMessage fromJson(String body) {
        try {
            JSONObject jsonData = new JSONObject(body);
            String id = jsonData.optString(StringDecoder.decode(""), null);
            String payload = jsonData.optString(StringDecoder.decode(""), null);
            int code = jsonData.optInt(StringDecoder.decode(""));
            String extra = jsonData.optString(StringDecoder.decode(""), null);
            StatusMessage m = new StatusMessage();
            m.setId(id);
            m.setPayload(payload);
            m.setExtra(extra);
            m.setCode(code);
            return m;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
    }

    public void setPayload(String payload) {
    }

    public void setExtra(String extra) {
    }
}
