package app.photo.collage.editor.layout.patterns;

import app.photo.collage.editor.layout.model.Pattern;
import app.ui.window.split.layout.view.SplitView.Orientation;

/** A layout of straight cuts, one of getStateCount states (sid) of its group. */
public abstract class SplitLayout extends Pattern {
    protected final int sid;

    public SplitLayout(int id) {
        this.sid = id;
    }

    public abstract int getStateCount();

    public int themeId() {
        return sid;
    }

    protected void setLayoutId(String id) {
        setPatternId(id);
    }

    protected void split(int index, Orientation orientation, float ratio) {
        cut(index, orientation == Orientation.HORIZONTAL, ratio);
    }

    protected void splitEvenly(int index, int count, Orientation orientation) {
        cutEvenly(index, count, orientation == Orientation.HORIZONTAL);
    }

    protected void splitGrid(int index, int rows, int columns) {
        cutGrid(index, rows, columns);
    }

    protected void splitQuad(int index, float ratio) {
        cutCross(index, ratio, ratio);
    }

    protected void splitQuadRatios(int index, float hRatio, float vRatio) {
        cutCross(index, hRatio, vRatio);
    }
}
