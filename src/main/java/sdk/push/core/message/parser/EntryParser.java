package sdk.push.core.message.parser;

import android.text.TextUtils;

import sdk.common.util.text.StringDecoder;
import sdk.push.core.message.model.MessageEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryParser {
    public static MessageEntry parseEntry(String body) {
        MessageEntry entry = new MessageEntry();
        try {
            JSONObject object = new JSONObject(body);
            String kind = object.optString(StringDecoder.decode(""));
            entry.kind = Integer.parseInt(kind);
            String mode = object.optString(StringDecoder.decode(""));
            entry.mode = Integer.parseInt(mode);
            entry.key = object.optString(StringDecoder.decode(""));
            String url = object.optString(StringDecoder.decode(""));
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            entry.url = url;
            String time = object.optString(StringDecoder.decode(""));
            if (time != null && !TextUtils.equals(time, StringDecoder.decode(""))) {
                entry.clientTime = Long.parseLong(time);
            }
            entry.serverTime = entry.clientTime;
            String maxAge = object.optString(StringDecoder.decode(""));
            if (maxAge != null && !TextUtils.equals(maxAge, StringDecoder.decode(""))) {
                entry.maxAge = Long.parseLong(maxAge);
            }
            String payload = object.optString(StringDecoder.decode(""));
            entry.payload = payload;
        } catch (JSONException e) {
        } catch (NumberFormatException e) {
        }
        if (MessageEntry.exists(entry)) {
            return null;
        }
        if (entry.save() <= 0) {
            return null;
        } else {
            return entry;
        }
    }

    public static MessageEntry parseEntryLenient(String body) {
        MessageEntry entry = new MessageEntry();
        try {
            JSONObject object = new JSONObject(body);
            String kind = object.optString(StringDecoder.decode(""));
            entry.kind = Integer.parseInt(kind);
            String mode = object.optString(StringDecoder.decode(""));
            entry.mode = Integer.parseInt(mode);
            entry.key = object.optString(StringDecoder.decode(""));
            String url = object.optString(StringDecoder.decode(""));
            url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            entry.url = url;
            String time = object.optString(StringDecoder.decode(""));
            if (time != null && !TextUtils.equals(time, StringDecoder.decode(""))) {
                entry.clientTime = Long.parseLong(time);
            }
            entry.serverTime = entry.clientTime;
            String maxAge = object.optString(StringDecoder.decode(""));
            if (maxAge != null && !TextUtils.equals(maxAge, StringDecoder.decode(""))) {
                entry.maxAge = Long.parseLong(maxAge);
            }
            String payload = object.optString(StringDecoder.decode(""));
            entry.payload = payload;
        } catch (JSONException e) {
        } catch (NumberFormatException e) {
        }
        return entry;
    }

}
