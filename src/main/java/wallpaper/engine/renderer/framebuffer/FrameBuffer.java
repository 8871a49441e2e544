package wallpaper.engine.renderer.framebuffer;

import android.opengl.GLES20;

import wallpaper.engine.renderer.utils.gl.FrameBufferUtils;
import app.editor.gl.utils.gles.TextureUtils;

public final class FrameBuffer {
    public int framebuffer;
    public int texture;

    public void clearFrameBuffer(){
        // Mask 30 keeps the default values for all four color components.
        FrameBufferUtils.clearWithDefaults(FrameBufferUtils.frameBuffers, framebuffer, 0.0F, 0.0F, 0.0F, 0.0F, 30, null);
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
        framebuffer = FrameBufferUtils.frameBuffers.createFrameBuffer();
        texture = TextureUtils.textures.createTexture2D();
        // The texture gets width x height RGBA storage before it is attached as the framebuffer's
        // color target.
        TextureUtils.textures.allocateTexture2D(texture, width, height,GLES20.GL_RGBA);

        FrameBufferUtils.frameBuffers.attachTexture(framebuffer, texture);
    }

    public void release() {
        FrameBufferUtils.frameBuffers.releaseFrameBuffer(framebuffer, texture);
        // Reset so the getters do not return handles that were just released.
        framebuffer = -1;
        texture = -1;
    }
}
