package app.editor.photo.edit.gesture;

/** The point a zoom of the editor's picture keeps in place, in view coordinates. */
public class ScaleCenter {
    public float x;
    public float y;

    public ScaleCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
