package base.stats.core.event;

import android.os.Bundle;

import sdk.stats.core.internal.CounterStore;

/**
 * The stats SDK's own outcomes (an upload's answer, a busy uploader): counted by CounterStore under the code and its
 * values, and sent as counts when the app leaves the screen, not uploaded one by one.
 */
public final class InternalEvents {
    private InternalEvents() {
    }

    public static void sendCodeEvent(int code) {
        CounterStore.recordKey(String.valueOf(code));
    }

    public static void sendBundleEvent(int code, Bundle bundle) {
        StringBuilder key = new StringBuilder().append(code);
        for (String name : bundle.keySet()) key.append(':').append(bundle.get(name));
        CounterStore.recordKey(key.toString());
    }
}
