/*
 * Builds the overlay ad configuration with OverlayLoader's singleton as loader and a HostAdapter
 * as adapter. A provider answers three questions: whether the feature is enabled through AppFlags,
 * which RemoteConfig supplies the config, and which raw resource holds the default config. Any
 * Exception while building is swallowed.
 */
package core.editor.base.feature.startup.init;

import com.solvidor.xprojects.R;

public class OverlayInit
{

    public static void init(android.content.Context context)
    {
        try
        {
            core.editor.base.feature.overlay.AdConfig.Builder builder = core.editor.base.feature.overlay.AdConfig.with(context);
            builder.setLoader(core.editor.base.feature.startup.init.OverlayLoader.INSTANCE);
            builder.setAdapter(new core.editor.base.feature.adapter.HostAdapter());
            // Each provider method is evaluated when the configuration calls it, not here.
            // getConfigSource uses the context captured from init.
            builder.setProvider(new core.editor.base.feature.overlay.AdConfigProvider()
            {
                @Override
                public boolean isEnabled()
                {
                    return core.editor.base.session.AppFlags.isEnabled();
                }

                @Override
                public app.photo.editor.core.ads.store.ConfigSource getConfigSource()
                {
                    return core.editor.base.feature.config.RemoteConfig.getInstance(context);
                }

                @Override
                public int getDefaultConfigRes()
                {
                    return R.raw.i;
                }
            });
            builder.build();
        }
        catch (Exception ignore)
        {

        }

    }
}
