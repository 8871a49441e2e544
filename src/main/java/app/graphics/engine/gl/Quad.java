/*
 * Builds one quad's vertex, texture-coordinate and index data into NIO buffers at construction,
 * then immediately uploads copies of each into four GL buffer objects. Drawing hands the
 * client-side buffers straight to glVertexAttribPointer and glDrawElements, enabling the three
 * attributes whose locations the shader reports. Afterwards it disables them and unbinds the
 * buffers and the 2D texture. Because the constructor issues GL calls, a Quad must be created on a
 * thread with a current GL context, and draw needs the same.
 */
package app.graphics.engine.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import kotlin.jvm.internal.Intrinsics;

// Full-screen quad: clip-space positions, two sets of texture coordinates, drawn as two triangles.
public final class Quad {
    
    /**
     * Four vertices of three floats each, all at z 0: top-left (-1,1), top-right (1,1),
     * bottom-left (-1,-1) and bottom-right (1,-1).
     */
    public static final float[] POSITIONS = new float[] {
        -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F
    };
    /**
     * Vertex 0 at the top-left of clip space gets (0,1) and vertex 2 at the bottom-left gets
     * (0,0), so v rises upward with y.
     */
    public static final float[] UV_COORDS = {
        0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F
    };
    public static final float[] TEX_COORDS = {
        0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F
    };
    /**
     * Triangles 0-1-2 and 1-3-2 share the 1-2 diagonal and together cover the square.
     */
    public static final short[] INDICES = new short[] {
        (short)0, (short)1, (short)2, (short)1, (short)3, (short)2
    };
    public int positionVbo;
    public int uvVbo;
    public int texCoordVbo;
    public int indexVbo;
    public FloatBuffer positions;
    public FloatBuffer uvs;
    public FloatBuffer texCoords;
    public ShortBuffer indices;
    /**
     * Byte sizes for glBufferData: 12 position floats give 48, 8 uv or texCoord floats give 32,
     * and 6 shorts give 12.
     */
    public int positionBytes;
    public int uvBytes;
    public int texCoordBytes;
    public int indexBytes;
    
    public final void upload() {
        final int[] buffers = new int[4];
        GLES20.glGenBuffers(4, buffers, 0);
        this.positionVbo = buffers[0];
        this.uvVbo = buffers[1];
        this.texCoordVbo = buffers[2];
        this.indexVbo = buffers[3];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.positionVbo);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.positionBytes, this.positions, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.uvVbo);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.uvBytes, this.uvs, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.texCoordVbo);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.texCoordBytes, this.texCoords, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexVbo);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.indexBytes, this.indices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }
    
    public final void draw(final TexturedShaderHandle shader) {
        Intrinsics.checkNotNullParameter(shader, "shader");
        shader.use();
        // glVertexAttribPointer reads from the buffer's current position, so each buffer is
        // rewound before it is passed.
        this.positions.position(0);
        GLES20.glEnableVertexAttribArray(shader.getPositionLocation());
        GLES20.glVertexAttribPointer(shader.getPositionLocation(), 3, GLES20.GL_FLOAT, false, 0,
            this.positions);
        this.uvs.position(0);
        GLES20.glEnableVertexAttribArray(shader.getUvLocation());
        GLES20.glVertexAttribPointer(shader.getUvLocation(), 2, GLES20.GL_FLOAT, false, 0, this.uvs);
        this.texCoords.position(0);
        GLES20.glEnableVertexAttribArray(shader.getTexCoordLocation());
        GLES20.glVertexAttribPointer(shader.getTexCoordLocation(), 2, GLES20.GL_FLOAT, false, 0,
            this.texCoords);
        this.indices.position(0);
        // The count comes from the index buffer's capacity, 6 here, which is two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indices.capacity(), GLES20.GL_UNSIGNED_SHORT, this.indices);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glDisableVertexAttribArray(shader.getPositionLocation());
        GLES20.glDisableVertexAttribArray(shader.getUvLocation());
        GLES20.glDisableVertexAttribArray(shader.getTexCoordLocation());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
    
    public Quad() {
        super();
        this.positions = GlUtils.bufferUtils.createFloatBuffer(POSITIONS);
        this.uvs = GlUtils.bufferUtils.createFloatBuffer(UV_COORDS);
        this.texCoords = GlUtils.bufferUtils.createFloatBuffer(TEX_COORDS);
        this.indices = GlUtils.bufferUtils.createShortBuffer(INDICES);
        this.positionBytes = this.positions.capacity() * 4;
        this.uvBytes = this.uvs.capacity() * 4;
        this.texCoordBytes = this.texCoords.capacity() * 4;
        this.indexBytes = this.indices.capacity() * 2;
        this.upload();
    }
}
