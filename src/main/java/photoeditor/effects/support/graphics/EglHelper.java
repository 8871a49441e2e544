/*
 * Sets up an off-screen OpenGL ES 2.0 context. The constructor initializes the default EGL
 * display, picks an 8-bit RGBA config, creates a context and a width-by-height pbuffer surface,
 * makes them current on the calling thread, and records that thread's name. setRenderer and
 * drawFrame call into the renderer only from a thread with that same name, because an EGL context
 * is current on one thread. destroy draws two frames, then unbinds the context and releases the
 * surface, context and display.
 */
package photoeditor.effects.support.graphics;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class EglHelper {
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public GL10 gl;
    public EGLConfig[] configs;
    public GLSurfaceView.Renderer renderer;
    public String threadName;
    public int width;
    public int height;

    public EglHelper(int width,int height) {
        this.width = width;
        this.height = height;
        // EGL_WIDTH and EGL_HEIGHT here size the pbuffer surface, not the config.
        int configAttributes[] = {EGL10.EGL_WIDTH,width,EGL10.EGL_HEIGHT,height,EGL10.EGL_NONE};
        int version[] = new int[2];
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(eglDisplay, version);
        eglConfig = chooseConfig();
        // Client version 2 requests an ES 2.0 context, matching the ES2 renderable bit required in
        // chooseConfig.
        int [] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttributes);
        eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, configAttributes);
        // Binding makes GL calls valid only on this thread, which is why its name is recorded
        // next.
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        gl = (GL10) eglContext.getGL();
        threadName = Thread.currentThread().getName();
    }

    public final EGLConfig chooseConfig() {
        int configAttributes[] = {EGL14.EGL_DEPTH_SIZE, 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE,8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE};
        int configNum[] = new int[1];
        // The first call passes a null array and only counts the matches. The second call fills an
        // array of that size. With zero matches the array is empty, and configs[0] throws
        // ArrayIndexOutOfBoundsException.
        egl.eglChooseConfig(eglDisplay,configAttributes,null,0,configNum);
        configs = new EGLConfig[configNum[0]];
        egl.eglChooseConfig(eglDisplay,configAttributes,configs,configNum[0],configNum);
        return configs[0];
    }

    public void drawFrame() {
        if(renderer==null) {
            return;
        }
        // The check compares thread names, not thread objects, so any thread with the same name
        // passes.
        boolean run = Thread.currentThread().getName().equals(threadName);
        if(!run) {
            return;
        }
        renderer.onDrawFrame(gl);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        boolean run = Thread.currentThread().getName().equals(threadName);
        if(!run) {
            return;
        }
        // Surface creation comes before the size callback, and both run before any drawFrame, so
        // the renderer is set up with the pbuffer dimensions.
        this.renderer.onSurfaceCreated(gl, eglConfig);
        this.renderer.onSurfaceChanged(gl, width, height);
    }

    public void destroy() {
        // There is no null or thread check here, so setRenderer must have been called first. The
        // context is unbound before the surface and context are destroyed, and the display is
        // terminated last.
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(eglDisplay, eglSurface);
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
    }

}
