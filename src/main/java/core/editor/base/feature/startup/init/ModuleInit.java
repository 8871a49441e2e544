package core.editor.base.feature.startup.init;

/**
 * AppInitializer's module step: registers the push client and installs the magic-face UI
 * (MagicFaceInitializer: the FusionUi the face plays use to pick a photo, save, style ...).
 */
public final class ModuleInit {
    public static final ModuleInit INSTANCE = new ModuleInit();

    private ModuleInit() {
    }

    public void init() {
        PushInit.INSTANCE.register();
        MagicFaceInitializer.INSTANCE.init();
    }
}
