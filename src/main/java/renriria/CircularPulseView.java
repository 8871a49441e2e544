/*
 * Draws a two-ring touch pulse: a bounded inner ripple that grows from zero to the current radius
 * on press, and an unbounded outer ripple that is hard-stopped on press and exits on release. One
 * RippleController holds both ripples and draws them after the view clips to its measured bounds.
 * Measuring can fit the view to an aspect ratio, then stores the size and bounds and resets the
 * radius. The outer ripple is centred on the bounds at the first draw and after each later
 * measure, while moveTo puts both ripples on a touch point. setRadiusRatio maps a ratio onto the
 * min..max radius range and moves the ripple that press made active.
 */
package renriria;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.base.common.util.support.AspectRatio;
import app.ui.widget.effects.touch.ripple.AbstractRipple;
import app.ui.widget.effects.touch.ripple.BoundedRipple;
import app.ui.widget.effects.touch.ripple.Invalidator;
import app.ui.widget.effects.touch.ripple.RippleTarget;
import app.ui.widget.effects.touch.ripple.UnboundedRipple;
import app.ui.widget.effects.touch.ripple.Clock;
import app.ui.widget.effects.touch.ripple.LinearScale;
import app.ui.widget.effects.touch.ripple.RippleController;

public class CircularPulseView extends View implements Invalidator, RippleTarget {
    public AbstractRipple activeRipple;
    @Nullable
    public RectF bounds;
    public AspectRatio aspectRatio;
    public final BoundedRipple innerAnimation;
    public boolean needsCentering;
    public final UnboundedRipple outerAnimation;
    public float radius;
    public final LinearScale radiusMapper;
    public int measuredHeight = 0;
    public int measuredWidth = 0;
    public final RippleController frameHost;
    public final float startRadius;

    public CircularPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        Paint ripplePaint = createPaint(res, R.color.ripple);
        float minRippleRadius = res.getDimensionPixelSize(R.dimen.ripple_min_radius);
        float maxRippleRadius = res.getDimensionPixelSize(R.dimen.ripple_max_radius);
        this.startRadius = res.getDimensionPixelSize(R.dimen.ripple_start_radius);
        // Maps a 0..1 input onto the configured min..max radius in pixels, for setRadiusRatio.
        this.radiusMapper = new LinearScale(0.0f, 1.0f, minRippleRadius, maxRippleRadius);
        this.frameHost = new RippleController(this, new Clock.UptimeClock());
        this.outerAnimation = new UnboundedRipple(this.frameHost, ripplePaint, 1000.0f, 250.0f);
        this.innerAnimation = new BoundedRipple(this.frameHost, ripplePaint, 250.0f);
        this.frameHost.ripples.add(this.outerAnimation);
        this.frameHost.ripples.add(this.innerAnimation);
        // Centring waits for the first draw, when bounds are known; onMeasure only re-centres once
        // that first centring has happened.
        this.radius = this.startRadius;
        this.needsCentering = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (this.aspectRatio == null) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthSize < (this.aspectRatio.getWidth() * heightSize) / this.aspectRatio.getHeight()) {
            int height2 = (this.aspectRatio.getHeight() * widthSize) / this.aspectRatio.getWidth();
            setMeasuredDimension(widthSize, height2);
            heightSize = height2;
        } else {
            int width3 = (this.aspectRatio.getWidth() * heightSize) / this.aspectRatio.getHeight();
            setMeasuredDimension(width3, heightSize);
            widthSize = width3;
        }
        this.measuredHeight = heightSize;
        this.measuredWidth = widthSize;
        this.bounds = new RectF(0.0f, 0.0f, widthSize, heightSize);
        // Every measure discards any radius set through setRadiusRatio and goes back to the start
        // radius.
        this.radius = this.startRadius;
        if (!this.needsCentering) {
            updateCenter();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.needsCentering) {
            this.needsCentering = false;
            updateCenter();
        }
        RectF rectF = this.bounds;
        if (rectF != null) {
            // Before Android P the clip replaces any inherited clip outright. From P on, the plain
            // intersecting clipRect is used, since replace-style ops are rejected there for apps
            // targeting it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                canvas.clipRect(rectF, Region.Op.REPLACE);
            } else {
                canvas.clipRect(rectF);
            }
        }
        this.frameHost.draw(canvas);
    }

    @Override
    public void release() {
        // Both exits use the same frame time, so the two ripples begin leaving together. The inner
        // ripple also skips the call once an exit has been requested.
        long wallClockTime = this.frameHost.getFrameTime();
        if (this.innerAnimation.isActive() && !this.innerAnimation.isExiting() && !this.innerAnimation.exitRequested) {
            this.innerAnimation.exit(wallClockTime);
        }
        if (this.outerAnimation.isActive() && !this.outerAnimation.isExiting()) {
            this.outerAnimation.exit(wallClockTime);
        }
    }

    @Override
    public boolean moveTo(float x, float y) {
        // Only the upper edges are checked. With width 500, x = 500 is rejected, while negative
        // values pass; accepted coordinates are truncated to ints.
        if (x >= this.measuredWidth || y >= this.measuredHeight) {
            return false;
        }
        this.outerAnimation.setCenterX((int) x);
        this.outerAnimation.setCenterY((int) y);
        this.innerAnimation.setCenterX((int) x);
        this.innerAnimation.setCenterY((int) y);
        return true;
    }

    @Override
    public void resetColors() {
        this.innerAnimation.resetColor();
        this.outerAnimation.resetColor();
    }

    @Override
    public void press() {
        // The outer ripple is cut off at once, and the inner one grows from radius 0 to the stored
        // radius. It becomes the ripple that later radius changes move.
        this.frameHost.invalidate();
        long wallClockTime = this.frameHost.getFrameTime();
        if (this.outerAnimation.isActive() && !this.outerAnimation.isExiting()) {
            this.outerAnimation.hardStop(wallClockTime);
        }
        this.innerAnimation.enter(wallClockTime, 0.0f, this.radius);
        this.activeRipple = this.innerAnimation;
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        invalidate();
    }

    public void setRadiusRatio(float ratio) {
        // The ratio is clamped through the scale before mapping. With radii of 10 and 30 px, a
        // ratio of 0.5 becomes 20 px.
        setRadius(this.radiusMapper.map(this.radiusMapper.clamp(ratio)));
    }

    private void setRadius(float radius) {
        long wallClockTime = this.frameHost.getFrameTime();
        // Does nothing until press has set an active ripple. Radii of 0.1 px or less are ignored
        // and leave the stored radius unchanged.
        if (this.activeRipple != null && radius > 0.1f) {
            this.activeRipple.moveTo(wallClockTime, radius);
            this.radius = radius;
        }
    }

    /**
     * Only the outer ripple is re-centred; the inner ripple keeps the centre from its last moveTo.
     */
    public final void updateCenter() {
        Point center = getCenter();
        this.outerAnimation.setCenterX(center.x);
        this.outerAnimation.setCenterY(center.y);
    }

    public final Point getCenter() {
        RectF rectF = this.bounds;
        // Falls back to half the laid-out size when bounds are absent or their area is at most
        // 0.01, for example before the first measure.
        if (rectF == null || rectF.width() * this.bounds.height() <= 0.01f) {
            return new Point(getWidth() / 2, getHeight() / 2);
        }
        return new Point((int) this.bounds.centerX(), (int) this.bounds.centerY());
    }

    public final Paint createPaint(Resources res, int colorId) {
        Paint result = new Paint();
        result.setAntiAlias(true);
        result.setColor(res.getColor(colorId));
        result.setStyle(Paint.Style.STROKE);
        result.setStrokeCap(Paint.Cap.ROUND);
        result.setStrokeWidth(res.getDimension(R.dimen.ripple_stroke_width));
        return result;
    }
}
