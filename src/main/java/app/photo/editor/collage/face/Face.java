package app.photo.editor.collage.face;

/** A face slot of a collage template: the source picture it shows and whether it is locked. */
public class Face {
    public String sourceId;
    public boolean locked;

    public String getSourceId() {
        return sourceId;
    }
}
