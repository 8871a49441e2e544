package misadex.mobile.sdk.events;

import android.annotation.SuppressLint;
import android.os.Bundle;

import protect.strings.core.codec.StringDecoder;

@SuppressLint("LongLogTag")
public class EventDispatcher {
    public static DispatchListener listener;

    static {
        StringDecoder.decode("");
    }

    public static void setListener(DispatchListener listener) {
        EventDispatcher.listener = listener;
    }

    public static void dispatchEvent(int event, Bundle bundle) {
        if (null != listener) {
            listener.onEvent(event, bundle);
        }
    }

    public interface DispatchListener {
        void onEvent(int event, Bundle bundle);
    }
}
