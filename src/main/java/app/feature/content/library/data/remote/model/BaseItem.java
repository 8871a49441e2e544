package app.feature.content.library.data.remote.model;

/**
 * The fields every wallpaper list entry has: id, type, content key and label.
 */
public class BaseItem implements java.io.Serializable {
    public final int id;
    public final int type;
    public final String contentKey;
    public final String label;

    public BaseItem(int id, int type, String contentKey, String label) {
        this.id = id;
        this.type = type;
        this.contentKey = contentKey;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getLabel() {
        return label;
    }
}
