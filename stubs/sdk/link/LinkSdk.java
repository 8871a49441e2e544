// Stand-in for the deep-link SDK (outside code no registry serves): keeps the handler class the app
// registers; no link arrives through it.
package sdk.link;

import android.app.Application;

public final class LinkSdk {
    private static Class<?> handlerClass;

    private LinkSdk() {
    }

    public static void register(Application application, Class<?> handler) {
        handlerClass = handler;
    }
}
