package sdk.push.core.message.parser;

import android.text.TextUtils;

import sdk.common.util.text.StringDecoder;
import sdk.push.core.message.model.PushPayload;

import org.json.JSONObject;

public class PushPayloadParser {
    public static PushPayload parsePayload(String message) {
        PushPayload payload = new PushPayload();
        JSONObject json = null;
        try {
            json = new JSONObject(message);
            int category = json.optInt(StringDecoder.decode(""));
            payload.setCategory(category);

            int type = json.optInt(StringDecoder.decode(""));
            payload.setType(type);

            int version = json.optInt(StringDecoder.decode(""));
            payload.setVersion(version);

            boolean enabled = json.optBoolean(StringDecoder.decode(""), true);
            payload.setEnabled(enabled);
            if (type == 3) {
                int group = json.optInt(StringDecoder.decode(""));
                payload.setGroup(group);

                String action = json.optString(StringDecoder.decode(""));
                payload.setAction(action);

                String extra = json.optString(StringDecoder.decode(""));
                payload.setExtra(extra);

                String tag = json.optString(StringDecoder.decode(""));
                payload.setTag(tag);
            } else {
                String body = json.optString(StringDecoder.decode(""));
                payload.setBody(body);

                String image = json.optString(StringDecoder.decode(""));
                payload.setImage(image);

                String targetId = json.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(targetId)) {
                    payload.setTargetId(targetId);
                    String targetName = json.optString(StringDecoder.decode(""));
                    payload.setTargetName(targetName);
                }

                String title = json.optString(StringDecoder.decode(""));
                payload.setTitle(title);

                String tag = json.optString(StringDecoder.decode(""));
                payload.setTag(tag);

                int priority = json.optInt(StringDecoder.decode(""));
                payload.setPriority(priority);
                if (type == 1) {
                    String icon = json.optString(StringDecoder.decode(""));
                    payload.setIcon(icon);

                    String link = json.optString(StringDecoder.decode(""));
                    payload.setLink(link);
                    if (TextUtils.isEmpty(targetId)) {
                        String sound = json.optString(StringDecoder.decode(""));
                        payload.setSound(sound);
                    }

                    String content = json.optString(StringDecoder.decode(""));
                    payload.setContent(content);
                } else if (type == 2) {
                    String content = json.optString(StringDecoder.decode(""));
                    payload.setContent(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return payload;
    }
}
