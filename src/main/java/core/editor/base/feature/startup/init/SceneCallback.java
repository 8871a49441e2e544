/*
 * Singleton StickerHost with a private constructor, so INSTANCE is its only instance.
 */
package core.editor.base.feature.startup.init;

public final class SceneCallback implements core.editor.base.feature.sticker.StickerHost {
    public static final SceneCallback INSTANCE = new SceneCallback();

    private SceneCallback() {}
}
