package app.graphics.engine.gl;

/**
 * A uniform of a linked program: its location and the value uploaded on the next bind.
 */
public final class ShaderAttribute {
    public final int location;
    public Object value;

    public ShaderAttribute(int location, Object value) {
        this.location = location;
        this.value = value;
    }

    public final int getLocation() {
        return location;
    }

    public final Object getValue() {
        return value;
    }
}
