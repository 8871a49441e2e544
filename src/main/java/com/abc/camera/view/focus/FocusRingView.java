/*
 * Draws a tap-to-focus indicator: a ring at the focus point, a small dot while focusing, and,
 * after a successful touch focus, a vertical brightness slider with an icon. An int state decides
 * what onDraw paints. beginFocus or handleTouch start focusing, endFocus moves to a result state,
 * and a main-thread Handler message (what 3500) resets to hidden (-1) after a delay. The repeating
 * tickAnimator invalidates the view every 30 ms while it runs, which repaints the radius, pulse
 * and rotation values that the other animators only store. Callers read and set brightness while
 * the success state lasts, and setUIMode turns off the slider, icon and ring-touch callback.
 */
package com.abc.camera.view.focus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

public class FocusRingView extends View {

    /**
     * State values as the code uses them: -1 hidden, 0 focusing from beginFocus, 1 focusing from a
     * touch, 2 and 4 success and failure reached from 0, 3 and 5 success and failure reached from
     * 1.
     */
    public int state;
    public Paint paint;
    /**
     * Resting ring radius (36 dp) and also the half-size of the square hit box that handleTouch
     * tests around the center.
     */
    public float hitRadius;
    /**
     * Radius the ring contracts to while focusing (32 dp, smaller than hitRadius).
     */
    public float maxRadius;
    /**
     * Kept in 0..100; 50 puts the slider dot at the middle of the track.
     */
    public int brightness;
    public int rotationAngle;
    public Bitmap focusBitmap;
    public float iconWidth;
    public float iconHeight;
    /**
     * Written only by shrinkAnimator, going from 0.6 to 1.0 as the ring returns to hitRadius.
     */
    public float iconScale;
    public ValueAnimator tickAnimator;
    public ValueAnimator radiusAnimator;
    public ValueAnimator shrinkAnimator;
    public ValueAnimator rotationAnimator;
    public int animDuration;
    /**
     * Focus point in view pixels; onDraw treats 0 in either coordinate as unset.
     */
    public int centerX;
    public int centerY;
    public float strokeWidth;
    public float pulseStart;
    public float pulseEnd;
    public int pulseDuration;
    public ValueAnimator pulseAnimator;
    /**
     * Horizontal distance from the ring center to the brightness slider track.
     */
    public float offsetDistance;
    public int ringColor;
    public int lineColor;

    public float sliderLength;
    public float lineStrokeWidth;
    public float dotRadius;
    public float tickOuterRadius;
    public float tickStrokeWidth;
    public float tickLength;
    public float ringStrokeWidth;
    public float ringRadius;
    public float tickOffset;
    public float pulseRadius;
    public int viewWidth;
    public int viewHeight;
    public Handler handler;
    public OnFocusListener listener;

    public int uiMode;


    public Rect bitmapSrcRect;

    public FocusRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean isFocusSuccess() {
        return state == 3;
    }

    /**
     * Steps through whole degrees from the current angle to the target, so 270 to 0 runs back
     * through 180 rather than wrapping; a reached 360 is stored as 0. The new angle shows on the
     * next repaint because no invalidate is called here.
     */
    public void animateRotation(int targetAngle) {
        if (rotationAngle != targetAngle) {
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            rotationAnimator = ValueAnimator.ofInt(rotationAngle, targetAngle);
            rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    rotationAngle = value;
                    if (rotationAngle == 360) {
                        rotationAngle = 0;
                    }
                }
            });
            rotationAnimator.start();
        }
    }

    /**
     * Removing the pending message first means only the most recent delay takes effect.
     */
    public final void scheduleHide(int delay) {
        handler.removeMessages(3500);
        handler.sendEmptyMessageDelayed(3500, delay);
    }

    /**
     * Only starts from the hidden state and returns false otherwise, so a running or finished
     * focus is not restarted.
     */
    public boolean beginFocus() {
        if (state == -1) {
            state = 0;
            startTicks();
            pulseAnimator.start();
            radiusAnimator.start();
            // 1秒后自动以成功结束对焦
            removeCallbacks(endFocusTask);
            postDelayed(endFocusTask, 1000);
            return true;
        }
        return false;
    }


    /**
     * Ends the current focus as a touch-started success; endFocus decides from the state which
     * result state, if any, applies.
     */
    public Runnable endFocusTask = new Runnable() {
        @Override
        public void run() {
            endFocus(true, true);
        }
    };

    public void resetBrightness() {
        brightness = 50;
        invalidate();
    }

    /**
     * Clearing the pending hide keeps the indicator from vanishing in the middle of a new focus.
     */
    public final void startTicks() {
        tickAnimator.start();
        handler.removeMessages(3500);
    }

    public int getBrightness() {
        return brightness;
    }

    public final void drawIcon(Canvas canvas) {
        if (uiMode == 1) {
            return;
        }

        paint.setAntiAlias(true);

        // Destination square centered on the focus point; an 18 dp icon at scale 0.6 is drawn 10.8
        // dp wide.
        RectF dstRect = new RectF(centerX - iconWidth / 2 * iconScale, centerY - iconHeight / 2 * iconScale, centerX + iconWidth / 2 * iconScale, centerY + iconHeight / 2 * iconScale);
        canvas.drawBitmap(focusBitmap, bitmapSrcRect, dstRect, paint);
        // The paint is shared by all draw helpers, so each one sets what it needs and resets
        // afterwards so the next starts from defaults.
        paint.reset();
    }

    public final void drawFocusCircle(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawCircle(centerX, centerY, ringRadius, paint);
        paint.reset();

    }


    /**
     * Rounds to the nearest pixel: 1.5 dp at density 2.75 gives 4.125 + 0.5, truncated to 4.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    public boolean handleTouch(float x, float y, int pointerNum) {
        // A touch inside the box around a touch-succeeded ring in mode 0 only notifies the
        // listener and returns false, keeping the current focus and slider.
        if (isFocusSuccess() && Math.abs(x - centerX) < hitRadius && Math.abs(y - centerY) < hitRadius && uiMode == 0) {
            if (listener != null) {
                listener.onRingTouched();
            }
            return false;
        }
        // Any other touch moves the ring to the touch point and restarts touch focusing.
        state = 1;

        centerX = (int) x;
        centerY = (int) y;
        startTicks();
        pulseAnimator.start();
        radiusAnimator.start();
        // 1秒后自动以成功结束对焦
        removeCallbacks(endFocusTask);
        postDelayed(endFocusTask, 1000);
        return true;
    }

    public final void drawTicks(Canvas canvas) {
        if (uiMode == 1) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 根据旋转角度选择滑块在对焦环哪一侧，避免超出屏幕
        float offsetX = offsetDistance;
        if (rotationAngle > 45 && rotationAngle < 315) {
            if (rotationAngle <= 45 || rotationAngle > 135) {
                if (rotationAngle > 135 && rotationAngle < 225) {
                    if (centerX - offsetX < 0) {
                        offsetX = centerX - offsetX;
                    } else {
                        offsetX = centerX + offsetX;
                    }
                } else {
                    if (centerY - offsetX < 0) {
                        offsetX = (centerX - offsetX);
                    } else {
                        offsetX = (centerX + offsetX);
                    }
                }
            } else if (centerY + offsetX > getHeight()) {
                offsetX = (centerX - offsetX);
            } else {
                offsetX = (centerX + offsetX);
            }
        } else if (centerX + offsetDistance > getWidth()) {
            offsetX = centerX - offsetDistance;
        } else {
            offsetX = centerX + offsetDistance;
        }

        // Offset of the dot from the track middle: brightness 100 gives +0.5 × sliderLength, so
        // the dot reaches the top end at centerY − sliderLength/2; brightness 0 reaches the bottom
        // end.
        float sliderHeight = (brightness - 50) / 100f * sliderLength;
        float sliderBottomY = centerY - sliderHeight;
        canvas.drawCircle(offsetX, sliderBottomY, dotRadius, paint);


        paint.setStrokeWidth(tickStrokeWidth);

        canvas.save();
        // Eight short strokes, one every 45 degrees around the dot, each running from
        // tickOuterRadius − tickOffset inward by tickLength (11 dp to 8 dp with the init values).
        for (int i = 0; i < 8; i++) {
            canvas.drawLine(offsetX, sliderBottomY - tickOuterRadius + tickOffset, offsetX, sliderBottomY - tickOuterRadius + tickOffset + tickLength, paint);
            canvas.rotate(45, offsetX, sliderBottomY);
        }

        canvas.restore();


        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(lineColor);

        // Each track half is drawn only when it is longer than the gap of tickOuterRadius left
        // around the dot, so a dot at an end hides that half.
        if (sliderBottomY - (centerY - sliderLength / 2) > tickOuterRadius) {
            canvas.drawLine(offsetX, centerY - sliderLength / 2, offsetX, sliderBottomY - tickOuterRadius, paint);
        }

        if (centerY + sliderLength / 2 - sliderBottomY > tickOuterRadius) {
            canvas.drawLine(offsetX, centerY + sliderLength / 2, offsetX, sliderBottomY + tickOuterRadius, paint);
        }
        paint.reset();
    }

    /**
     * This first hide timer stays for a mismatched state, and later scheduleHide calls replace it.
     * A touch success waits 3500 ms, or 1500 ms in mode 1, so the slider can be used.
     */
    public void endFocus(boolean isByTouch, boolean isSuccess) {
        scheduleHide(2000);
        if (isByTouch) {
            if (state == 1) {
                if (isSuccess) {
                    state = 3;
                    scheduleHide(uiMode == 1 ? 1500 : 3500);
                } else {
                    state = 5;
                    scheduleHide(2000);
                }
            }
        } else {
            if (state == 0) {

                if (isSuccess) {
                    state = 2;
                } else {
                    state = 4;
                }
                scheduleHide(2000);

            }
        }
        // Stopping the contraction and starting the return animation happen for every call,
        // whether or not the state changed.
        pulseAnimator.cancel();
        radiusAnimator.cancel();
        shrinkAnimator.start();
    }

    /**
     * Hides at once and drops any pending timed hide.
     */
    public void cancelFocus() {
        handler.removeMessages(3500);
        state = -1;
        tickAnimator.cancel();
        radiusAnimator.cancel();
        shrinkAnimator.cancel();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == -1) {
            return;
        }
        // Nothing is drawn before the first measure pass gives a size.
        if (viewWidth == 0 && viewHeight == 0) {
            return;
        }

        // Falls back to the view center when no focus point has been set.
        if (centerX == 0 || centerY == 0) {
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;
        }
        // Rotating the canvas around the focus point turns the ring, pulse, slider and icon
        // together.
        canvas.rotate(rotationAngle, centerX, centerY);
        drawFocusCircle(canvas);
        if (state == 1 || state == 1 || state == 2 || state == 0) {
            drawPulse(canvas, true);
        }
        // Only a touch-started success shows the slider and icon; failures get an outlined dot
        // instead of a filled one.
        if (state == 3) {
            drawTicks(canvas);
            drawIcon(canvas);
        }
        if (state == 4 || state == 5) {
            drawPulse(canvas, false);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which uses the view center as the default focus point.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public final void init() {
        paint = new Paint();
        brightness = 50;
        // 从资源文件解码Bitmap
        focusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a5r);
        // Source rectangle covers the whole bitmap, so drawIcon scales it entirely into its
        // square.
        bitmapSrcRect = new Rect(0, 0, focusBitmap.getWidth(), focusBitmap.getHeight());

        // 初始化参数
        iconWidth = dpToPx(18f);
        iconHeight = dpToPx(18f);
        strokeWidth = dpToPx(1f);
        hitRadius = dpToPx(36f);
        maxRadius = dpToPx(32f);
        animDuration = 300;
        iconScale = 1.0f;

        pulseStart = dpToPx(6f);
        ringStrokeWidth = dpToPx(1.5f);
        pulseEnd = dpToPx(4f);
        pulseDuration = 200;
        offsetDistance = dpToPx(53f);

        ringColor = Color.WHITE;
        lineColor = Color.parseColor("#90ffffff");
        lineStrokeWidth = dpToPx(0.5f);
        sliderLength = dpToPx(151f);
        dotRadius = dpToPx(5f);
        tickOuterRadius = dpToPx(13f);
        tickStrokeWidth = dpToPx(0.6f);
        tickLength = dpToPx(3f);
        tickOffset = dpToPx(2f);
        // The ring starts at its resting size, matching where shrinkAnimator ends.
        ringRadius = hitRadius;
        pulseRadius = pulseStart;
        // 创建动画
        tickAnimator = ValueAnimator.ofInt(0, 1);
        tickAnimator.setDuration(30);
        tickAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tickAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                invalidate();
            }
        });

        // Range values are fixed when the animator is built, so later changes to hitRadius or
        // maxRadius do not affect these animators.
        radiusAnimator = ValueAnimator.ofFloat(hitRadius, maxRadius);
        radiusAnimator.addUpdateListener(animation -> {
            ringRadius = (Float) animation.getAnimatedValue();
        });
        radiusAnimator.setDuration(animDuration);

        shrinkAnimator = ValueAnimator.ofFloat(maxRadius, hitRadius);
        shrinkAnimator.addUpdateListener(animation -> {
            ringRadius = (Float) animation.getAnimatedValue();
            // Maps ring radius linearly to icon scale: 0.6 at maxRadius, 1.0 at hitRadius; at 34
            // dp, (34 − 32) × 0.4 / (36 − 32) + 0.6 = 0.8.
            iconScale = (ringRadius - maxRadius) * 0.4f / (hitRadius - maxRadius) + 0.6f;
        });
        shrinkAnimator.setDuration(animDuration);

        pulseAnimator = ValueAnimator.ofFloat(pulseStart, pulseEnd);
        pulseAnimator.addUpdateListener(animation -> {
            pulseRadius = (Float) animation.getAnimatedValue();
        });
        pulseAnimator.setDuration(pulseDuration);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the dot swing back and forth between 6 dp and 4 dp, 200 ms each way.
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // 初始化状态
        state = -1;

        // Runs on the main looper so the timed hide changes state on the same thread that draws.
        handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 3500) {
                    state = -1;
                    tickAnimator.cancel();
                    radiusAnimator.cancel();
                    shrinkAnimator.cancel();
                }
            }
        };

        // A no-op default lets handleTouch call the listener before setListener is used.
        listener = new OnFocusListener() {
            @Override
            public void onRingTouched() {

            }
        };
    }

    public void setBrightness(int newBrightness) {
        // Brightness can only change while the touch-success slider is shown.
        if (state != 3) {
            return;
        }

        if (newBrightness > 100) {
            newBrightness = 100;
        } else if (newBrightness < 0) {
            newBrightness = 0;
        }

        brightness = newBrightness;
        // Each adjustment restarts the 3500 ms hide timer, so the slider stays up while it is
        // being used.
        scheduleHide(3500);

        invalidate();
    }

    public void setListener(OnFocusListener _listener) {
        this.listener = _listener;
    }

    public void setUIMode(int _uiMode) {
        // Values other than 0 and 1 are ignored and the current mode is kept.
        if (_uiMode != 1 && _uiMode != 0) {
            return;
        }
        uiMode = _uiMode;
    }

    public interface OnFocusListener {
        void onRingTouched();
    }

    public final void drawPulse(Canvas canvas, boolean isEnter) {
        paint.setAntiAlias(true);
        paint.setColor(ringColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Filled dot while focusing or after an auto success; an outlined ring of ringStrokeWidth
        // marks a failure.
        if (isEnter) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStrokeWidth(ringStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(centerX, centerY, pulseRadius, paint);

        paint.reset();
    }

}
