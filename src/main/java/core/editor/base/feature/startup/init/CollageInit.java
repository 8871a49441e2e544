/*
 * Registers a new HostAdapter and a CollageCallback bound to the given context with
 * CallbackHolder, the holder that collage screens call through.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.adapter.HostAdapter;
import app.ui.home.main.common.CallbackHolder;

public final class CollageInit {
    public static final CollageInit INSTANCE = new CollageInit();

    public final void init(android.content.Context context) {
        CallbackHolder.INSTANCE.setAdapter(new HostAdapter());
        CallbackHolder.INSTANCE.setCallback(new CollageCallback(context));
    }
}
