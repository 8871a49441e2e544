/*
 * Describes a texture's stored width and height plus the orientation it is to be shown in, and
 * derives the size as displayed. getDisplayWidth and getDisplayHeight pick from the two stored
 * sides by orientation, and toRect packs them into a Size. Equality compares all three fields,
 * with orientation compared by identity.
 */
package app.graphics.engine.gl;

import kotlin.jvm.internal.Intrinsics;

public final class TextureInfo {
    
    public final int width;
    public final int height;
    public final imaging.core.util.geometry.Orientation orientation;
    
    public final imaging.core.util.geometry.Orientation getOrientation() {
        return this.orientation;
    }
    
    /**
     * The Size is built from the display sizes, so a rotated orientation yields the swapped size
     * rather than the stored one.
     */
    public final imaging.core.util.geometry.Size toRect() {
        return new imaging.core.util.geometry.Size(this.getDisplayWidth(),
                this.getDisplayHeight());
    }
    
    // Orientations other than up/down swap width and height.
    public final int getDisplayWidth() {
        final int displayWidth;
        // Only the four up and down cases keep the stored width: a 1920 by 1080 texture in any
        // other orientation reports width 1080 and, through getDisplayHeight, height 1920.
        switch (this.orientation) {
            case UP:
            case UP_MIRRORED:
            case DOWN:
            case DOWN_MIRRORED:
                displayWidth = this.width;
                break;
            default:
                displayWidth = this.height;
        }
        
        return displayWidth;
    }
    
    public final int getDisplayHeight() {
        final int displayHeight;
        switch (this.orientation) {
            case UP:
            case UP_MIRRORED:
            case DOWN:
            case DOWN_MIRRORED:
                displayHeight = this.height;
                break;
            default:
                displayHeight = this.width;
        }
        
        return displayHeight;
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        
        if (!(o instanceof TextureInfo)) {
            return false;
        }
        final TextureInfo other = (TextureInfo)o;
        if (this.width != other.width) {
            return false;
        }
        
        if (this.height != other.height) {
            return false;
        }
        
        return this.orientation == other.orientation;
    }
    
    public final int hashCode() {
        int result = this.width;
        result = result * 31 + this.height;
        // Enum hashCode is identity-based, so the hash can differ between runs even for equal
        // fields.
        result = result * 31 + this.orientation.hashCode();
        return result;
    }
    
    public final String toString() {
        return "GLTextureInfo(width=" + this.width + ", height=" + this.height
        + ", orientation=" + this.orientation + ")";
    }
    
    public TextureInfo(final int width, final int height,
        final imaging.core.util.geometry.Orientation orientation) {
        super();
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
