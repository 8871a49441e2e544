package com.camera.core.capture.ui.watermark.base;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Layers drawn over the camera frame, each placed in the frame by layoutItems.
 */
public class ViewGroupBase {
    /** One layer: what it is (filter, style), its value, and where it sits in the frame. */
    public static class Item {
        public final String kind;
        public Object value;
        public final RectF bounds = new RectF();

        public Item(String kind, Object value) {
            this.kind = kind;
            this.value = value;
        }
    }

    public final List<Item> items = new ArrayList<>();
    public int width;
    public int height;

    public List<Item> getItems() {
        return items;
    }

    public Item findItem(String kind) {
        for (Item item : items) {
            if (item.kind.equals(kind)) {
                return item;
            }
        }
        return null;
    }

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Every layer covers the whole frame. */
    public void layoutItems(int width, int height) {
        for (Item item : items) {
            item.bounds.set(0, 0, width, height);
        }
    }
}
