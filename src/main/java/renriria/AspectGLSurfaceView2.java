/*
 * Wraps GLSurfaceView so its measured size can follow a chosen aspect ratio and its surface size
 * and teardown are reported to a GLSurfaceListener. setListener sets up the EGL context and
 * surface format and stores the listener; setGLRenderer then attaches the renderer in on-demand
 * render mode. onMeasure shrinks one side to fit the ratio and reports the result to the listener,
 * and surfaceDestroyed tells the listener before the surface goes away.
 */
package renriria;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;
import app.camera.core.util.ToastUtils;
import base.editor.core.widget.gl.GLSurfaceListener;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import app.base.common.util.support.AspectRatio;
import app.editor.photo.edit.common.gl.GlUtil;

public class AspectGLSurfaceView2 extends GLSurfaceView {

    /**
     * Null means no constraint, so onMeasure keeps the size given by the parent.
     */
    public AspectRatio aspectRatio;
    public GLSurfaceListener readyListener;
    public Renderer renderer = null;
    public Point screenSize= DisplayUtils2.getScreenSize();


    public AspectGLSurfaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A null ratio is rejected with an exception; requestLayout makes onMeasure run again with the
     * new ratio.
     */
    public void setAspectRatio(AspectRatio al) {
        if (al==null){
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectRatio = al;
        requestLayout();
    }



    /**
     * GLSurfaceView accepts setRenderer only once, and its EGL version and config chooser must be
     * set before it, so setListener has to run first; with RENDERMODE_WHEN_DIRTY a frame is drawn
     * only after requestRender or on surface changes.
     */
    public void setGLRenderer(Renderer renderer) {
        this.renderer= renderer;
        setRenderer(this.renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,  int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 16:9 and 9:16 are left unconstrained; otherwise the side that is too long is cut with
        // integer math, e.g. 1080x1920 at 4:3 gives 1080 < 2560, so height becomes 1080*3/4 = 810.
        if (aspectRatio != null&& !AspectRatio.of(16, 9).equals(aspectRatio)&&!AspectRatio.of(9, 16).equals(aspectRatio)) {
            if (width < height * aspectRatio.getWidth() / aspectRatio.getHeight()) {
                height =width * aspectRatio.getHeight()/ aspectRatio.getWidth();
            } else {
                width = height * aspectRatio.getWidth() / aspectRatio.getHeight();
            }
        }
        setMeasuredDimension(width, height);
        // The listener hears the final size on every measure pass, so it may get the same size
        // more than once.
        if (readyListener!=null){
            readyListener.onSizeChanged(width, height);
        }
    }


    public void setNOMOModel(boolean isNOMOModel){
    }


    /**
     * Without GLES 2.0 a long toast is shown and UnsupportedOperationException is thrown; the EGL
     * config asks for 8 bits per color channel, a 16-bit depth buffer and no stencil, and any
     * exception during setup drops the stored listener.
     */
    public void setListener(GLSurfaceListener renderer){
        if (!GlUtil.supportsGles20(getContext())) {
            ToastUtils.showToastSafely(getContext().getApplicationContext(), Api.getContext().getString(R.string.arc), Toast.LENGTH_LONG);
            throw new UnsupportedOperationException();
        }
        try {
            this.readyListener= renderer;
            setEGLContextClientVersion(2);
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            getHolder().setFormat(PixelFormat.RGB_888);
            getHolder().setType(3);
            getHolder().addCallback(this);
        }catch (Exception e){
            readyListener=null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The listener is told before the base class handles the destroyed surface.
        if (readyListener!=null){
            readyListener.onSurfaceDestroyed();
        }
        super.surfaceDestroyed(holder);
    }

    public void setIsNOMOModel(boolean b) {
    }
}
