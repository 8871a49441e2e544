/*
 * A GLSurfaceView whose measured height comes from its measured width and the screen's aspect
 * ratio, with each measured size reported to a ChangeListener. setListener must run before
 * setGLRenderer: it checks for OpenGL ES 2.0, stores the listener and configures the EGL context
 * and surface holder. setGLRenderer then attaches the renderer and switches to on-demand drawing.
 * When the surface is destroyed, the listener hears onChangeDone before the base class handles the
 * teardown.
 */
package renriria;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;

import com.solvidor.xprojects.R;

import app.core.common.toast.ToastHelper;
import app.core.common.util.camera.listener.ChangeListener;
import app.base.common.lib.camera.render.GlRenderer;
import app.editor.photo.edit.common.gl.GlUtil;

public final class AspectGLSurfaceView extends GLSurfaceView {

    public GlRenderer renderer;
    public ChangeListener sizeListener;
    /**
     * The screen size is read on the first getDisplaySize call and reused after that.
     */
    public final Lazy displaySize = LazyKt.lazy(AspectGLSurfaceView$DisplaySize.INSTANCE);

    private Size getDisplaySize() {
        return (Size) this.displaySize.getValue();
    }

    public AspectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        int resultWidth = width;
        // Height follows the screen's aspect ratio for the measured width
        int resultHeight = resultWidth * getDisplaySize().getHeight() / getDisplaySize().getWidth();
        setMeasuredDimension(resultWidth, resultHeight);
        ChangeListener listener = this.sizeListener;
        if (listener != null) {
            // Runs on every measure pass, so the listener may get the same size more than once.
            listener.onSizeChanged(resultWidth, resultHeight);
        }

    }

    public final void setGLRenderer(GlRenderer renderer) {
        this.renderer = renderer;
        this.setRenderer(renderer);
        // Mode 0 is RENDERMODE_WHEN_DIRTY, so a frame is drawn only when requestRender is called.
        this.setRenderMode(0);
    }

    public final void setListener(ChangeListener sizeListener) {
            // Without GLES 2.0 support a toast is shown and the call throws, leaving the view
            // unconfigured.
            if (!GlUtil.supportsGles20(this.getContext())) {
                ToastHelper.showToast(this.getContext().getApplicationContext(), R.string.arc);
                throw new UnsupportedOperationException();
            } else {
                try {
                    this.sizeListener = sizeListener;
                    // GLSurfaceView rejects these EGL settings once a renderer is set, which is
                    // why this method must come first.
                    this.setEGLContextClientVersion(2);
                    // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
                    // stencil buffer.
                    this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                    this.getHolder().setFormat(PixelFormat.RGB_888);
                    this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    this.getHolder().addCallback(this);
                } catch (Exception e) {
                    // Any configuration failure drops the listener, so no size or teardown
                    // callbacks follow.
                    this.sizeListener = null;
                }

            }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
            super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
            ChangeListener listener = this.sizeListener;
            if (listener != null) {
                // Notified before the base class handles the surface teardown.
                listener.onChangeDone();
            }

            super.surfaceDestroyed(holder);
    }


}
