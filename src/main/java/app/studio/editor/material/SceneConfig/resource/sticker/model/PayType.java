/*
 * Ways a paid sticker can be unlocked, plus NONE for no requirement.
 */
package app.studio.editor.material.SceneConfig.resource.sticker.model;

public enum PayType {
    NONE,
    SUBSCRIBE,
    SHARE,
    INTEREST_AD
}
