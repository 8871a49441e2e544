package app.feature.content.library.data.remote.model;

import java.io.Serializable;

/**
 * One wallpaper of a list page, with the fields the loader reads from the answer.
 */
public class ResourceItem extends BaseItem implements Serializable {
    public String extra;
    public String name;
    public String title;
    public String resUrl;
    public int authorId;
    public String catId;
    public String authorPortrait;
    public boolean top;
    public int lockType;
    public double price;
    public long size;

    public ResourceItem(int id, int type, String contentKey, String label) {
        super(id, type, contentKey, label);
    }

    /** The picture the lists show for this wallpaper: its content key (entries without one are skipped). */
    public String getPrevUrl() {
        return getContentKey();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setAuthorPortrait(String authorPortrait) {
        this.authorPortrait = authorPortrait;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
