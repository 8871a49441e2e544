package core.editor.base.feature.startup.init;

import android.content.Context;

/**
 * AppInitializer's context step: sets up WeChat mini-program sharing and the consent dialog's
 * callback.
 */
public final class ContextInit {
    public static final ContextInit INSTANCE = new ContextInit();

    private ContextInit() {
    }

    public void init(Context context) {
        WxShareHelper.setup(context);
        ConsentDialogHelper.INSTANCE.showConsent(context);
    }
}
