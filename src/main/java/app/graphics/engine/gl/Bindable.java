package app.graphics.engine.gl;

/**
 * Something GL must make current before a draw (a shader program: GeometryRenderer.render binds it).
 */
public interface Bindable {
    void bind();
}
