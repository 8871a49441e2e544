/*
 * Holds a boolean flag and two EdgeFlags values, touch and show, above the base flag passed to
 * TextureSet. Both EdgeFlags must be non-null at construction and have getters but no setters, so
 * afterwards they change only through the public fields.
 */
package photo.editor.layers.options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventLogger extends TextureSet {
    public boolean flag;

    public EdgeFlags touchRectUpdateLabel;

    public EdgeFlags showRectUpdateLabel;

    public final boolean getFlag() {
        return this.flag;
    }

    public final EdgeFlags getTouchRectUpdateLabel() {
        return this.touchRectUpdateLabel;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final EdgeFlags getShowRectUpdateLabel() {
        return this.showRectUpdateLabel;
    }

    public EventLogger(boolean baseFlag, boolean flag, EdgeFlags touchRectUpdateLabel, EdgeFlags showRectUpdateLabel) {
        super(baseFlag);
        // A null for either label throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(touchRectUpdateLabel, "touchRectUpdateLabel");
        Intrinsics.checkNotNullParameter(showRectUpdateLabel, "showRectUpdateLabel");
        this.flag = flag;
        this.touchRectUpdateLabel = touchRectUpdateLabel;
        this.showRectUpdateLabel = showRectUpdateLabel;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public EventLogger(boolean baseFlag, boolean flag, EdgeFlags touchRectUpdateLabel, EdgeFlags showRectUpdateLabel,
            int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : baseFlag, (mask & 2) != 0 ? false : flag,
                (mask & 4) != 0 ? new EdgeFlags(false, false, false, false, 15, null) : touchRectUpdateLabel,
                (mask & 8) != 0 ? new EdgeFlags(false, false, false, false, 15, null) : showRectUpdateLabel);
    }
}
