// Stands in for the sticker view library's sticker origin (the app's own stickers, or the store's).
package editor.sticker.core.view.data.resource.model;

public enum StickerSource {
    OFFICIAL, STORE
}
