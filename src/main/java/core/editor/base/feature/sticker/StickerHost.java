package core.editor.base.feature.sticker;

/**
 * The host's side of the sticker store. The store calls nothing on it yet.
 */
public interface StickerHost extends app.sticker.sdk.store.ie.StickerSource {
}
