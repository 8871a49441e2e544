/*
 * Runs each startup module's setup in a fixed order with the same Context. No step is guarded
 * here, so an exception escaping any step stops every step after it.
 */
package core.editor.base.feature.startup.init;

import android.content.Context;

public class AppInitializer
{

    public static void init(Context context)
    {
        StorageInit.INSTANCE.init(context);
        OverlayInit.init(context);
        ConfigInit.init(context);
        AdHolder.init(context);
        SceneInit.init(context);
        MiscInit.init(context);
        BootInit.INSTANCE.init(context);
        DeepLinkRegistrar.INSTANCE.register();
        CollageInit.INSTANCE.init(context);
        ConditionInit.INSTANCE.init();
        ModuleInit.INSTANCE.init();
        DialogInit.INSTANCE.init();
        ContextInit.INSTANCE.init(context);
        FilterInit.INSTANCE.init();
    }
}
