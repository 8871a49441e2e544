package app.lib.common.ui.indicator.base.drawer.measure;

/** Measured width and height of an indicator. */
public final class IndicatorSize {
    private final int width;
    private final int height;

    public IndicatorSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
