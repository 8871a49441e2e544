/*
 * Stores three short values as an immutable value that is compared and hashed field by field.
 */
package imaging.core.util.geometry;

public final class Face {

    public final short x;

    public final short y;

    public final short z;

    public final short getX() {
        return x;
    }

    public final short getY() {
        return y;
    }

    public final short getZ() {
        return z;
    }

    public Face(short x, short y, short z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each int is narrowed by a cast that keeps only its low 16 bits, so out-of-range values wrap
     * silently: 40000 becomes -25536.
     */
    public Face(int x, int y, int z) {
        this((short)x, (short)y, (short)z);
    }

    public final String toString() {
        return "[Face] x: " + this.x + ", y: " + this.y + ", z: " + this.z;
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Face))
            return false;
        Face Face = (Face)Object;
        if (this.x != Face.x)
            return false;
        if (this.y != Face.y)
            return false;
        if (this.z != Face.z)
            return false;
        return true;
    }

    public int hashCode() {
        // The shorts widen to int before the arithmetic, so negative fields make negative
        // contributions to the hash.
        return (this.x * 31 + this.y) * 31 + this.z;
    }
}
