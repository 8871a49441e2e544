// Stands in for the photo-edit GL render engine (its GL surface view). No GL here:
// a plain view that makes no GL surface; a requested frame has the renderer draw one frame
// (onDrawFrame) on the calling thread.
package photoedit.render.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.opengl.GLSurfaceView;

public class JobHelper extends FrameLayout {
    private GLSurfaceView.Renderer renderer;

    public JobHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void chooseEglConfig(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int mode) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void requestFrame() {
        if (renderer != null) {
            renderer.onDrawFrame(null);
        }
    }
}
