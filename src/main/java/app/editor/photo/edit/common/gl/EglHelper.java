/*
 * Sets up an offscreen EGL pbuffer of a fixed size, lets a GLSurfaceView.Renderer draw into it,
 * and reads the result back as an upright Bitmap. The constructor makes the context current on the
 * calling thread, and start and captureBitmap act only on a thread with that same name. The usual
 * order is constructor, start, any number of captureBitmap calls, then release.
 */
package app.editor.photo.edit.common.gl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class EglHelper {
    public EGLConfig[] configs;
    public int height;
    public EGLConfig eglConfig;
    public EGLContext context;
    public EGL10 egl;
    public EGLDisplay display;
    public GL10 gl;
    public String threadName;
    public int width;
    public EGLSurface surface;
    public GLSurfaceView.Renderer renderer;
    public Bitmap bitmap;

    public final EGLConfig chooseConfig() {
        int[] attributes = new int[]{12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
        int[] configNumber = new int[1];
        // Two passes: the first, with a null array, only reports how many configs match; the
        // second fills an array of exactly that size.
        this.egl.eglChooseConfig(this.display, attributes, null, 0, configNumber);
        this.configs = new EGLConfig[configNumber[0]];
        this.egl.eglChooseConfig(this.display, attributes, this.configs, this.configs.length, configNumber);
        // If nothing matches, the array is empty and this index throws.
        return this.configs[0];
    }

    public EglHelper(int width, int height) {
        this.width = width;
        this.height = height;
        int[] version = new int[2];
        int[] configAttributes = new int[]{12375, width, 12374, height, 12344};
        this.egl = (EGL10) EGLContext.getEGL();
        this.display = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.egl.eglInitialize(this.display, version);
        this.eglConfig = chooseConfig();
        this.context = this.egl.eglCreateContext(this.display, this.eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
        // The attribute list carries width and height, so drawing and readback use exactly the
        // size given to the constructor.
        this.surface = this.egl.eglCreatePbufferSurface(this.display, this.eglConfig, configAttributes);
        this.egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context);
        this.gl = (GL10) this.context.getGL();
        this.threadName = Thread.currentThread().getName();
    }

    public void release() {
        // Needs start to have set renderer; two more frames are drawn before the surface and
        // context are torn down.
        this.renderer.onDrawFrame(this.gl);
        this.renderer.onDrawFrame(this.gl);
        this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        this.egl.eglDestroySurface(this.display, this.surface);
        this.egl.eglDestroyContext(this.display, this.context);
        this.egl.eglTerminate(this.display);
    }

    public void start(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // On a differently named thread the context isn't current, so the renderer is stored but
        // its surface callbacks are not run.
        if (!Thread.currentThread().getName().equals(this.threadName)) {
            return;
        }
        this.renderer.onSurfaceCreated(this.gl, this.eglConfig);
        this.renderer.onSurfaceChanged(this.gl, this.width, this.height);
    }

    public Bitmap captureBitmap() {
        if (this.renderer == null) {
            return null;
        }
        if (!Thread.currentThread().getName().equals(this.threadName)) {
            return null;
        }
        // Draws two frames, then reads back whatever the last one left in the pbuffer.
        this.renderer.onDrawFrame(this.gl);
        this.renderer.onDrawFrame(this.gl);
        readPixelsToBitmap();
        return this.bitmap;
    }

    public final void flipVertically(ByteBuffer buf, int width, int height) {
        // Swaps row y with row height-1-y in place, using one row of scratch space, then rewinds
        // for copyPixelsFromBuffer. For width 2 and height 3, rowBytes is 8 and the limit 24: y=0
        // swaps bytes 0-7 with 16-23, then y=1 stops because 3/2 is 1, leaving the middle row.
        int rowBytes = width * 4;
        byte[] flipped = new byte[rowBytes];
        int numBytes = buf.limit();
        int y = 0;
        while (true) {
            int y2 = y + 1;
            if (y >= height / 2) {
                break;
            }
            int rowEnd = rowBytes * y2;
            int top = rowEnd - rowBytes;
            System.arraycopy(buf.array(), top, flipped, 0, rowBytes);
            int bottom = numBytes - rowEnd;
            System.arraycopy(buf.array(), bottom, buf.array(), top, rowBytes);
            System.arraycopy(flipped, 0, buf.array(), bottom, rowBytes);
            y = y2;
        }
        ((Buffer) buf).rewind();
    }

    public final void readPixelsToBitmap() {
        ByteBuffer buf = ByteBuffer.allocateDirect(this.width * this.height * 4);
        buf.order(ByteOrder.nativeOrder());
        // GL returns rows from the bottom of the surface upward, while a Bitmap expects the top
        // row first, hence the flip.
        this.gl.glReadPixels(0, 0, this.width, this.height, 6408, 5121, buf);
        flipVertically(buf, this.width, this.height);
        this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        this.bitmap.copyPixelsFromBuffer(buf);
    }
}
