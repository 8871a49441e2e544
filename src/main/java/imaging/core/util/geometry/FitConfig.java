/*
 * Bundles a horizontal alignment, a vertical alignment and a scale mode into one value that is
 * compared by enum identity and hashed from all three; DEFAULT is a ready-made centered setup
 * using aspectFillInside.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class FitConfig {
    /**
     * These fields are public and mutable, and equals and hashCode read them, so changing one
     * while the object is a hash key breaks lookup.
     */
    public HAlign hAlign;

    public VAlign vAlign;

    public ScaleMode scaleMode;

    public final HAlign getHAlign() {
        return this.hAlign;
    }

    public final VAlign getVAlign() {
        return this.vAlign;
    }

    public final ScaleMode getScaleMode() {
        return this.scaleMode;
    }

    public FitConfig(HAlign hAlign, VAlign vAlign, ScaleMode scaleMode) {
        // Each argument is rejected here if null, which is what lets hashCode call hashCode on
        // every field without a null check.
        checkNotNullParameter(hAlign, "hAlign");
        checkNotNullParameter(vAlign, "vAlign");
        checkNotNullParameter(scaleMode, "scaleMode");
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.scaleMode = scaleMode;
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof FitConfig))
            return false;
        FitConfig fitConfig = (FitConfig)Object;
        if (this.hAlign != fitConfig.hAlign)
            return false;
        if (this.vAlign != fitConfig.vAlign)
            return false;
        if (this.scaleMode != fitConfig.scaleMode)
            return false;
        return true;
    }

    public int hashCode() {
        // Enum hashCode is identity-based, so this value can differ between JVM runs and should
        // not be persisted.
        int result = this.hAlign.hashCode();
        result = result * 31 + this.vAlign.hashCode();
        result = result * 31 + this.scaleMode.hashCode();
        return result;
    }

    public String toString() {
        return "FitConfig(hAlign=" + this.hAlign + ", vAlign=" + this.vAlign + ", scaleMode=" + this.scaleMode + ')';
    }

    public static final FitConfig DEFAULT = new FitConfig(HAlign.center, VAlign.center, ScaleMode.aspectFillInside);

    static {
        new FitConfig(HAlign.center, VAlign.center, ScaleMode.aspectFillOutside);
        new FitConfig(HAlign.left, VAlign.top, ScaleMode.stretchFill);
        new FitConfig(HAlign.center, VAlign.center, ScaleMode.none);
    }

}
