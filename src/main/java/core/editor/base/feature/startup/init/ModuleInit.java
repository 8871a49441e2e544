package core.editor.base.feature.startup.init;

/**
 * AppInitializer's module step: installs the magic-face UI and registers the push client.
 */
public final class ModuleInit {
    public static final ModuleInit INSTANCE = new ModuleInit();

    private ModuleInit() {
    }

    public void init() {
        MagicFaceInitializer.INSTANCE.init();
        PushInit.INSTANCE.register();
    }
}
