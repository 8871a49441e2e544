package org.lorvaria.ssplib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import codec.strings.core.crypt.StringCrypt;

import org.lorvaria.ssplib.util.Util;

public class CircularRingView extends View {

    public static final long ANIMATION_DURATION = 2000L;

    public static float PAINT_STROKE_WIDTH;

    public static final int UPPER_COLOR_GREY = Color.parseColor(StringCrypt.decrypt(""));
    public static final int BOTTOM_COLOR_BLUE = Color.parseColor(StringCrypt.decrypt(""));
    public static final int TEXT_COLOR_WHITE = Color.parseColor(StringCrypt.decrypt(""));


    public float maxProgress = -1;
    public int countDownTime = -1;
    public float slideAngel;

    public static final String TAG = StringCrypt.decrypt("");

    public static final boolean DEBUG = false;

    public RectF rectF;

    public Paint mFloorPaint; //底部蓝色 paint

    public Paint mUpperPaint; // 顶部 灰色 paint

    public Paint mCountDownTextPaint; // 倒计时文字paint

    public int measureWidth;
    public int measureHeight;

    public int distance;

    public int radius;

    public CircularRingView(Context context) {
        super(context);
        initView();
    }

    public CircularRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircularRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        PAINT_STROKE_WIDTH = Util.dip2px(getContext(), 2f);

        mFloorPaint = new Paint();
        mFloorPaint.setColor(BOTTOM_COLOR_BLUE);
        mFloorPaint.setAntiAlias(true);
        mFloorPaint.setStyle(Paint.Style.STROKE);
        mFloorPaint.setStrokeWidth(PAINT_STROKE_WIDTH);
        mFloorPaint.setStrokeCap(Paint.Cap.ROUND);
        mFloorPaint.setDither(true);

        mUpperPaint = new Paint();
        mUpperPaint.setStyle(Paint.Style.STROKE);
        mUpperPaint.setStrokeWidth(PAINT_STROKE_WIDTH);
        mUpperPaint.setColor(UPPER_COLOR_GREY);
        mUpperPaint.setStrokeCap(Paint.Cap.ROUND);
        mUpperPaint.setAntiAlias(true);
        mUpperPaint.setDither(true);

        mCountDownTextPaint = new Paint();
        mCountDownTextPaint.setColor(TEXT_COLOR_WHITE);
        mCountDownTextPaint.setTextSize(Util.dip2px(getContext(), 16));
        mCountDownTextPaint.setStyle(Paint.Style.FILL);
        mCountDownTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mCountDownTextPaint.getFontMetrics();
        // baseline offset that centers the countdown text vertically
        distance = (int) ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        mCountDownTextPaint.setAntiAlias(true);
        mCountDownTextPaint.setDither(true);
    }

    private void setProgressStatus(final float progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress / 100 * 360);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideAngel = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(measureWidth / 2, measureHeight / 2, radius - PAINT_STROKE_WIDTH, mFloorPaint);
        if (rectF == null) {
            rectF = new RectF(PAINT_STROKE_WIDTH, PAINT_STROKE_WIDTH, measureHeight - PAINT_STROKE_WIDTH, measureWidth - PAINT_STROKE_WIDTH);
        }
        canvas.drawArc(rectF, -90, slideAngel, false, mUpperPaint);

        if (countDownTime != -1) {
            canvas.drawText(String.valueOf(countDownTime), measureWidth / 2, measureHeight / 2 + distance, mCountDownTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureWidth = getMeasuredWidth();
        measureHeight = getMeasuredHeight();
        radius = measureWidth / 2;
    }

    public void onProgressUpdate(int progress, boolean updCountDown) {
        if (maxProgress == -1) {
            return;
        }
        slideAngel = ((float) progress) / maxProgress * 360;

        if (updCountDown) {
            countDownTime = (int) ((maxProgress - progress) / 1000f);
        }

        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
