/*
 * Helpers for GLES 3.1 framebuffer objects, shared through INSTANCE. Each method that binds a
 * framebuffer binds 0 again before returning, so callers never inherit a bound framebuffer. Calls
 * need a thread with a current GL context. The checks after each call go through GlDebug, which
 * reads the GL error flag.
 */
package app.editor.gl.utils.gles;

import android.opengl.GLES31;

public final class FramebufferUtils {
    public static final FramebufferUtils INSTANCE = new FramebufferUtils();

    public final void clearFramebuffer(int framebuffer, float red, float green, float blue, float alpha) {
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer);
        GLES31.glClearColor(red, green, blue, alpha);
        // Clears color, depth and stencil together, so any depth or stencil attachment is reset
        // along with the color.
        GLES31.glClear(GLES31.GL_COLOR_BUFFER_BIT | GLES31.GL_DEPTH_BUFFER_BIT | GLES31.GL_STENCIL_BUFFER_BIT);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
    }

    /**
     * Default-argument helper: mask bits 2, 4, 8 and 16 replace red, green, blue and alpha with 0,
     * and marker is ignored. For example, mask 30 clears to transparent black whatever colors are
     * passed.
     */
    public static void clearFramebuffer$default(FramebufferUtils framebufferUtils, int framebuffer, float red, float green, float blue, float alpha, int mask, Object marker) {
        if ((mask & 2) != 0) {
            red = 0.0f;
        }
        if ((mask & 4) != 0) {
            green = 0.0f;
        }
        if ((mask & 8) != 0) {
            blue = 0.0f;
        }
        if ((mask & 16) != 0) {
            alpha = 0.0f;
        }
        framebufferUtils.clearFramebuffer(framebuffer, red, green, blue, alpha);
    }

    public final void attachTexture(int framebuffer, int texture) {
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, framebuffer);
        // Mask 2 makes the check use its default, non-silent mode.
        GlDebug.checkGlError$default("glBindFramebuffer", false, 2, null);
        GLES31.glFramebufferTexture2D(GLES31.GL_FRAMEBUFFER, GLES31.GL_COLOR_ATTACHMENT0, GLES31.GL_TEXTURE_2D, texture, 0);
        GlDebug.checkGlError$default("glFramebufferTexture2D", false, 2, null);
        GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
        GlDebug.checkGlError$default("glBindFramebuffer 0", false, 2, null);
    }

    /**
     * Deletes the texture first and then the framebuffer; both ids are passed by the caller, which
     * owns them.
     */
    public final void deleteFramebuffer(int framebuffer, int texture) {
        GLES31.glDeleteTextures(1, new int[]{texture}, 0);
        GlDebug.checkGlError$default("glDeleteTextures", false, 2, null);
        GLES31.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        GlDebug.checkGlError$default("glDeleteFramebuffers", false, 2, null);
    }

    /**
     * Returns the new framebuffer id; it has no texture until attachTexture is called.
     */
    public final int genFramebuffer() {
        int[] ids = new int[1];
        GLES31.glGenFramebuffers(1, ids, 0);
        GlDebug.checkGlError$default("glGenFramebuffers", false, 2, null);
        return ids[0];
    }
}
