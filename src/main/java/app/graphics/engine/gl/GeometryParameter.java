/*
 * Holds mesh data as three arrays: vertex positions, texture coordinates and an index list. Each
 * array is checked non-null at construction and exposed through a getter. The constructor stores
 * the arrays as given, so the fields are final but their elements stay writable through any other
 * reference to the same arrays. Equality, hashing and the string form are built field by field in
 * the order vertices, uvs, indices.
 */
package app.graphics.engine.gl;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class GeometryParameter {
    
    public final imaging.core.util.geometry.Point2[] vertices;
    public final imaging.core.util.geometry.Point2[] uvs;
    public final app.graphics.gl.model.GeometryIndex[] indices;
    
    public final app.graphics.gl.model.GeometryIndex[] getIndices() {
        return this.indices;
    }
    
    public final imaging.core.util.geometry.Point2[] getVertices() {
        return this.vertices;
    }
    
    public final imaging.core.util.geometry.Point2[] getUvs() {
        return this.uvs;
    }
    
    public GeometryParameter(final imaging.core.util.geometry.Point2[] vertices,
        final imaging.core.util.geometry.Point2[] uvs,
        final app.graphics.gl.model.GeometryIndex[] indices) {
        super();
        // A null argument fails here, naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(vertices, "vertices");
        Intrinsics.checkNotNullParameter(uvs, "uvs");
        Intrinsics.checkNotNullParameter(indices, "indices");
        this.vertices = vertices;
        this.uvs = uvs;
        this.indices = indices;
    }
    
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        
        if (!(o instanceof GeometryParameter)) {
            return false;
        }
        final GeometryParameter other = (GeometryParameter)o;
        
        if (!Intrinsics.areEqual(this.vertices, other.vertices)) {
            return false;
        }
        
        if (!Intrinsics.areEqual(this.uvs, other.uvs)) {
            return false;
        }
        
        if (!Intrinsics.areEqual(this.indices, other.indices)) {
            return false;
        }
        
        return true;
    }
    
    public final int hashCode() {
        // Combines the content hashes of the three arrays with the multiplier 31, so arrays
        // holding equal elements hash alike; vertex, uv and index hashes a, b and c give (a*31 +
        // b)*31 + c.
        int result = Arrays.hashCode(this.vertices);
        result = result * 31 + Arrays.hashCode(this.uvs);
        result = result * 31 + Arrays.hashCode(this.indices);
        return result;
    }
    
    public final String toString() {
        return "GLGeometryParameter(vertices=" + Arrays.toString(this.vertices)
        + ", uvs=" + Arrays.toString(this.uvs) + ", indices=" + Arrays.toString(
                this.indices) + ")";
    }
}
