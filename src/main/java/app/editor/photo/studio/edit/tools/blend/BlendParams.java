package app.editor.photo.studio.edit.tools.blend;

/** Blend settings of a layer: strength (saved under "brightness"), edge and tone. */
public class BlendParams {
    public float strength;
    public int edge;
    public float tone;
}
