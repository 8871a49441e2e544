/*
 * Compiles GLSL sources into shaders and links a vertex and a fragment shader into a program.
 * Failures never throw: each method returns 0, deletes the half-built GL object, and logs only
 * when DEBUG is true, which it is not as written. Callers must therefore treat a returned 0 as
 * failure and need a current GL context.
 */
package app.editor.gl.utils.gles;

import base.runtime.internal.Checks;

import android.opengl.GLES31;
import android.util.Log;

public final class ShaderUtils {
    public static final ShaderUtils INSTANCE = new ShaderUtils();
    public static final boolean DEBUG = false;

    /**
     * Returns the shader id, or 0 if glCreateShader gave 0 or compilation failed; a shader that
     * fails to compile is deleted before returning.
     */
    public final int compileShader(int type, String source) {
        int glCreateShader = GLES31.glCreateShader(type);
        if (glCreateShader != 0) {
            GLES31.glShaderSource(glCreateShader, source);
            GLES31.glCompileShader(glCreateShader);
            int[] status = new int[1];
            GLES31.glGetShaderiv(glCreateShader, GLES31.GL_COMPILE_STATUS, status, 0);
            // A compile status of 0 means failure; the info log is read only in debug mode.
            if (status[0] == 0) {
                if (DEBUG) {
                    Log.e("shiyang", "shiyang shader compile error");
                    Log.e("shiyang", Checks.concat("shiyang shader compile log:", GLES31.glGetShaderInfoLog(glCreateShader)));
                }
                GLES31.glDeleteShader(glCreateShader);
                return 0;
            } else if (!DEBUG) {
                return glCreateShader;
            } else {
                Log.w("shiyang", Checks.concat("shiyang shader compile ok = ", Integer.valueOf(glCreateShader)));
                return glCreateShader;
            }
        } else {
            if (DEBUG) {
                Log.e("shiyang", "shiyang shader glCreateShader error = 0");
            }
            return 0;
        }
    }

    public final void deleteProgram(int program) {
        GLES31.glDeleteProgram(program);
    }

    /**
     * Compiles the first argument with the vertex shader type and the second with the fragment
     * type, then links them; returns the program id or 0.
     */
    public final int createProgram(String vertexString, String fragmentString) {
        Checks.requireNonNullParam(vertexString, "vertexString");
        Checks.requireNonNullParam(fragmentString, "fragmentString");
        // The shader type numbers are passed as raw GL enum values rather than named constants.
        int vertexShader = compileShader(35633, vertexString);
        int fragmentShader = compileShader(35632, fragmentString);
        int glCreateProgram = GLES31.glCreateProgram();
        if (DEBUG) {
            Log.d("shiyang", Checks.concat("shiyang PUGLShaderUtils glCreateProgram: ", Integer.valueOf(glCreateProgram)));
        }
        if (glCreateProgram == 0) {
            if (DEBUG) {
                Log.e("shiyang", "shiyang PUGLShaderUtils glCreateProgram id = 0, failed ");
            }
            return 0;
        }
        GLES31.glAttachShader(glCreateProgram, vertexShader);
        GLES31.glAttachShader(glCreateProgram, fragmentShader);
        GLES31.glLinkProgram(glCreateProgram);
        int[] status = new int[1];
        GLES31.glGetProgramiv(glCreateProgram, GLES31.GL_LINK_STATUS, status, 0);
        // Only a link status of exactly 1 counts as success; on any other value the program is
        // deleted and 0 returned.
        if (status[0] == 1) {
            if (DEBUG) {
                Log.w("shiyang", "shiyang PUGLShaderUtils link program ok");
            }
            return glCreateProgram;
        }
        if (DEBUG) {
            Log.e("shiyang", "shiyang PUGLShaderUtils Could not link program: ");
        }
        GLES31.glDeleteProgram(glCreateProgram);
        return 0;
    }
}
