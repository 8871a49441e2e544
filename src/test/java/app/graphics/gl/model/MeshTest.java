package app.graphics.gl.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.graphics.engine.gl.GeometryParameter;
import imaging.core.util.geometry.Matrix2D;
import imaging.core.util.geometry.Point2;

public class MeshTest {

    private static float[] floats(FloatBuffer buffer) {
        float[] out = new float[buffer.capacity()];
        buffer.position(0);
        buffer.get(out);
        return out;
    }

    @Test
    public void aGeometryBecomesVertexUvAndIndexBuffersAndEachTransformStartsFromTheBasePoints() {
        Point2[] corners = {new Point2(-1f, 1f), new Point2(1f, 1f), new Point2(-1f, -1f), new Point2(1f, -1f)};
        Point2[] uvs = {new Point2(0f, 1f), new Point2(1f, 1f), new Point2(0f, 0f), new Point2(1f, 0f)};
        Mesh mesh = new Mesh(new GeometryParameter(corners, uvs, new GeometryIndex[]{new GeometryIndex(0, 1, 2), new GeometryIndex(1, 3, 2)}));
        assertArrayEquals(new float[]{-1f, 1f, 1f, 1f, 1f, 1f, -1f, -1f, 1f, 1f, -1f, 1f}, floats(mesh.getVertexBuffer()), 0f);
        assertEquals(48, mesh.getVertexSize());
        assertEquals(32, mesh.getUvSize());
        ShortBuffer indices = mesh.getIndexBuffer();
        short[] read = new short[6];
        indices.position(0);
        indices.get(read);
        assertArrayEquals(new short[]{0, 1, 2, 1, 3, 2}, read);

        Matrix2D half = new Matrix2D(0.5f, 0f, 0f, 0.5f, 0f, 0f);
        mesh.setVertexTransform(half);
        mesh.setVertexTransform(half);
        assertArrayEquals(new float[]{-0.5f, 0.5f, 1f}, java.util.Arrays.copyOf(floats(mesh.getVertexBuffer()), 3), 0f);
        mesh.setUvTransform(new Matrix2D(1f, 0f, 0f, 1f, 0.25f, 0f));
        assertArrayEquals(new float[]{0.25f, 1f, 1.25f, 1f}, java.util.Arrays.copyOf(floats(mesh.getUvBuffer()), 4), 0f);
    }
}
