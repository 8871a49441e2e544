/*
 * Static OpenGL ES helpers that create external, 2D and 3D textures, compile and link shader
 * programs, and query the GLES version the device declares. Texture and program helpers need a GL
 * context current on the calling thread. The 3D texture helpers use GLES 3.0 calls, which
 * supportsGles30 can check for first.
 */
package app.editor.photo.edit.common.gl;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlUtil {
    public static int createExternalTexture() {
        int[] texHandles = new int[1];
        GLES20.glGenTextures(1, texHandles, 0);
        // The texture is left bound on return, with linear filtering and edge clamping set.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texHandles[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texHandles[0];
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int[] linkStatus = new int[1];
        int vertexShader = compileShader(vertexSource, 35633);
        // A return of 0 means failure throughout, since 0 is never a valid GL object name.
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = compileShader(fragmentSource, 35632);
        if (pixelShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] <= 0) {
            return 0;
        }
        // Deleting attached shaders only flags them; GL frees them once the program no longer uses
        // them.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);
        return program;
    }

    public static int compileShader(String shaderCode, int shaderType) {
        int[] compileStatus = new int[1];
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // A failed compile returns 0, which createProgram treats as failure.
        if (compileStatus[0] == 0) {
            return 0;
        }
        return shader;
    }

    public static int uploadBitmap(Bitmap bitmap, int existingTexture, boolean recycle) {
        // -1 means no texture, the same value ImageRenderer keeps in textureHandle before any
        // upload.
        if (bitmap == null) {
            return -1;
        }
        int[] textureHandle = new int[1];
        // -1 allocates a new texture sized to the bitmap. Any other handle is reused, and
        // texSubImage2D writes into it from the corner, so the bitmap must fit within that
        // texture's existing size.
        if (existingTexture == -1) {
            GLES20.glGenTextures(1, textureHandle, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, existingTexture);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textureHandle[0] = existingTexture;
        }
        // GL has copied the pixels by now, so the bitmap can be recycled when the caller asks.
        if (recycle) {
            bitmap.recycle();
        }
        return textureHandle[0];
    }

    public static int loadTexture(Context context, String filename) {
        int[] textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        Bitmap bitmap = null;
        // The file is decoded only when a texture name was generated.
        if (textureHandle[0] != 0) {
            bitmap = BitmapFactory.decodeFile(filename);
            if (bitmap != null) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                bitmap.recycle();
            }
        }
        // Three outcomes: no texture name throws, an undecodable file returns 0, and success
        // returns the handle.
        if (textureHandle[0] == 0) {
            throw new RuntimeException("Error loading texture.");
        } else if (bitmap == null) {
            return 0;
        } else {
            return textureHandle[0];
        }
    }

    public static boolean supportsGles20(Context context) {
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 131072 is 2 << 16, and
        // 196608 below is 3 << 16.
        return getGlEsVersion(context) >= 131072;
    }

    public static boolean supportsGles30(Context context) {
        return getGlEsVersion(context) >= 196608;
    }

    public static int getGlEsVersion(Context context) {
        // "activity" is the ActivityManager service name; this is the version the device declares,
        // not that of the current context.
        return ((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion;
    }

    public static int createTexture3D() {
        int[] textureHandle = new int[1];
        // The integer passed to each checkGlError is only a tag in the log line; this first call
        // reports any error left over from earlier GL work.
        checkGlError(GLES30.GL_NO_ERROR);
        GLES30.glGenTextures(1, textureHandle, 0);
        checkGlError(111);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_3D, textureHandle[0]);
        checkGlError(222);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_3D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        checkGlError(233);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_3D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        checkGlError(244);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_3D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError(255);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_3D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError(266);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_3D, GLES30.GL_TEXTURE_WRAP_R, GLES30.GL_CLAMP_TO_EDGE);
        checkGlError(277);
        // Unbound afterwards so later 3D texture calls don't change this texture by accident.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_3D, 0);
        return textureHandle[0];
    }

    public static void uploadTexture3D(int textureHandle, byte[] data) {
        // Data is a cube of RGB bytes, three per texel, so the side is the cube root of a third of
        // the length: 33 per side takes 107811 bytes, giving 35937 texels and a side of 33.
        int size = (int) Math.cbrt(data.length / 3);
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder());
        buffer.put(data);
        ((Buffer) buffer).position(0);
        checkGlError(-111);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_3D, textureHandle);
        checkGlError(333);
        // Alignment 1 because an RGB row of size*3 bytes need not be a multiple of 4 (33 gives
        // 99); it is set back to 4, the GL default, afterwards.
        GLES30.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES30.glTexImage3D(GLES30.GL_TEXTURE_3D, 0, GLES30.GL_RGB, size, size, size, 0, GLES30.GL_RGB, GLES30.GL_UNSIGNED_BYTE, buffer);
        GLES30.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        checkGlError(440440);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_3D, 0);
        checkGlError(555);
    }

    public static void checkGlError(int error) {
        // glGetError returns and clears one pending error; only that one is logged.
        int glError = GLES20.glGetError();
        if (glError > 0) {
            Log.e("jdoe", "jdoe gl code = " + error + " error = " + glError);
        }
    }
}
