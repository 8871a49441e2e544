/*
 * Kinds of sticker; placeholder and JSON-built stickers get NORMAL.
 */
package app.studio.editor.material.SceneConfig.resource.sticker.model;

public enum StickerType {
    NORMAL,
    MUSCLE,
    STATUS,
    CUTOUT_FOREGROUND,
    EFFECTS,
    TEXT,
    LOCAL,
    MASK;
    
    StickerType(){}
}
