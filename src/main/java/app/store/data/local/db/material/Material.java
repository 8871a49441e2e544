package app.store.data.local.db.material;

import lang.runtime.checks.Checks;
import lang.runtime.checks.DefaultConstructorMarker;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import app.util.text.cipher.StringCipher;

@Entity(indices = @Index(unique = true, value = "_resId"), tableName = "solid_material")
public final class Material {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "_resId")
    public String resId;
    public String name;
    public long type;
    public String description;
    public String icon;
    @ColumnInfo(name = "preview")
    public String preview;
    @ColumnInfo(name = "banner")
    public String banner;
    @ColumnInfo(name = "origin")
    public String origin;
    @ColumnInfo(name = "sticker_type")
    public int stickerType;
    @ColumnInfo(name = "local")
    public String local;
    @ColumnInfo(name = "topic_id")
    public long topicId;
    @ColumnInfo(name = "topic_name")
    public String topicName;
    @ColumnInfo(name = "time")
    public long time;
    public boolean visible;

    public Material(long id, String resId, String name, long type, String description, String icon,
            String preview, String banner, String origin, int stickerType, String local, long topicId,
            String topicName, long time, boolean visible) {
        this.id = id;
        this.resId = resId;
        this.name = name;
        this.type = type;
        this.description = description;
        this.icon = icon;
        this.preview = preview;
        this.banner = banner;
        this.origin = origin;
        this.stickerType = stickerType;
        this.local = local;
        this.topicId = topicId;
        this.topicName = topicName;
        this.time = time;
        this.visible = visible;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    /** The downloaded file (local), empty until downloaded. */
    public final String getFilePath() {
        return local;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public final void setResId(String resId) {
        this.resId = resId;
    }

    public final String getPreview() {
        return preview;
    }

    public final long getTopicId() {
        return topicId;
    }

    public final void setType(long type) {
        this.type = type;
    }

    public final int getStickerType() {
        return stickerType;
    }

    public final long getType() {
        return type;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final String getName() {
        return name;
    }

    public final long getTime() {
        return time;
    }

    public final String getOrigin() {
        return origin;
    }

    public final void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLocal(String local) {
        this.local = local;
    }

    public final void setPreview(String preview) {
        this.preview = preview;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTopicName() {
        return topicName;
    }

    public final String getResId() {
        return resId;
    }

    public final long getId() {
        return id;
    }

    public final String getLocal() {
        return local;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getBanner() {
        return banner;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    // Default-argument constructor: each set bit in mask replaces that parameter with its default.
    public Material(long id, String resId, String name, long type, String description, String icon,
            String preview, String banner, String origin, int stickerType, String local, long topicId,
            String topicName, long time, boolean visible, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? null : resId, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? 0L : type,
                (mask & 0x10) != 0 ? null : description, (mask & 0x20) != 0 ? null : icon,
                (mask & 0x40) != 0 ? null : preview, (mask & 0x80) != 0 ? null : banner,
                (mask & 0x100) != 0 ? null : origin, (mask & 0x200) != 0 ? 0 : stickerType,
                (mask & 0x400) != 0 ? null : local, (mask & 0x800) != 0 ? 0L : topicId,
                (mask & 0x1000) != 0 ? null : topicName, (mask & 0x2000) != 0 ? 0L : time,
                (mask & 0x4000) != 0 ? false : visible);
    }

    public Material() {
        this(0L, null, null, 0L, null, null, null, null, null, 0, null, 0L, null, 0L, false, 32766, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Material)) {
            return false;
        }
        Material other = (Material) o;
        if (id != other.id) {
            return false;
        }
        if (!Checks.areEqual(resId, other.resId)) {
            return false;
        }
        if (!Checks.areEqual(name, other.name)) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (!Checks.areEqual(description, other.description)) {
            return false;
        }
        if (!Checks.areEqual(icon, other.icon)) {
            return false;
        }
        if (!Checks.areEqual(preview, other.preview)) {
            return false;
        }
        if (!Checks.areEqual(banner, other.banner)) {
            return false;
        }
        if (!Checks.areEqual(origin, other.origin)) {
            return false;
        }
        if (stickerType != other.stickerType) {
            return false;
        }
        if (!Checks.areEqual(local, other.local)) {
            return false;
        }
        if (topicId != other.topicId) {
            return false;
        }
        if (!Checks.areEqual(topicName, other.topicName)) {
            return false;
        }
        if (time != other.time) {
            return false;
        }
        return visible == other.visible;
    }

    @Override
    public int hashCode() {
        int idPart = Long.hashCode(id) * 31;
        String resId = this.resId;
        int zero = 0;
        int resIdPart = (idPart + (resId == null ? 0 : resId.hashCode())) * 31;
        String name = this.name;
        int typePart = ((resIdPart + (name == null ? 0 : name.hashCode())) * 31 + Long.hashCode(type)) * 31;
        String description = this.description;
        int descriptionPart = (typePart + (description == null ? 0 : description.hashCode())) * 31;
        String icon = this.icon;
        int iconPart = (descriptionPart + (icon == null ? 0 : icon.hashCode())) * 31;
        String preview = this.preview;
        int previewPart = (iconPart + (preview == null ? 0 : preview.hashCode())) * 31;
        String banner = this.banner;
        int bannerPart = (previewPart + (banner == null ? 0 : banner.hashCode())) * 31;
        String origin = this.origin;
        int stickerTypePart = ((bannerPart + (origin == null ? 0 : origin.hashCode())) * 31 + stickerType) * 31;
        String local = this.local;
        int topicIdPart = ((stickerTypePart + (local == null ? 0 : local.hashCode())) * 31 + Long.hashCode(topicId)) * 31;
        String topicName = this.topicName;
        int timePart = ((topicIdPart + (topicName != null ? topicName.hashCode() : zero)) * 31 + Long.hashCode(time)) * 31;
        int visible = this.visible ? 1 : 0;
        return timePart + (visible != 0 ? 1 : visible);
    }

    @Override
    public String toString() {
        return StringCipher.decode("") + id + StringCipher.decode("")
                + resId + StringCipher.decode("") + name + StringCipher.decode("") + type
                + StringCipher.decode("") + description + StringCipher.decode("") + icon
                + StringCipher.decode("") + preview + StringCipher.decode("") + banner
                + StringCipher.decode("") + origin + StringCipher.decode("") + stickerType
                + StringCipher.decode("") + local + StringCipher.decode("") + topicId
                + StringCipher.decode("") + topicName + StringCipher.decode("") + time
                + StringCipher.decode("") + visible + "";
    }
}
