/*
 * Sets up the sticker module and then the sticker SDK holder, each in its own try block. An
 * Exception while building the first is swallowed and does not stop the second. The first builder
 * takes BaseInfo.fill as its parser.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.gameplay.BaseInfo;

public class SceneInit
{

    public static void init(android.content.Context context)
    {
        try
        {
            core.editor.base.feature.sticker.StickerModule.Builder callback = core.editor.base.feature.sticker.StickerModule.with(context);
            callback.setParser(BaseInfo::fill);
            callback.setAdapter(new core.editor.base.feature.adapter.HostAdapter());
            callback.build();
        }
        catch (Exception ignore)
        {

        }
        // The SDK holder gets SceneCallback.INSTANCE as its callback and a HostAdapter as its
        // resource before build().
        try
        {
            app.sticker.sdk.store.ie.StickerSdkHolder.Builder holder = app.sticker.sdk.store.ie.StickerSdkHolder.with(context);
            holder.setResource(new core.editor.base.feature.adapter.HostAdapter());
            holder.setCallback(core.editor.base.feature.startup.init.SceneCallback.INSTANCE);
            holder.setResource(new core.editor.base.feature.adapter.HostAdapter());
            holder.build();
        }
        catch (Exception ignore)
        {

        }

    }
}
