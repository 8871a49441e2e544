/*
 * Wraps an offscreen framebuffer whose color goes to a 2D RGBA texture and whose depth goes to a
 * renderbuffer, sized by width and height. The constructor allocates the GL objects at once;
 * update resizes by deleting and reallocating them, and release deletes them. render and clear
 * each bind the framebuffer, set blending and the viewport, do their work and bind framebuffer 0
 * again, so later drawing lands on the default framebuffer. getTexture hands out a lazily built
 * Texture for the current color texture id, reset whenever the objects are released.
 */
package app.graphics.engine.gl;

import android.opengl.GLES20;
import android.util.Log;

import app.editor.gl.utils.gles.GlDebug;
import imaging.core.util.geometry.Orientation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RenderTarget {
    
    /**
     * These are one-element arrays so that glGen and glDelete calls can write and read the ids
     * directly; the getters return element 0.
     */
    public final int[] framebufferIds;
    public final int[] textureIds;
    public final int[] renderbufferIds;
    public Texture texture;
    public int width;
    public int height;
    
    public final int getWidth() {
        return this.width;
    }
    
    public final int getHeight() {
        return this.height;
    }
    
    public final int getFramebufferId() {
        return this.framebufferIds[0];
    }
    
    public final int getTextureId() {
        return this.textureIds[0];
    }
    
    public final int getRenderbufferId() {
        return this.renderbufferIds[0];
    }
    
    // Creates a framebuffer with an RGBA color texture and a 16-bit depth renderbuffer.
    public final void allocate() {
        final int[] maxSize = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        if (GlDebug.DEBUG) {
            Log.i("info", Intrinsics.stringPlus("max texture size: ", maxSize[0]));
        }
        
        // The same slot is overwritten, so only the renderbuffer limit takes part in the size
        // check below.
        GLES20.glGetIntegerv(GLES20.GL_MAX_RENDERBUFFER_SIZE, maxSize, 0);
        if (GlDebug.DEBUG) {
            Log.i("info",
                Intrinsics.stringPlus("max renderbuffer size: ", maxSize[0]));
        }
        
        // The check runs before any object is generated, so a too-large size allocates nothing
        // new; with a limit of 4096, a 5000 by 3000 target throws.
        if (this.width > maxSize[0] || this.height > maxSize[0]) {
            throw new IllegalArgumentException(
                    Intrinsics.stringPlus("GL_MAX_RENDERBUFFER_SIZE ", maxSize[0]));
        }
        
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        GLES20.glGenRenderbuffers(1, this.renderbufferIds, 0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.getRenderbufferId());
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, this.width, this.height);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.getTextureId());
        // Passing null allocates storage without uploading pixels, so the contents are undefined
        // until something is drawn or cleared.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.width, this.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
            null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.getFramebufferId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.getTextureId(), 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.getRenderbufferId());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
    
    public final Texture getTexture() {
        // The Texture is built on first call and cached; release sets it back to null so the next
        // call wraps the newly generated texture id.
        if (this.texture == null) {
            final TextureInfo info = new TextureInfo(this.width, this.height, Orientation.UP);
            this.texture = new Texture(this.getTextureId(), info);
        }
        
        final Texture texture = this.texture;
        Intrinsics.checkNotNull(texture);
        return texture;
    }
    
    public final void setOpacity(final int opacity) {
    }
    
    public final void update(final int width, final int height) {
        // The fields are set before allocate runs because it reads them; if allocate throws, the
        // old objects are already deleted and the new size stays stored.
        this.width = width;
        this.height = height;
        this.release();
        this.allocate();
    }
    
    // Binds the framebuffer with premultiplied-alpha blending, optionally clears it to white, then runs draw.
    public final void render(final boolean clear, final Function0<Unit> draw) {
        Intrinsics.checkNotNullParameter(draw, "draw");
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source color is taken as already multiplied by its alpha: drawing (0.5, 0, 0, 0.5) over
        // cleared white gives (1.0, 0.5, 0.5, 1.0).
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.getFramebufferId());
        if (clear) {
            // The clear obeys the current color mask, so writes are enabled on every channel
            // first.
            GLES20.glColorMask(true, true, true, true);
            GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        
        // The viewport matches this target's size so normalized coordinates cover the whole
        // texture; blending stays enabled after return.
        GLES20.glViewport(0, 0, this.width, this.height);
        draw.invoke();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
    
    public final void clear(float red, float green, float blue, float alpha) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.getFramebufferId());
        GLES20.glColorMask(true, true, true, true);
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
    
    /**
     * GL ignores name 0, so deleting ids that were never generated does nothing.
     */
    public final void release() {
        GLES20.glDeleteTextures(1, this.textureIds, 0);
        GLES20.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
        GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
        this.texture = null;
    }
    
    public RenderTarget(final int width, final int height) {
        super();
        this.width = width;
        this.height = height;
        this.framebufferIds = new int[1];
        this.textureIds = new int[1];
        this.renderbufferIds = new int[1];
        this.allocate();
    }
}
