package app.photo.collage.editor.layout.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A collage layout: the pieces (cells) that one picture area is cut into, in unit coordinates
 * (0..1 on both axes). A subclass cuts the whole area in applyLayout; every cut replaces one cell
 * by its parts and the cells are then ordered by top, then left, so later cuts name cells by that
 * order.
 */
public abstract class Pattern {
    private String id = "";
    private List<RectF> cells;

    public abstract void applyLayout();

    protected void setPatternId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<RectF> getCells() {
        if (cells == null) {
            cells = new ArrayList<>();
            cells.add(new RectF(0f, 0f, 1f, 1f));
            applyLayout();
        }
        return cells;
    }

    public int getPieceCount() {
        return getCells().size();
    }

    public RectF getCell(int index) {
        return getCells().get(index);
    }

    private void replace(int index, List<RectF> parts) {
        List<RectF> list = getCells();
        if (index < 0 || index >= list.size()) return;
        list.remove(index);
        list.addAll(parts);
        Collections.sort(list, (a, b) -> a.top != b.top ? Float.compare(a.top, b.top) : Float.compare(a.left, b.left));
    }

    /** One line across the cell: a horizontal line puts the parts one above the other. */
    protected void cut(int index, boolean horizontalLine, float ratio) {
        RectF r = getCells().get(index);
        List<RectF> parts = new ArrayList<>();
        if (horizontalLine) {
            float y = r.top + r.height() * ratio;
            parts.add(new RectF(r.left, r.top, r.right, y));
            parts.add(new RectF(r.left, y, r.right, r.bottom));
        } else {
            float x = r.left + r.width() * ratio;
            parts.add(new RectF(r.left, r.top, x, r.bottom));
            parts.add(new RectF(x, r.top, r.right, r.bottom));
        }
        replace(index, parts);
    }

    /** The cell cut into count equal strips by parallel lines. */
    protected void cutEvenly(int index, int count, boolean horizontalLines) {
        cutGrid(index, horizontalLines ? count - 1 : 0, horizontalLines ? 0 : count - 1);
    }

    /** The cell cut by rows horizontal and columns vertical equally spaced lines. */
    protected void cutGrid(int index, int rows, int columns) {
        RectF r = getCells().get(index);
        List<RectF> parts = new ArrayList<>();
        float h = r.height() / (rows + 1), w = r.width() / (columns + 1);
        for (int i = 0; i <= rows; i++) {
            for (int j = 0; j <= columns; j++) {
                parts.add(new RectF(r.left + j * w, r.top + i * h, r.left + (j + 1) * w, r.top + (i + 1) * h));
            }
        }
        replace(index, parts);
    }

    /** A cross: one horizontal line at hRatio and one vertical line at vRatio, four parts. */
    protected void cutCross(int index, float hRatio, float vRatio) {
        RectF r = getCells().get(index);
        float y = r.top + r.height() * hRatio, x = r.left + r.width() * vRatio;
        List<RectF> parts = new ArrayList<>();
        parts.add(new RectF(r.left, r.top, x, y));
        parts.add(new RectF(x, r.top, r.right, y));
        parts.add(new RectF(r.left, y, x, r.bottom));
        parts.add(new RectF(x, y, r.right, r.bottom));
        replace(index, parts);
    }

    /** A pinwheel: four parts around a centre part, each a third of the cell wide or high. */
    protected void cutSpiral(int index) {
        RectF r = getCells().get(index);
        float w = r.width() / 3, h = r.height() / 3;
        List<RectF> parts = new ArrayList<>();
        parts.add(new RectF(r.left, r.top, r.left + 2 * w, r.top + h));
        parts.add(new RectF(r.left + 2 * w, r.top, r.right, r.top + 2 * h));
        parts.add(new RectF(r.left, r.top + h, r.left + w, r.bottom));
        parts.add(new RectF(r.left + w, r.top + h, r.left + 2 * w, r.top + 2 * h));
        parts.add(new RectF(r.left + w, r.top + 2 * h, r.right, r.bottom));
        replace(index, parts);
    }
}
