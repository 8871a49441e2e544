package app.editor.gl.surface;

import android.opengl.GLSurfaceView;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * ConfigChooser
 */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

    public final int redSize, greenSize, blueSize, alphaSize;
    public final int depthSize, stencilSize;
    public final int[] configSpec;
    public static final boolean isApi17OrHigher = Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    /**
     * Construct a configChooser
     *
     * @param withDepthBuffer True if you want to use a depth buffer
     */
    public ConfigChooser(boolean withDepthBuffer, int openGLESVersion) {
        this((isApi17OrHigher ? 8 : 5), isApi17OrHigher ? 8 : 6, isApi17OrHigher ? 8 : 5, 0, withDepthBuffer ? 16 : 0, 0, openGLESVersion);
    }

    /**
     * Construct a configChooser
     *
     * @param r    Amount of bits per R channel
     * @param g    Amount of bits per G channel
     * @param b    Amount of bits per B channel
     * @param a    Amount of bits per A channel
     * @param d    Amount of bits of depth
     * @param s    Amount of bits of stencil
     * @param glEsVersion glES version 2 or 3
     */
    public ConfigChooser(int r, int g, int b, int a, int d, int s, int glEsVersion) {

        configSpec = appendRenderableType(new int[]{EGL10.EGL_NONE}, glEsVersion);
        redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;
        depthSize = d;
        stencilSize = s;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] n = new int[1];
        if (!egl.eglChooseConfig(display, configSpec, null, 0, n)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int numConfigs = n[0];
        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, n)) {
            throw new IllegalArgumentException("");
        }

        EGLConfig config = findConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }

        return config;
    }

    public EGLConfig findConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {

        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if ((d >= depthSize) && (s >= stencilSize)) {
                int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
                    return config;
                }
            }
        }
        return null;
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        int[] value = new int[1];
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }
        return defaultValue;
    }

    public final int[] appendRenderableType(int[] configSpec, int glEsVersion) {
        if (glEsVersion != 2) {
            return configSpec;
        }
        int len = configSpec.length;
        int[] newConfigSpec = new int[len + 2];
        // The last entry of the spec is overwritten and a new terminator is appended
        System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
        newConfigSpec[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
        newConfigSpec[len] = 4;  // EGL_OPENGL_ES2_BIT
        newConfigSpec[len + 1] = EGL10.EGL_NONE;
        return newConfigSpec;
    }
}
