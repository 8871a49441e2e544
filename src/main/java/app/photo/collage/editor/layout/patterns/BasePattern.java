package app.photo.collage.editor.layout.patterns;

import app.photo.collage.editor.layout.model.LayoutCell.Direction;
import app.photo.collage.editor.layout.model.Pattern;

/**
 * A layout of the larger groups, one of getSize variants. Cells are rectangles here: a diagonal or
 * tilted cross is cut as a straight cross at the given ratios.
 */
public abstract class BasePattern extends Pattern {
    protected final int variant;

    public BasePattern(int variant) {
        this.variant = variant;
    }

    public abstract int getSize();

    public int themeId() {
        return variant;
    }

    protected void setId(String id) {
        setPatternId(id);
    }

    protected void split(int index, Direction direction, float ratio) {
        cut(index, direction == Direction.HORIZONTAL, ratio);
    }

    protected void splitEvenly(int index, int count, Direction direction) {
        cutEvenly(index, count, direction == Direction.HORIZONTAL);
    }

    protected void splitGrid(int index, int rows, int columns) {
        cutGrid(index, rows, columns);
    }

    protected void splitCentered(int index) {
        cutSpiral(index);
    }

    protected void splitDiagonal(int index, float ratio) {
        cutCross(index, ratio, ratio);
    }

    protected void splitTilted(int index, float hRatio, float vRatio) {
        cutCross(index, hRatio, vRatio);
    }
}
