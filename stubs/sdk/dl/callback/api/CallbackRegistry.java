// Stand-in for the download SDK's callback registry (outside code no registry serves): keeps the
// callbacks registered with it; the stand-in download SDK starts no download, so none is called.
package sdk.dl.callback.api;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry {
    public interface Callback {
    }

    private static final List<Callback> callbacks = new ArrayList<>();

    private CallbackRegistry() {
    }

    public static void register(Callback callback) {
        callbacks.add(callback);
    }
}
