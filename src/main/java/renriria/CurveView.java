/*
 * Draws an editable tone curve and turns touches on it into control-point updates for a
 * PointsCallback listener. onLayout maps a 0..255 value range on both axes onto the padded frame,
 * with value 0 at the bottom, and curveToScreen and screenToCurve convert between the two spaces.
 * dispatchTouchEvent keeps handlePoints (the placed handles drawn on screen) and touchPoints (the
 * list reported to the listener, built from the dragged point, the two fixed endpoints and the
 * other handles). The curve itself is drawn from curvePoints, which only change through
 * setCurvePointList or reset. onDraw paints the frame first, then the curve, then the handles on
 * top.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.studio.core.editor.adjust.panel.curve.PointsCallback;
import imaging.core.util.geometry.Point2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurveView extends View {
    public Path curvePath = new Path();
    public PathEffect lineEffect;
    /**
     * Pixel edges of the curve frame, set in onLayout; on screen topBound is smaller than
     * bottomBound.
     */
    public float leftBound, rightBound, topBound, bottomBound;

    public float padding;
    public float cornerRadius;
    public float paddingX;
    public float strokeWidth;
    public float curveWidth;
    public Drawable handleDrawable ;
    public Drawable selectedDrawable ;
    public Paint paint;
    public List<Point2> handlePoints;
    /**
     * Points handed to the listener; during a drag it holds the same dragged Point2 object that
     * MOVE events change in place.
     */
    public List<Point2> touchPoints;
    public List<Point2> curvePoints;
    public int handleSize;
    public int strokeColor;
    public int fillColor;
    /**
     * Scale and offset pairs from onLayout; the Y factors are negative because value 255 maps to
     * topBound and value 0 to bottomBound.
     */
    public float valueToPixelX;
    public float valueToPixelY;
    public float pixelToValueX;
    public float pixelToValueY;
    public float offsetX;
    public float offsetY;
    public Point2 draggingPoint;//当前选中的点 如果正在滑动的话
    /**
     * The handle removed from handlePoints at ACTION_DOWN, kept so that ACTION_CANCEL can put it
     * back; it stays null when the touch did not land near a handle.
     */
    private Point2 grabbedPoint;
    public Point2 activePoint;//点击的点
    /**
     * Raw pixel position of the finger during a drag, and -1 otherwise; drawHandles treats
     * positive values as a drag in progress.
     */
    public float touchX;
    public float touchY;
    /**
     * Hit range around a handle's x, compared against the touch position after it is converted to
     * value space.
     */
    public int hitTolerance;
    public LinearGradient gradient;
    /**
     * Zero selects the lazily built gradient in drawCurve; any other value is used as a plain
     * stroke color.
     */
    public int curveColor = 0;

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePoints = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPoints = new ArrayList<>();
        curvePoints = new ArrayList<>();
        activePoint = new Point2(-1,-1);//无
        initView(context, attrs);
    }

    public final void addHandlePoint(Point2 p) {
        handlePoints.add(p);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the frame is consumed without setting draggingPoint, so the MOVE
                // events after it are ignored.
                if (eventX < leftBound || eventX > rightBound || eventY < topBound || eventY > bottomBound) {
                    return true;
                }
                Point2 pivotPoint = null;
                // Only x is tested and the first handle in list order within range wins, so two
                // handles close in x cannot be told apart by y.
                for (Point2 p : handlePoints) {
                    Point2 ep = screenToCurve(eventX, eventY);
                    if (ep.getX() >= p.getX() - hitTolerance && ep.getX() <= p.getX() + hitTolerance) {
                        pivotPoint = p;
                        // The grabbed handle leaves handlePoints as a copy. It comes back as it
                        // was on a cancel, or on a release inside the frame as a new handle at the
                        // release position, so releasing outside deletes it.
                        draggingPoint = new Point2(pivotPoint.getX(), pivotPoint.getY());
                        handlePoints.remove(p);
                        break;
                    }
                }
                grabbedPoint = pivotPoint;
                // No handle was near, so the touch starts a new point at the finger position.
                if (draggingPoint == null) {
                    draggingPoint =screenToCurve(eventX, eventY);
                }
                // The list is rebuilt in insertion order (dragged point, then 0,0 and 255,255,
                // then the remaining handles) and stays unsorted until the first MOVE sorts it.
                touchPoints.clear();
                touchPoints.add(draggingPoint);
                touchPoints.add(new Point2(0, 0));
                touchPoints.add(new Point2(255, 255));
                touchPoints.addAll(handlePoints);
                break;
            case MotionEvent.ACTION_MOVE:
                if (eventX < leftBound || eventX > rightBound || eventY < topBound || eventY > bottomBound) {
                    break;
                }
                if (draggingPoint == null) {
                    break;
                }
                //正在滑动的动作
                touchX = eventX;
                touchY = eventY;
                Point2 ep = screenToCurve(eventX, eventY);
                // The dragged point is changed in place, so touchPoints sees the new coordinates
                // without being rebuilt.
                draggingPoint.setX(ep.getX());
                draggingPoint.setY(ep.getY());
                // The comparator truncates the x difference to int, so points less than 1 apart
                // compare equal; because the sort is stable they keep their current order, for
                // example x 10.4 and 10.9.
                Collections.sort(touchPoints, (p1, p2) ->(int) (p1.getX() - p2.getX()));
                // Moves send onPointsReset, while release and cancel send onPointsChanged.
                if (touchToneListener != null) {
                    touchToneListener.onPointsReset(getCurvePointList());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (eventX < leftBound || eventX > rightBound || eventY < topBound || eventY > bottomBound) {
                    //如果不碰 不产生
                    touchPoints.remove(draggingPoint);
                    //需要删除
                    activePoint.setX(-1);
                    activePoint.setY(-1);//失效
                } else {
                    // The new handle is a fresh Point2 at the release position, and activePoint
                    // copies its exact coordinates so that drawHandles can pick it out as
                    // selected.
                    Point2 ep1 = screenToCurve(eventX, eventY);
                    addHandlePoint(ep1);
                    activePoint.setX(ep1.getX());
                    activePoint.setY(ep1.getY());
                }
                // Setting -1 ends the live drag drawing in drawHandles.
                touchX = -1;
                touchY = -1;
                draggingPoint = null;
                if (touchToneListener != null) {
                    touchToneListener.onPointsChanged(getCurvePointList());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (draggingPoint == null) {
                    break;
                }
                touchPoints.remove(draggingPoint);
                // The removed handle goes back into both lists, and touchPoints is sorted again
                // because it was appended at the end.
                if (grabbedPoint != null) {
                    handlePoints.add(grabbedPoint);
                    touchPoints.add(grabbedPoint);
                    Collections.sort(touchPoints, (p1, p2) ->(int) (p1.getX() - p2.getX()));
                }
                touchX = -1;
                touchY = -1;
                draggingPoint = null;
                grabbedPoint = null;
                if (touchToneListener != null) {
                    touchToneListener.onPointsChanged(getCurvePointList());
                }
                invalidate();
                break;
        }
        return true;
    }

    public final Point2 screenToCurve(float x, float y) {
        // With a 300x200 view and 20 px padding, (20,180) maps to (0,0) and (280,20) maps to
        // (255,255).
        return new Point2( x * pixelToValueX + offsetX, y * pixelToValueY + offsetY);
    }

    public Point2[] getCurvePointList() {
        // The array is new, but its elements are the same Point2 objects held in touchPoints.
        Point2[] pl = new Point2[touchPoints.size()];
        return touchPoints.toArray(pl);
    }

    public final void drawCurve(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(curveWidth);
        // With fewer than two points the path is not rebuilt, so the previously built path is
        // drawn again.
        if (curvePoints.size() > 1) {
            Point2 ep = curveToScreen(curvePoints.get(0));
            float sx = ep.getX();
            float sy = ep.getY();
            curvePath.reset();
            curvePath.moveTo(sx, sy);
            for (int i = 1; i < curvePoints.size(); i++) {
                Point2 ep1 = curveToScreen(curvePoints.get(i));               
                float xPoint = ep1.getX();
                float yPoint = ep1.getY();
                curvePath.lineTo(xPoint, yPoint);
            }
        }

        if (curveColor == 0) {
            // The gradient is built once, spanning from x 0 to the rightBound in effect at the
            // first draw.
            if (gradient == null) {
                int black = getResources().getColor(R.color.curve_gradient_start);
                int magenta = getResources().getColor(R.color.curve_gradient_end);
                gradient = new LinearGradient(0, 0, rightBound, 0, new int[]{black, magenta}, null, Shader.TileMode.CLAMP);
            }
            // 将渐变色应用到 Paint 上
            paint.setShader(gradient);
        } else {
            paint.setShader(null);
            paint.setColor(curveColor);
        }
        canvas.drawPath(curvePath, paint);
        // The shader is cleared after drawing so that the frame and handle strokes on the next
        // draw use plain colors.
        if (curveColor == 0) {
            paint.setShader(null);
        }
    }

    public final Point2 curveToScreen(Point2 ep) {
        float x = ep.getX();
        float y = ep.getY();
        // Only values above 255 are clamped; negative values map below or left of the frame.
        if (x > 255)  x = 255;
        if (y > 255)  y = 255;
        return new Point2( x * valueToPixelX + leftBound, y * valueToPixelY + bottomBound);
    }

    public PaintFlagsDrawFilter drawFilter;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawFilter == null) {
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(drawFilter);
        }

        drawFrame(canvas);
        drawCurve(canvas);
        drawHandles(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            leftBound = paddingX;
            topBound = padding;
            rightBound = getWidth() - paddingX;
            bottomBound = getHeight() - padding;
            // For a 300x200 view with 20 px padding, the bounds are 20..280 by 20..180, so
            // valueToPixelX is 260/255 and valueToPixelY is -160/255, and value 128 lands at x of
            // about 150.5.
            valueToPixelX = (rightBound - leftBound) / 255;
            valueToPixelY = (topBound - bottomBound) / 255;
            pixelToValueX = 255 / (rightBound - leftBound);
            pixelToValueY = 255 / (topBound - bottomBound);
            offsetX = -leftBound * 255 / (rightBound - leftBound);
            offsetY = -bottomBound * 255 / (topBound - bottomBound);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurveColor(int curveColor) {
        this.curveColor = curveColor;
    }

    public void setCurvePointList(List<Point2> pointList) {
        this.curvePoints.clear();
        // The points are copied into the view's own list, so later changes to the caller's list
        // itself are not seen.
        this.curvePoints.addAll(pointList);
        invalidate();
    }

    public PointsCallback touchToneListener;

    public void setTouchToneListener(PointsCallback touchToneListener) {
        this.touchToneListener = touchToneListener;
    }

    public void reset() {
        // Restores the straight 0,0 to 255,255 curve, removes every placed handle and clears the
        // selection.
        curvePoints.clear();
        curvePoints.add(new Point2(0, 0));
        curvePoints.add(new Point2(255, 255));
        handlePoints.clear();
        activePoint.setX(-1);
        activePoint.setY(-1);
        invalidate();
    }

    public final void drawFrame(Canvas canvas) {
        RectF boundsRect = new RectF(leftBound, topBound, rightBound, bottomBound);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(boundsRect, cornerRadius , cornerRadius , paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(boundsRect, cornerRadius , cornerRadius , paint);
        //画竖线
        paint.setStrokeWidth(strokeWidth / 2);
        // Grid lines sit at a quarter, a half and three quarters of the frame width; with bounds
        // 20..280 that is x 85, 150 and 215.
        float segmentWidth = (rightBound - leftBound) / 4;
        float left1 = leftBound + segmentWidth;
        float left2 = leftBound + (rightBound - leftBound) / 2;
        float left3 = leftBound + (rightBound - leftBound) * 3 / 4;
        canvas.drawLine(left1, topBound, left1, bottomBound, paint);
        canvas.drawLine(left2, topBound, left2, bottomBound, paint);
        canvas.drawLine(left3, topBound, left3, bottomBound, paint);
        paint.setPathEffect(lineEffect);
        // The dashed diagonal path is built on the first draw from the bounds at that time and
        // reused afterwards.
        if (bindDraw == null) {
            bindDraw = new Path();
            bindDraw.moveTo(leftBound, bottomBound);
            bindDraw.lineTo(rightBound, topBound);
        }
        canvas.drawPath(bindDraw, paint);
        // The dash effect is removed so that later strokes on the shared paint are solid.
        paint.setPathEffect(null);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        lineEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        // Padding equals the handle size, which leaves room inside the view for the corner handles
        // drawn centred on the frame edges.
        padding = context.getResources().getDimension(R.dimen.curve_handle_size);

        handleSize = (int)context.getResources().getDimension(R.dimen.curve_handle_size);
        // Uses integer arithmetic, so a handleSize of 40 gives a tolerance of 24.
        hitTolerance = 48 * handleSize / 80;
        paddingX = padding;
        cornerRadius = context.getResources().getDimension(R.dimen.curve_corner_radius);
        strokeWidth = context.getResources().getDimension(R.dimen.curve_stroke_width);
        curveWidth = strokeWidth * 1.5f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Both lists start as the identity line from 0,0 to 255,255.
        touchPoints.add(new Point2(0, 0));
        touchPoints.add(new Point2(255, 255));
        curvePoints.add(new Point2(0, 0));
        curvePoints.add(new Point2(255, 255));
        strokeColor = context.getResources().getColor(R.color.curve_frame_stroke);
        fillColor = context.getResources().getColor(R.color.curve_frame_fill);
    }
    public Path bindDraw;
    public final void drawHandles(Canvas canvas) {
        if (handleDrawable == null) {
            handleDrawable = getResources().getDrawable(R.drawable.curve_handle);
        }
        if (selectedDrawable == null) {
            selectedDrawable = getResources().getDrawable(R.drawable.curve_handle_selected);
        }
        //开始圆点
        handleDrawable.setBounds((int)leftBound - handleSize, (int)bottomBound - handleSize, (int)leftBound + handleSize, (int)bottomBound + handleSize);
        handleDrawable.draw(canvas);
        //结束圆点
        handleDrawable.setBounds((int)rightBound - handleSize, (int)topBound - handleSize, (int)rightBound + handleSize, (int)topBound  + handleSize);
        handleDrawable.draw(canvas);
        //中部的点
        for (Point2 p : handlePoints) {
            Point2 ep = curveToScreen(p);
            // While dragging, every placed handle is drawn unselected and the finger position gets
            // the selected drawable further below.
            if (touchX > 0 && touchY > 0) {
                handleDrawable.setBounds((int) ep.getX() - handleSize, (int) ep.getY() - handleSize, (int) ep.getX() + handleSize, (int) ep.getY() + handleSize);
                handleDrawable.draw(canvas);
            } else {
                // Exact float equality with activePoint marks the handle added on the last
                // release.
                if (p.getX() == activePoint.getX() && p.getY() == activePoint.getY()) {
                    selectedDrawable.setBounds((int) ep.getX() - handleSize, (int) ep.getY() - handleSize, (int) ep.getX() + handleSize, (int) ep.getY() + handleSize);
                    selectedDrawable.draw(canvas);
                } else {
                    handleDrawable.setBounds((int) ep.getX() - handleSize, (int) ep.getY() - handleSize, (int) ep.getX() + handleSize, (int) ep.getY() + handleSize);
                    handleDrawable.draw(canvas);
                }
            }
        }

        //当前选中点
        if (touchX > 0 && touchY > 0) {
            selectedDrawable.setBounds((int) touchX - handleSize, (int) touchY - handleSize, (int) touchX + handleSize, (int) touchY + handleSize);
            selectedDrawable.draw(canvas);
        }
    }
}
