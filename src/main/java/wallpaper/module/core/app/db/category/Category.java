package wallpaper.module.core.app.db.category;

import support.lang.internal.DefaultConstructorMarker;
import support.lang.internal.ObjectUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import wallpaper.common.base.util.StringDecoder;

@Entity(tableName = "solid_category")
public final class Category {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "child_id")
    public long childId;
    @ColumnInfo(name = "parent_id")
    public long parentId;
    @ColumnInfo(name = "child_name")
    public String childName;
    @ColumnInfo(name = "icon")
    public String icon;
    @ColumnInfo(name = "banner")
    public String banner;
    @ColumnInfo(name = "topic_author")
    public String topicAuthor;
    @ColumnInfo(name = "time")
    public long time;

    public Category(long id, long childId, long parentId, String childName, String icon, String banner, String topicAuthor, long time) {
        this.id = id;
        this.childId = childId;
        this.parentId = parentId;
        this.childName = childName;
        this.icon = icon;
        this.banner = banner;
        this.topicAuthor = topicAuthor;
        this.time = time;
    }

    public final long getId() {
        return id;
    }

    public final long getChildId() {
        return childId;
    }

    public final void setChildId(long childId) {
        this.childId = childId;
    }

    public final long getParentId() {
        return parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final String getChildName() {
        return childName;
    }

    public final void setChildName(String childName) {
        this.childName = childName;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getBanner() {
        return banner;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final String getTopicAuthor() {
        return topicAuthor;
    }

    public final void setTopicAuthor(String topicAuthor) {
        this.topicAuthor = topicAuthor;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public Category(long id, long childId, long parentId, String childName, String icon, String banner, String topicAuthor, long time, int defaultsMask, DefaultConstructorMarker marker) {
        this(id, (defaultsMask & 2) != 0 ? 0L : childId, (defaultsMask & 4) != 0 ? 0L : parentId, (defaultsMask & 8) != 0 ? null : childName, (defaultsMask & 16) != 0 ? null : icon, (defaultsMask & 32) != 0 ? null : banner, (defaultsMask & 64) != 0 ? null : topicAuthor, (defaultsMask & 128) != 0 ? 0L : time);
    }

    public Category() {
        this(0L, 0L, 0L, (String) null, (String) null, (String) null, (String) null, 0L, 254, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Category)) {
            return false;
        } else {
            Category category = (Category) other;
            if (this.id != category.id) {
                return false;
            } else if (this.childId != category.childId) {
                return false;
            } else if (this.parentId != category.parentId) {
                return false;
            } else if (!ObjectUtils.equals(this.childName, category.childName)) {
                return false;
            } else if (!ObjectUtils.equals(this.icon, category.icon)) {
                return false;
            } else if (!ObjectUtils.equals(this.banner, category.banner)) {
                return false;
            } else if (!ObjectUtils.equals(this.topicAuthor, category.topicAuthor)) {
                return false;
            } else {
                return this.time == category.time;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.childId);
        result = result * 31 + Long.hashCode(this.parentId);
        int fieldHash = this.childName == null ? 0 : this.childName.hashCode();
        result = (result * 31 + fieldHash) * 31;
        fieldHash = this.icon == null ? 0 : this.icon.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.banner == null ? 0 : this.banner.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.topicAuthor == null ? 0 : this.topicAuthor.hashCode();
        return (result + fieldHash) * 31 + Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.id + StringDecoder.decode("") + this.childId + StringDecoder.decode("") + this.parentId + StringDecoder.decode("") + this.childName + StringDecoder.decode("") + this.icon + StringDecoder.decode("") + this.banner + StringDecoder.decode("") + this.topicAuthor + StringDecoder.decode("") + this.time + ")";
    }
}
