/*
 * Static helpers for GL drawing: they build affine Matrix2D values for orientation, the
 * pixel-to-clip projection and the clip-to-texture mapping. They also copy arrays into
 * native-order direct buffers that GL calls can read, and look up the device texture-size limit
 * once. The only state is the cached limit, which is static and so shared by every caller of
 * INSTANCE.
 */
package app.graphics.engine.gl;

import android.opengl.GLES20;

import imaging.core.util.geometry.Matrix2D;
import imaging.core.util.geometry.Orientation;
import imaging.core.util.geometry.OrientationKt;
import imaging.core.util.geometry.Size;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class GlUtils {
    public static final GlUtils INSTANCE = new GlUtils();

    /**
     * Stays null until the first getMaxTextureSize call, then holds the queried limit for the rest
     * of the process.
     */
    public static Integer maxTextureSize;

    public final Matrix2D createOrientationMatrix(Orientation textureOrientation, boolean mirrored) {
        Intrinsics.checkNotNullParameter(textureOrientation, "textureOrientation");
        Size unitSize = new Size(1.0f, 1.0f);
        return OrientationKt.orientationFor(textureOrientation, mirrored).toMatrix(unitSize);
    }

    public final Matrix2D createProjectionMatrix(Size size) {
        Intrinsics.checkNotNullParameter(size, "renderSize");
        // Maps pixels to clip space with y flipped: for a 100x50 size, x 0 goes to -1 and x 100 to
        // 1, while y 0 goes to 1 and y 50 to -1.
        return new Matrix2D(2.0f / size.getWidth(), 0.0f, 0.0f, -2.0f / size.getHeight(), -1.0f, 1.0f);
    }

    public final FloatBuffer createFloatBuffer(float[] fArr) {
        Intrinsics.checkNotNullParameter(fArr, "values");
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(fArr.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = allocateDirect.asFloatBuffer();
        floatBuffer.put(fArr);
        ((Buffer) floatBuffer).position(0);
        Intrinsics.checkNotNullExpressionValue(floatBuffer, "floatBuffer");
        return floatBuffer;
    }

    public final ShortBuffer createShortBuffer(short[] sArr) {
        Intrinsics.checkNotNullParameter(sArr, "values");
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(sArr.length * 2);
        allocateDirect.order(ByteOrder.nativeOrder());
        ShortBuffer shortBuffer = allocateDirect.asShortBuffer();
        shortBuffer.put(sArr);
        ((Buffer) shortBuffer).position(0);
        Intrinsics.checkNotNullExpressionValue(shortBuffer, "shortBuffer");
        return shortBuffer;
    }

    public final Matrix2D createTextureMatrix(Size size) {
        Intrinsics.checkNotNullParameter(size, "textureSize");
        // Undoes the projection's clip range in texture pixels: for width 100, x -1 maps to 0 and
        // x 1 maps to 100, and y 1 maps to 0.
        return new Matrix2D(size.getWidth() * 0.5f, 0.0f, 0.0f, size.getHeight() * -0.5f, size.getWidth() * 0.5f, size.getHeight() * 0.5f);
    }

    public final int getMaxTextureSize() {
        if (maxTextureSize == null) {
            int[] iArr = new int[1];
            // glGetIntegerv needs a current GL context on the calling thread, so the first call
            // has to come from the render thread.
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, iArr, 0);
            maxTextureSize = Integer.valueOf(iArr[0]);
        }

        Integer num = maxTextureSize;
        Intrinsics.checkNotNull(num);
        return num.intValue();
    }
}
