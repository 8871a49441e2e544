package app.studio.core.feature.store.sticker.model.bean;

/** One sticker of the photo page's sticker tab: its picture's address and its name. */
public class StickerItem {
    public final String url;
    public final String name;

    public StickerItem(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
