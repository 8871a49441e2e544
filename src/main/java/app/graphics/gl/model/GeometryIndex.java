package app.graphics.gl.model;

/**
 * One triangle of a geometry: the indices of its three vertices.
 */
public final class GeometryIndex {
    public final int x;
    public final int y;
    public final int z;

    public GeometryIndex(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
