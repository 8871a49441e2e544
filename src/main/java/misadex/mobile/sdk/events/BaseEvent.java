package misadex.mobile.sdk.events;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import textlib.codec.runtime.strings.StringDecoder;

public class BaseEvent implements Serializable {
    public Bundle params;
    public int eventId;

    public BaseEvent(int eventId) {
        this.eventId = eventId;
        if (this.params == null) {
            this.params = new Bundle();
        }
        this.params.putString(StringDecoder.decode(""), Build.BRAND);
    }

    public void send() {
        EventLogger.dispatchEvent(eventId, params);
    }

    public void dispatch() {
        if (this.eventId == 84029557 || this.eventId == 84029813) {
            prepare();
        }
        send();
    }

    public void prepare() {

    }

    public void clearParams() {
        this.params = null;
    }
}
