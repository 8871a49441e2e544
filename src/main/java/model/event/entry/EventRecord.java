package model.event.entry;

import android.os.Bundle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** One stats event as it is kept and uploaded: its module, id, time and parameters. */
public final class EventRecord implements Serializable {
    public final String module;
    public final int eventId;
    public final long time;
    public final String params;

    public EventRecord(String module, int eventId, long time, Bundle params) {
        this.module = module;
        this.eventId = eventId;
        this.time = time;
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(params.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        this.params = json.toString();
    }

    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("module", module);
            data.put("id", eventId);
            data.put("time", time);
            data.put("params", new JSONObject(params));
        } catch (JSONException ignored) {
        }
        return data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventRecord && getData().toString().equals(((EventRecord) other).getData().toString());
    }

    @Override
    public int hashCode() {
        return getData().toString().hashCode();
    }
}
