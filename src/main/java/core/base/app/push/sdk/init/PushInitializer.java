package core.base.app.push.sdk.init;

import app.push.core.PushManager;
import jalrito.wslo.deassof.Api;

/** Starts the push channel once the home is up. */
public final class PushInitializer {
    private PushInitializer() {
    }

    public static void init() {
        PushManager.getInstance(Api.getContext()).start(Api.getContext());
    }
}
