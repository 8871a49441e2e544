/*
 * A FrameLayout that draws a bitmap scaled into a centered work rectangle of the chosen
 * height-to-width ratio, then erases a circle (type 101) or a rotated horizontal band (type 102)
 * out of it. Type 1 draws the whole bitmap. setAspectRatio builds workRect and the default,
 * minimum and maximum sizes through initWorkRect. containsPoint, drawBitmap and the touch code all
 * read workRect. One-finger moves shift the center, and two-finger gestures rotate and scale it,
 * clamped by setRadius and setLineHeight. onDraw paints only while enabled is true: touch-down and
 * setBlurTypeWithFlash turn it on, and delayed posts turn it off again.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

/**
 * 在工作区域内绘制圆形或直线遮罩，支持拖动、双指缩放和旋转
 */
public class BlurView extends FrameLayout {
    /**
     * Height divided by width of workRect; for example 1.5 makes workRect one and a half times as
     * tall as it is wide.
     */
    public float aspectRatio = 1f;//高/宽 也就是h/w
    public Bitmap bitmap;
    public Rect bitmapRect = new Rect();//绘制bitmap时的源区域
    /**
     * Stays null until initWorkRect runs; setAspectRatio sets it back to null so the next
     * initWorkRect recomputes it.
     */
    public Rect workRect;//分割后图片的绘制范围
    /**
     * onDraw handles 101 (circle), 102 (line) and 1 (whole bitmap); onTouchEvent ignores 0 and 1.
     */
    public int blurType;//处理方式
    public Rect clipRect = new Rect();
    public int radius = 0;//背景半径
    public float centerX;//位置（画布的位置）
    public float centerY;//位置（画布的位置）
    public int lineHeight = 100;//线高度
    public int actionMasked;
    /**
     * Finger angle minus the current line angle, taken at pointer-down, so the next rotation
     * continues from the current angle instead of jumping.
     */
    public float baseAngle;
    public float angle;//直线角度
    public float touchX, touchY;//触摸点的位置，作用是在某个控件上移动
    /**
     * Counts consecutive one-finger moves rejected for jumping more than 80 px; reset only when an
     * accepted move lands inside workRect.
     */
    public int moveCount = 0;//移动次数
    public boolean enabled = false;//控制是否绘制
    public PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public Paint paint = new Paint();
    public int defaultRadius;//默认半径和默认线高度
    public int minRadius;//最小控制半径
    public int maxRadius;
    public boolean needsInit = false;//比例变了之后就需要重新初始化

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call, nothing would be painted.
        setWillNotDraw(false);
    }

    /**
     * Besides testing the point, moves the center to it when it lies in workRect; the coordinates
     * are truncated to int for the test.
     */
    public final boolean containsPoint(float x, float y) {
        if (workRect.contains(((int) x), (int) y)) {
            centerX = x;
            centerY = y;
            return true;
        }
        return false;
    }

    public final void initWorkRect() {
        // Fits the ratio inside the view. Example: a 1000x1000 view with ratio 0.5 gives h/w = 1 >
        // 0.5, so top = 250, bottom = 750 and the full width. With ratio 1.5 it gives left = 166,
        // right = 833 and the full height.
        if (workRect == null) {//要么是高变大，要么是宽变大
            workRect = new Rect();
            //否则就是宽变大，所以left=(宽-高/比例)/2
            float w = getRight() - getLeft();//宽
            float h = getBottom() - getTop();//高
            if (h / w > aspectRatio) {//变大的是高
                workRect.top = (int) ((h - aspectRatio * w) / 2);
                workRect.bottom = (int) (h - (h - aspectRatio * w) / 2);
                workRect.left = 0;
                workRect.right = (int) w;
            } else {
                workRect.left = (int) ((w - h / aspectRatio) / 2);
                workRect.right = (int) (w - (w - h / aspectRatio) / 2);
                workRect.top = 0;
                workRect.bottom = (int) h;
            }
        }
        // Defaults come from the view width. Example: width 900 gives radius 300, line height 600,
        // minimum 90 and maximum 450.
        if (needsInit) {
            setDefaultRadius(getWidth() / 3);
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            touchX = centerX;
            touchY = centerY;
            minRadius = getWidth() / 10;
            maxRadius = getWidth() / 2;
            needsInit = false;
        }

    }

    /**
     * 重置视图
     */
    public void resetState() {
        // radius and line height fall back to the last defaultRadius; blurType 0 also makes
        // onTouchEvent ignore touches until a type is set again.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        touchX = centerX;
        touchY = centerY;
        radius = defaultRadius;
        lineHeight = defaultRadius * 2;
        angle = 0f;
        baseAngle = 0f;
        moveCount = 0;
        blurType = 0;
    }

    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * 返回工作区域，图片在画布上被绘制之后的区域
     */
    public Rect getWorkRect() {
        return workRect;
    }

    public double lastDist;

    /**
     * Euclidean distance between pointers 0 and 1; callers use it only when two or more pointers
     * are down.
     */
    public final double distanceOf(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    public final float angleOf(MotionEvent e) {
        // Degrees in the range -180..180 from atan2, measured from pointer 1 to pointer 0.
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    public void setBlurParams(int centerX, int centerY, int radius, int lineWidth, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        // A zero radius or line width keeps the current value; nonzero values are stored without
        // the min/max clamping applied by setRadius and setLineHeight.
        if (radius != 0) {
            this.radius = radius;
        }
        if (lineWidth != 0) {
            this.lineHeight = lineWidth;
        }
        this.angle = angle;
    }

    public final void drawLineBlur(Canvas canvas) {
        int cacheSize;
        // Takes the larger side so that a band from -2x to 2x of it (for example -2160..2160 for
        // 1080) still crosses the whole view after any rotation.
        if (getWidth() > getHeight()) {
            cacheSize = getWidth();
        } else {
            cacheSize = getHeight();
        }
        // An offscreen layer keeps DST_OUT limited to the bitmap drawn here; restoreToCount then
        // composites the result over the view.
        int c = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //先填充背景，再创建downMode
        paint.setXfermode(null);
        drawBitmap(canvas, paint);
        // Rotation is applied after the bitmap is drawn, so only the erased band turns around the
        // center.
        canvas.rotate(angle, centerX, centerY);
        paint.setXfermode(eraseMode);
        //填充分割线区域
        clipRect.set(cacheSize * -2, (int) (centerY - lineHeight / 2), cacheSize * 2, (int) (centerY + lineHeight / 2));
        canvas.drawRect(clipRect, paint);
        canvas.restoreToCount(c);
    }

    /**
     * 设置背景类型（顺便控制enabled）
     */
    public void setBlurTypeWithFlash(int blurType, boolean needsFlash) {
        this.blurType = blurType;
        // Shows the effect for 500 ms and then hides it; without the flag, only the type changes.
        if (needsFlash) {
            enabled = true;
            invalidate();
            postDelayed(() -> {
                enabled = false;
                invalidate();
            }, 500);
        }
    }

    public void setAspectRatio(float ratio) {
        // needsInit must be set before initWorkRect so the defaults are rebuilt. resetState runs
        // first with the old defaultRadius, then setDefaultRadius inside initWorkRect replaces
        // radius and line height.
        needsInit = true;
        aspectRatio = ratio;
        //比例变了之后，中心应该回到中心
        resetState();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a5j);
        }
        workRect = null;
        initWorkRect();//初始化绘图区域
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any other blurType draws nothing beyond the children.
        switch (blurType) {
            case 101://圆
                if (enabled) {
                    drawCircleBlur(canvas);
                }
                break;
            case 102://直线
                if (enabled) {
                    drawLineBlur(canvas);
                }
                break;
            case 1:
                if (enabled) {
                    paint.setXfermode(null);
                    drawBitmap(canvas, paint);
                }
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves these touches to other views.
        if (blurType == 0 || blurType == 1) {
            return false;
        }
        // Kept so the delayed ACTION_UP callback can tell whether a later event has arrived since.
        actionMasked = event.getActionMasked();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                enabled = true;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Uses the midpoint of the first two fingers as the gesture center. Example: line
                // at 30°, fingers at 50° give baseAngle 20; fingers later at 60° give angle 40.
                if (event.getPointerCount() > 1) {
                    touchX = (event.getX(0) + event.getX(1)) / 2f;
                    touchY = (event.getY(0) + event.getY(1)) / 2f;
                    if (containsPoint(touchX, touchY)) {
                        if (baseAngle == 0) {
                            baseAngle = angleOf(event);
                        } else {
                            baseAngle = angleOf(event) - angle;
                        }
                        lastDist = distanceOf(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {//单点触摸
                    //跳动超过80像素时，需连续移动几次才生效
                    boolean ok = !(Math.abs(touchY - event.getY()) > 80) && !(Math.abs(touchX - event.getX()) > 80);
                    ok = ok || ++moveCount > 3;
                    if (ok) {
                        touchX = event.getX();
                        touchY = event.getY();
                        if (containsPoint(touchX, touchY)) {
                            invalidate();
                            moveCount = 0;
                        }
                    }
                } else if (event.getPointerCount() >= 2) {//双手滑动
                    double dist = distanceOf(event);
                    //设置中心点（blurView的位置那里）
                    touchX = (event.getX(0) + event.getX(1)) / 2f;
                    touchY = (event.getY(0) + event.getY(1)) / 2f;
                    if (containsPoint(touchX, touchY)) {//在这个范围内的手势都是有效的
                        //1、设置斜率
                        angle = angleOf(event) - baseAngle;
                        //2、设置线宽
                        float scaling = (float) (dist / lastDist);
                        switch (blurType) {
                            case 101://圆
                                setRadius((int) (getRadius() * scaling));
                                break;
                            case 102:
                                setLineHeight((int) (getLineHeight() * scaling));
                                break;
                        }
                        lastDist = dist;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener is called on every finger lift, whether or not anything moved.
                if (moveListener != null) {
                    moveListener.onMove();
                }
                //手指离开300ms后，若没有新的触摸就不再绘制
                postDelayed(() -> {
                    // After 300 ms, drawing stays on only if a newer event (for example a new
                    // ACTION_DOWN) has replaced ACTION_UP in actionMasked.
                    enabled = actionMasked != MotionEvent.ACTION_UP;
                    invalidate();
                }, 300);
                break;
        }
        return true;
    }

    //手指触摸监听接口
    public OnMoveListener moveListener;

    public void setBlurType(int blurType) {
        setBlurTypeWithFlash(blurType, true);
    }

    public void setDefaultRadius(int defaultRadius) {
        this.defaultRadius = defaultRadius;
        this.radius = defaultRadius;
        this.lineHeight = defaultRadius * 2;
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void setLineHeight(int lineHeight) {
        // Clamps to the range minRadius..2*maxRadius; for a 900 px wide view that is 90..900.
        if (lineHeight < minRadius) {
            this.lineHeight = minRadius;
        } else if (lineHeight > maxRadius * 2) {
            this.lineHeight = maxRadius * 2;
        } else {
            this.lineHeight = lineHeight;
        }
        invalidate();
    }

    /**
     * 设置手指触摸监听
     */
    public void setOnMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setRadius(int aRadius) {
        // Clamps to the range minRadius..maxRadius, then redraws.
        if (aRadius < minRadius) {//最小边也要在控制范围内（正方形有效）
            this.radius = minRadius;
        } else if (aRadius > maxRadius) {
            this.radius = maxRadius;
        } else {
            this.radius = aRadius;
        }
        invalidate();
    }

    public final void drawBitmap(Canvas canvas, Paint paint) {
        if (bitmap == null) {
            return;
        }
        // Stretches the whole bitmap into workRect; the bitmap's own proportions are not kept.
        bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, bitmapRect, workRect, paint);
    }

    /**
     * 绘制圆
     * --DST_OUT，B全透明部分和相交的A的部分，保留B的透明部分和不相交的A部分
     * --先绘制背景图，然后B的透明部分和相交的A的部分，保留B的透明部分和不相交的A部分
     */
    public final void drawCircleBlur(Canvas canvas) {
        int c = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //先填充背景，再创建downMode
        paint.setXfermode(null);
        drawBitmap(canvas, paint);
        //填充圆形区域
        paint.setXfermode(eraseMode);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restoreToCount(c);
    }

    public void releaseBitmap() {
        if (bitmap != null) {
            // After recycling, the field is set to null so drawBitmap skips drawing and
            // setAspectRatio decodes the resource again.
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * 手指触摸监听器
     */
    public interface OnMoveListener {
        void onMove();
    }
}
