package app.media.sdk.core.module.catalog.model;

import java.util.List;

/** One group of a catalog answer: its type (the group's classify id) and its items. */
public final class ContentGroup {
    private final int type;
    private final List items;

    public ContentGroup(int type, List items) {
        this.type = type;
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public List getItems() {
        return items;
    }
}
