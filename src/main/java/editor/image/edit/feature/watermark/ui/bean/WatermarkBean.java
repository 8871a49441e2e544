/*
 * Carries one watermark list entry as a Sticker: an item type, two drawable resource ids for the
 * icon and its preview, and an unlock mode. The Sticker part is always built with empty strings
 * and StickerType.NORMAL, so entries differ only by these four final fields, which alone drive
 * equals, hashCode and toString.
 */
package editor.image.edit.feature.watermark.ui.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.core.ui.edit.watermark.list.ItemType;
import app.main.core.ui.edit.watermark.list.WatermarkMode;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;

public final class WatermarkBean extends Sticker {
    public final ItemType dataType;
    public final int iconPreviewResId;
    public final int iconResId;
    public final WatermarkMode unlockType;

    /**
     * dataType and unlockType must be non-null for hashCode to work, because it dereferences both.
     */
    public WatermarkBean(ItemType dataType, int iconResId, int iconPreviewResId, WatermarkMode unlockType) {
        super("", "", StickerType.NORMAL);
        this.dataType = dataType;
        this.iconResId = iconResId;
        this.iconPreviewResId = iconPreviewResId;
        this.unlockType = unlockType;
    }

    // Default-argument constructor: bits of i3 mark which arguments fall back to their defaults
    public WatermarkBean(ItemType watermarkData, int iconResId, int iconPreviewResId, WatermarkMode watermarkMode, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i3 = 6 sets bits 2 and 4, so both icon ids become 0 while dataType and
        // watermarkMode pass through unchanged. Bit 1 is never read because dataType has no
        // default.
        this(watermarkData, (i3 & 2) != 0 ? 0 : iconResId, (i3 & 4) != 0 ? 0 : iconPreviewResId, (i3 & 8) != 0 ? WatermarkMode.NONE : watermarkMode);
    }

    public final ItemType getDataType() {
        return this.dataType;
    }

    public final int getIconPreviewResId() {
        return this.iconPreviewResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    // Sticker's getUnlockType() is the server's int pay type, which the template and cutout screens read.
    public final WatermarkMode getUnlockMode() {
        return this.unlockType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatermarkBean)) {
            return false;
        }
        WatermarkBean that = (WatermarkBean) other;
        // Fields are compared by identity (==) and Sticker state is ignored, so two entries
        // holding the same four values are equal.
        return this.dataType == that.dataType && this.iconResId == that.iconResId && this.iconPreviewResId == that.iconPreviewResId && this.unlockType == that.unlockType;
    }

    @Override
    public int hashCode() {
        return (((((this.dataType.hashCode() * 31) + this.iconResId) * 31) + this.iconPreviewResId) * 31) + this.unlockType.hashCode();
    }

    @Override
    public String toString() {
        return "WatermarkBean(dataType=" + this.dataType + ", iconResId=" + this.iconResId + ", iconPreviewResId=" + this.iconPreviewResId + ", unlockType=" + this.unlockType + ')';
    }
}
