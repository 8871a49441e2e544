package core.editor.base.feature.startup.init;

/**
 * AppInitializer's module step: registers the push client. MagicFaceInitializer (the magic-face UI)
 * belongs here too; it is not built yet (see the notes), so its init is not called.
 */
public final class ModuleInit {
    public static final ModuleInit INSTANCE = new ModuleInit();

    private ModuleInit() {
    }

    public void init() {
        PushInit.INSTANCE.register();
    }
}
