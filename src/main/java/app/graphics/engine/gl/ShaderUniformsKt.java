/*
 * Sends shader values to GL. applyAttributes walks a material's attribute map and uploads each
 * value as a uniform, choosing the GLES20 call from the value's runtime type. setUniform forwards
 * a keyed value to a holder's program. Uniform calls act on the program currently in use, so the
 * material's program has to be bound before applyAttributes runs.
 */
package app.graphics.engine.gl;

import android.opengl.GLES20;
import android.util.Log;

import app.editor.gl.utils.gles.GlDebug;
import imaging.core.util.geometry.Matrix2D;
import imaging.core.util.geometry.Point2;
import app.graphics.engine.geometry.Vector3;

import kotlin.jvm.internal.Intrinsics;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.Map;

public final class ShaderUniformsKt {
    public static final void applyAttributes(ShaderMaterial shaderMaterial) {
        Intrinsics.checkNotNullParameter(shaderMaterial, "<this>");
        Iterator<Map.Entry<String, ShaderAttribute>> it = shaderMaterial.getAttributes().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ShaderAttribute> next = it.next();
            int location = next.getValue().getLocation();
            Object value = next.getValue().getValue();
            if (value instanceof Float) {
                GLES20.glUniform1f(location, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                GLES20.glUniform1i(location, ((Number) value).intValue());
            } else if (value instanceof float[]) {
                float[] fArr = (float[]) value;
                // The whole array goes up as an array uniform, with one float per element and a
                // count equal to its length.
                GLES20.glUniform1fv(location, fArr.length, FloatBuffer.wrap(fArr));
            } else if (value instanceof Point2) {
                float[] fArr2 = new float[2];
                Point2 point2 = (Point2) value;
                fArr2[0] = point2.getX();
                fArr2[1] = point2.getY();
                GLES20.glUniform2fv(location, 1, fArr2, 0);
            } else if (value instanceof Vector3) {
                float[] fArr3 = new float[3];
                Vector3 vector3 = (Vector3) value;
                fArr3[0] = vector3.getX();
                fArr3[1] = vector3.getY();
                fArr3[2] = vector3.getZ();
                GLES20.glUniform3fv(location, 1, fArr3, 0);
            } else if (value instanceof Matrix2D) {
                // The 3x3 matrix is transposed in Java and passed with transpose set to false,
                // because GLES 2.0 accepts only false for that flag and reads the nine floats in
                // column order.
                GLES20.glUniformMatrix3fv(location, 1, false, GlUtils.INSTANCE.createFloatBuffer(transpose3x3(((Matrix2D) value).toArray())));
            } else if (GlDebug.DEBUG) {
                Log.e("error", Intrinsics.stringPlus("not supported data type: ", value.getClass().getSimpleName()));
            }
        }
    }

    /**
     * Swaps rows and columns of a 9-element array: index r*3+c moves to c*3+r, so index 1 goes to
     * 3 and index 5 goes to 7, while 0, 4 and 8 stay put.
     */
    private static float[] transpose3x3(float[] m) {
        float[] t = new float[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                t[c * 3 + r] = m[r * 3 + c];
            }
        }
        return t;
    }

    public static final void setUniform(ShaderProgramHolder shaderProgramHolder, Object value, String key) {
        Intrinsics.checkNotNullParameter(shaderProgramHolder, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(key, "key");
        shaderProgramHolder.getShaderProgram().setUniform(value, key);
    }
}
