/*
 * An immutable value that wraps one icon resource id. equals, hashCode and toString depend only on
 * iconRes, so two instances with the same id count as equal.
 */
package app.gallery.core.media.model;

public final class GalleryGuideInfo {
    public final int iconRes;

    public GalleryGuideInfo(int iconRes) {
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GalleryGuideInfo) {
                GalleryGuideInfo other = (GalleryGuideInfo)o;
                if (this.iconRes == other.iconRes) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.iconRes;
    }

    public String toString() {
        return "GalleryGuideInfo(iconRes=" + this.iconRes + ")";
    }
}
