package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Locale;

import app.base.common.util.support.AspectRatio;

/**
 * Pinch zoom over the camera preview: turns a pinch into zoom steps between 0 and the maximum,
 * reports them to its listener, and shows the zoom factor (value in hundredths) while pinching.
 */
public class ZoomView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    public interface OnZoomChangeListener {
        void onZoomStart();

        void onZoomEnd();

        void onZoomChanged(int zoom);
    }

    public OnZoomChangeListener listener;
    public int zoomMax;
    public int zoom;
    public int zoomValue = 100;
    public float startZoom;
    public boolean zooming;
    public AspectRatio aspectRatio;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    public void setOnZoomChangeListener(OnZoomChangeListener listener) {
        this.listener = listener;
    }

    public void setZoomMax(int zoomMax) {
        this.zoomMax = zoomMax;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(zoom, zoomMax));
    }

    public void setZoomValue(int zoomValue) {
        this.zoomValue = zoomValue;
        invalidate();
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        zooming = true;
        startZoom = zoom;
        if (listener != null) {
            listener.onZoomStart();
        }
        invalidate();
        return true;
    }

    /** A pinch to twice the span adds the whole range. */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (detector.getPreviousSpan() <= 0 || zoomMax <= 0) {
            return true;
        }
        startZoom += (detector.getScaleFactor() - 1f) * zoomMax;
        startZoom = Math.max(0, Math.min(startZoom, zoomMax));
        int next = Math.round(startZoom);
        if (next != zoom) {
            zoom = next;
            if (listener != null) {
                listener.onZoomChanged(zoom);
            }
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        zooming = false;
        if (listener != null) {
            listener.onZoomEnd();
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio != null && width > 0 && height > 0) {
            if (width < height * aspectRatio.getWidth() / aspectRatio.getHeight()) {
                height = width * aspectRatio.getHeight() / aspectRatio.getWidth();
            } else {
                width = height * aspectRatio.getWidth() / aspectRatio.getHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (zooming) {
            canvas.drawText(String.format(Locale.US, "x%.1f", zoomValue / 100f), getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
