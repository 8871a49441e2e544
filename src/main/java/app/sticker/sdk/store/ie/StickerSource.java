/*
 * Empty marker type; the sticker SDK config stores one as its source.
 */
package app.sticker.sdk.store.ie;

public interface StickerSource {
}
