package wallpaper.engine.renderer.framebuffer;

import android.opengl.GLES20;

import app.editor.gl.utils.gles.FramebufferUtils;
import app.editor.gl.utils.gles.TextureUtils;

public final class FrameBuffer {
    public int framebuffer;
    public int texture;

    public void clearFrameBuffer(){
        // Mask 30 keeps the default values for all four color components.
        FramebufferUtils.clearFramebuffer$default(FramebufferUtils.INSTANCE, framebuffer, 0.0F, 0.0F, 0.0F, 0.0F, 30, null);
    }

    public int getFramebuffer() {
        return framebuffer;
    }

    public int getTexture() {
        return texture;
    }

    /**
     * -1 in both fields means nothing has been created yet; release() sets them back to -1.
     */
    public FrameBuffer() {
        framebuffer = -1;
        texture = -1;
    }

    public void create(int width,int height) {
        framebuffer = FramebufferUtils.INSTANCE.genFramebuffer();
        texture = TextureUtils.INSTANCE.createTexture2D();
        // The texture gets width x height RGBA storage before it is attached as the framebuffer's
        // color target.
        TextureUtils.INSTANCE.updateTextureBySize(texture, width, height,GLES20.GL_RGBA);

        FramebufferUtils.INSTANCE.attachTexture(framebuffer, texture);
    }

    // The chains size their buffers again on each resize: a buffer not made yet is made, a made one keeps its ids.
    public void resize(int width, int height) {
        if (framebuffer < 0) {
            create(width, height);
        } else {
            TextureUtils.INSTANCE.updateTextureBySize(texture, width, height, GLES20.GL_RGBA);
        }
    }

    public void release() {
        FramebufferUtils.INSTANCE.deleteFramebuffer(framebuffer, texture);
        // Reset so the getters do not return handles that were just released.
        framebuffer = -1;
        texture = -1;
    }
}
