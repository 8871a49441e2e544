// Stands in for the photo-edit GL render engine (its GL surface view). No GL here:
// a plain view; a requested frame makes the renderer apply its queued jobs.
package photoedit.render.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import photoedit.render.engine.renderer.LayerRenderer;

public class JobHelper extends FrameLayout {
    /**
     * The engine's layer types under the name its views use: the SDK jar built against here has
     * View's own (hidden) LayerType annotation, which would otherwise hide the engine's import.
     */
    public static final class LayerType {
        public static final photoedit.render.engine.job.LayerType Common = photoedit.render.engine.job.LayerType.Common;
        public static final photoedit.render.engine.job.LayerType Background = photoedit.render.engine.job.LayerType.Background;
        public static final photoedit.render.engine.job.LayerType Watermark = photoedit.render.engine.job.LayerType.Watermark;

        private LayerType() {
        }
    }

    private LayerRenderer renderer;

    public JobHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void chooseEglConfig(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(LayerRenderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int mode) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void requestFrame() {
        if (renderer != null) {
            renderer.drawFrame();
        }
    }
}
