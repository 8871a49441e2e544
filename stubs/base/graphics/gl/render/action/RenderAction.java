// Stands in for the GL library's layer render action (an animated effect played on a layer):
// its kind and length.
package base.graphics.gl.render.action;

public class RenderAction {
    public int type;
    public long duration;
}
