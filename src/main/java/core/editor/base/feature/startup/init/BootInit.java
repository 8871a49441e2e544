/*
 * Passes the given context and a new HostAdapter to BootManager through the BootInit singleton.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.adapter.HostAdapter;

public final class BootInit
{
    public static final BootInit INSTANCE = new BootInit();

    public final void init(android.content.Context context)
    {
        boot.sdk.setup.BootManager.INSTANCE.init(context, new HostAdapter());
    }

}
