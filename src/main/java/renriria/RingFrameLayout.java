/*
 * A FrameLayout that draws a ring around its content, either one full circle or a set of equal
 * arcs separated by fixed gaps, with the first arcs painted in the selected colour and the rest in
 * the normal colour. The constructor reads colours and stroke width from XML, and updatePaints
 * copies them into two stroke Paints. onMeasure derives centre, radius and arc bounds from the
 * measured width alone. setRingCount and setRingSelectedCount change the counts and post a redraw.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.main.core.res.Styleable;

public final class RingFrameLayout extends FrameLayout {
    public int normalColor;
    public int selectedColor;
    public float ringWidth;
    public float radius;
    public float centerX;
    public float centerY;
    public final Paint normalPaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final RectF ringBounds = new RectF();
    public final int gapDegrees = 6;
    public final int startAngle = -90;
    public int selectedRingCount;
    public int ringCount = 1;

    public RingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw unless told otherwise, and the rings are drawn there.
        setWillNotDraw(false);
        applyAttributes(attrs, 0);
    }

    /**
     * With null attrs this returns early, so the colour and width fields and both Paints stay as
     * they were.
     */
    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, Styleable.CircularRingFrameLayout, defStyleAttr, 0);
        this.normalColor = obtainStyledAttributes.getColor(Styleable.CircularRingFrameLayout_normal_color, 1308622847);
        this.selectedColor = obtainStyledAttributes.getColor(Styleable.CircularRingFrameLayout_selected_color, -1);
        // getDimension returns pixels, so the fallback of 4.0f is 4 raw pixels, not 4 dp.
        this.ringWidth = obtainStyledAttributes.getDimension(Styleable.CircularRingFrameLayout_ring_width, 4.0f);
        // Recycling must come after the last read, since the TypedArray cannot be used afterwards.
        obtainStyledAttributes.recycle();
        updatePaints();
    }

    // A single ring is a full circle; otherwise one arc per ring with gaps between, selected arcs first.
    @Override 
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = this.ringCount;
        // One ring is always drawn with selectedPaint, whatever selectedRingCount holds.
        if (count == 1) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.selectedPaint);
            return;
        }
        // Each arc gets an equal share of 360 minus one gap per ring. With 4 rings, sweepAngle = (360 - 24)
        // / 4 = 84. Starts are -87, 3, 93, 183, so each 6° gap is centred on 12, 3, 6 and 9
        // o'clock.
        float sweepAngle = (1.0f * (360 - (this.gapDegrees * count))) / count;
        int selectedCount = this.selectedRingCount;
        if (selectedCount > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                // Selected arcs take slots 0 to selectedCount-1, running clockwise from the top
                // because canvas angles grow clockwise.
                canvas.drawArc(this.ringBounds, this.startAngle + (this.gapDegrees / 2.0f) + ((this.gapDegrees + sweepAngle) * i2), sweepAngle, false, this.selectedPaint);
                if (i3 >= selectedCount) {
                    break;
                } else {
                    i2 = i3;
                }
            }
        }
        int total = this.ringCount;
        int selected = this.selectedRingCount;
        int normalCount = total - selected;
        if (normalCount > 0) {
            int i7 = 0;
            while (true) {
                int i8 = i7 + 1;
                // Adding selected to the slot index makes the normal arcs follow the selected ones
                // without overlap: with 4 rings and 1 selected, normal arcs take slots 1 to 3.
                canvas.drawArc(this.ringBounds, this.startAngle + (this.gapDegrees / 2.0f) + ((this.gapDegrees + sweepAngle) * (i7 + selected)), sweepAngle, false, this.normalPaint);
                if (i8 >= normalCount) {
                    return;
                }
                i7 = i8;
            }
        }
    }

    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float halfRingWidth = this.ringWidth / 2.0f;
        // The integer half-width minus half the stroke keeps the stroke inside the view: width 100
        // and ringWidth 4 give radius 48 and centre 50, so the outer edge reaches 50.
        this.radius = (getMeasuredWidth() / 2) - halfRingWidth;
        this.centerX = getMeasuredWidth() / 2.0f;
        this.centerY = getMeasuredWidth() / 2.0f;
        this.ringBounds.setEmpty();
        // Insetting the arc bounds by half the stroke matches the circle: for width 100 and
        // ringWidth 4 the bounds are (2, 2, 98, 98).
        this.ringBounds.set(halfRingWidth, halfRingWidth, getMeasuredWidth() - halfRingWidth, getMeasuredWidth() - halfRingWidth);
    }

    public final void setRingCount(int count) {
        // Dropping to one ring or fewer clears the selection.
        if (count <= 1) {
            this.selectedRingCount = 0;
        }
        this.ringCount = count;
        postInvalidate();
    }

    public final void setRingSelectedCount(int count) {
        int maxCount = this.ringCount;
        // Counts above ringCount are clamped: with 4 rings, a request for 6 stores 4.
        this.selectedRingCount = count > maxCount ? maxCount : count;
        postInvalidate();
    }

    public final void updatePaints() {
        Paint paint = this.normalPaint;
        paint.setAntiAlias(true);
        paint.setColor(this.normalColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.ringWidth);
        Paint paint2 = this.selectedPaint;
        paint2.setAntiAlias(true);
        paint2.setColor(this.selectedColor);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(this.ringWidth);
    }
}
