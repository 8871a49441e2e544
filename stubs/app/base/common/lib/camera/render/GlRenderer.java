// Stands in for the GL preview renderer of the camera view (a renderer): no GL here, so it draws
// nothing, keeps the filter and opacity set on it, and ends a transition at once.
package app.base.common.lib.camera.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.base.common.util.support.AspectRatio;
import app.filter.gpu.image.core.render.FilterRenderer;
import app.media.image.effect.render.filter.FilterInfo;
import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;

public class GlRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;
    public FilterInfo filter;
    public int opacity = 100;

    public GlRenderer(GLSurfaceView view, SurfaceListener listener, Context context) {
        this.view = view;
    }

    public void setScaleType(FilterRenderer.ScaleType scaleType) {}

    public void setSourceRect(AspectRatio ratio, int rotation, int width, int height, boolean update) {}

    public void setFilter(FilterInfo filter) { this.filter = filter; }

    public void setOpacity(int opacity) { this.opacity = opacity; }

    public void startTransition(boolean animate, TransitionListener listener) { listener.onDone(); }

    public void drawFrame() { view.requestRender(); }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {}

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {}

    @Override
    public void onDrawFrame(GL10 gl) {}

    public interface TransitionListener {
        void onDone();
    }
}
