package app.media.common.material.remote.api.model;

import app.util.common.text.StringDecoder;

import java.util.List;

public class ListResult {
    public boolean hasMore;
    public List<MaterialItem> items;

    public ListResult(boolean hasMore, List<MaterialItem> items) {
        this.hasMore = hasMore;
        this.items = items;
    }

    public List<MaterialItem> getItems() {
        return items;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + hasMore
                + StringDecoder.decode("")
                + items
                + "";
    }
}
