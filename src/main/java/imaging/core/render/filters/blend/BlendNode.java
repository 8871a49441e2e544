/*
 * Base two-input filter node that keeps a display name and stores the up/down flip flag in a field
 * of its own.
 */
package imaging.core.render.filters.blend;

import soldenor.wslo.idesdo.filters.TwoInputFilter;

public class BlendNode extends TwoInputFilter {
    public String name;
    /**
     * Holds the up/down flip flag: setUpDownFlip writes it and getUpDownFlip reads it.
     */
    public boolean visible;

    public BlendNode() {
        // getSimpleName returns this value, so each subclass reports its own simple class name.
        name = getClass().getSimpleName();
    }

    @Override
    public void setUpDownFlip(boolean flip) {
        visible = flip;
    }

    @Override
    public boolean getUpDownFlip() {
        return visible;
    }

    @Override
    public String getSimpleName() {
        return name;
    }
}
