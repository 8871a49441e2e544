package app.module.core.home.model;

import java.util.Objects;

/**
 * One page of a home banner: its type (16 = an ad slide) and what it shows (a PromotionBanner, or the
 * loaded ad). Two items are equal when type and data are, so a list with the same contents is seen as
 * the same list.
 */
public class BannerItem {
    public final int type;
    public final Object data;

    public BannerItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** A promotion page. */
    public BannerItem(Object data) {
        this(0, data);
    }

    public final int getType() {
        return this.type;
    }

    public final Object getData() {
        return this.data;
    }

    /** The same data, under the name the custom banner view reads it by. */
    public final Object getPayload() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerItem)) {
            return false;
        }
        BannerItem item = (BannerItem) other;
        return this.type == item.type && Objects.equals(this.data, item.data);
    }

    @Override
    public int hashCode() {
        return 31 * this.type + Objects.hashCode(this.data);
    }
}
