/*
 * Builds the misc module for the given context with a HostAdapter as its analytics. Any Exception
 * while building is swallowed, so startup continues.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.misc.MiscModule;

public class MiscInit
{

    public static void init(android.content.Context context)
    {
        try
        {
            MiscModule.Builder builder = MiscModule.with(context);
            builder.setAnalytics(new core.editor.base.feature.adapter.HostAdapter());
            builder.build();
        }
        catch (Exception ignore)
        {

        }

    }
}
