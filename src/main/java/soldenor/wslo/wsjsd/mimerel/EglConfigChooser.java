package soldenor.wslo.wsjsd.mimerel;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    public static final boolean isSdk17OrLater = Integer.parseInt(Build.VERSION.SDK) >= 17;
    public final int[] configSpec;

    public final int redSize;
    public final int greenSize;
    public final int blueSize;

    public final int alphaSize;
    public final int depthSize;
    public final int stencilSize;

    /**
     * Creates EGL configuration chooser
     *
     * @param includeDepth Whether to allow depth buffer or not
     * @param glVersion    OpenGL version
     */
    public EglConfigChooser(boolean includeDepth, int glVersion) {
        this(isSdk17OrLater ? 8 : 5, // Red size
                isSdk17OrLater ? 8 : 6, // Green size
                isSdk17OrLater ? 8 : 5, // Blue size
                0, includeDepth ? 16 : 0, 0, glVersion);
    }

    /**
     * Creates EGL configuration chooser
     *
     * @param redSize     Red size
     * @param greenSize   Green size
     * @param blueSize    Blue size
     * @param alphaSize   Alpha size
     * @param depthSize   Depth size
     * @param stencilSize Stencil size
     * @param glVersion   OpenGL version
     */
    public EglConfigChooser(
            int redSize, int greenSize, int blueSize, int alphaSize,
            int depthSize, int stencilSize, int glVersion) {

        configSpec = withRenderableType(new int[]{
                EGL10.EGL_NONE
        }, glVersion);

        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    /**
     * Chooses EGL configuration
     *
     * @param egl     The EGL to choose configuration for
     * @param display The EGL display
     * @return EGLConfig (EGL configuration) for supplied EGL
     */
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Get number of configurations
        int[] numConfigs = new int[1];
        if (!egl.eglChooseConfig(display, configSpec, null, 0, numConfigs)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        // Validate number of configurations
        int numConfigsCount = numConfigs[0];
        if (numConfigsCount <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        // Allocate then read the array of configurations
        EGLConfig[] configs = new EGLConfig[numConfigsCount];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigsCount, numConfigs)) {
            throw new IllegalArgumentException("");
        }

        // Find matching configuration and return it
        EGLConfig config = findMatchingConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }

        return config;
    }

    /**
     * Find matching configuration
     *
     * @param egl     The EGL to choose configuration for
     * @param display The EGL display
     * @param configs Configurations to find from
     * @return Matching configuration or null
     */
    public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            // Get depth size
            int depthSize = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int stencilSize = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

            if ((depthSize >= this.depthSize) && (stencilSize >= this.stencilSize)) {
                // Get red, green, blue and alpha size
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

    /**
     * Get config attribute
     *
     * @param egl          The EGL to get config attribute for
     * @param display      The EGL display
     * @param config       Config to choose attribute for
     * @param attribute    Attribute to choose
     * @param defaultValue Default value used if failed to get attribute
     * @return Config attribute or default value if failed to get
     */
    public final int getConfigAttrib(
            EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        // Get attribute value
        int[] value = new int[1];
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }

        return defaultValue;
    }

    public final int[] withRenderableType(int[] configSpec, int glVersion) {
        if (glVersion != 2) return configSpec;

        // Replace the trailing EGL_NONE with the renderable type and terminate the list again
        int length = configSpec.length;
        int[] newConfigs = new int[length + 2];
        System.arraycopy(configSpec, 0, newConfigs, 0, length - 1);

        newConfigs[length - 1] = EGL14.EGL_RENDERABLE_TYPE;
        newConfigs[length] = EGL14.EGL_OPENGL_ES2_BIT;
        newConfigs[length + 1] = EGL10.EGL_NONE;
        return newConfigs;
    }
}
