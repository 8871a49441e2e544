package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The rotate panel's wheel: a strip of ticks dragged sideways. A drag reports its start, each
 * move (delta: the pixels moved since the last move, totalDistance: since the drag started) and
 * its end to the ScrollingListener; the ticks follow the finger.
 */
public class RotateWheel extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    public ScrollingListener scrollingListener;
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float startX;
    public float offset;
    public boolean dragging;

    public RotateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(0xFFFFFFFF);
        tickPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                startX = lastX;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // Dragging to the left turns the photo clockwise, as a dial under the finger.
                float delta = lastX - event.getX();
                lastX = event.getX();
                offset += delta;
                invalidate();
                if (scrollingListener != null) {
                    scrollingListener.onScroll(delta, startX - lastX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 12 * getResources().getDisplayMetrics().density;
        float height = getHeight();
        // The ticks scroll with the drag; every fifth is long.
        int index = (int) Math.floor(offset / gap);
        for (float x = index * gap - offset; x < getWidth() + gap; x += gap, index++) {
            float top = Math.floorMod(index, 5) == 0 ? height * 0.2f : height * 0.4f;
            canvas.drawLine(x, top, x, height * 0.8f, tickPaint);
        }
    }
}
