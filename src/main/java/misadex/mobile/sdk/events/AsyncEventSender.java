package misadex.mobile.sdk.events;

import sdk.core.base.common.util.ThreadPoolFactory;

import textlib.codec.runtime.strings.StringDecoder;

public class AsyncEventSender {
    static {
        StringDecoder.decode("");
    }

    /** Dispatches the event off the calling thread, then drops its params; failures are ignored. */
    public static void send(final BaseEvent event) {
        if (event == null) {
            return;
        }

        ThreadPoolFactory.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    event.dispatch();
                    event.clearParams();
                } catch (Throwable th) {}
            }
        });
    }
}
