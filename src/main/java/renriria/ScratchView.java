/*
 * A view that shows a background bitmap stretched to its size, with a mask bitmap drawn over it
 * that touch gestures stamp a brush onto. Touches go to a GestureDetector whose listener draws
 * into maskCanvas, and onTouchEvent then asks for a redraw. onMeasure creates maskBitmap and
 * maskCanvas only when ratio is nonzero, so setBackgroundBitmap or setRatio must run before
 * layout. setScratchMode must choose a brush before the first touch.
 */
package renriria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dl.draw.mode.draw.DrawMode;

public class ScratchView extends View {

    public Bitmap background = null;

    /**
     * Drawn at the view origin over the background. onMeasure recreates it at the measured size,
     * which discards earlier strokes.
     */
    public Bitmap maskBitmap = null;
    public Canvas maskCanvas = null;

    public DrawMode drawMode;

    public GestureDetector gestureDetector = null;
    public ScratchListener scratchListener = null;

    /**
     * Width divided by height. At 0, onMeasure keeps the parent's specs and creates no mask.
     */
    public float ratio = 0f;

    /**
     * Turns detector callbacks into brush stamps on maskCanvas, which must already exist.
     */
    public class ScratchListener extends GestureDetector.SimpleOnGestureListener {
        public int radius;
        /**
         * Distance in pixels between successive stamps during a scroll.
         */
        public int step;
        public Bitmap brush = null;
        public Bitmap brushes[] = null;
        public Paint paint = null;
        public boolean drawAtPoint = false;

        public ScratchListener() {
            drawAtPoint = false;
        }

        /**
         * radius is half the bitmap width and centres each stamp on the touch point. Non-square
         * brushes also use that half-width as their vertical offset.
         */
        public void setBrush(Bitmap bitmap, int padding, Paint p) {
            brush = bitmap;
            step = padding;
            radius = brush.getWidth() / 2;
            paint = p;
        }

        /**
         * Stamps each layer of brushes without a paint, centred at (x, y). The first layer has
         * about a 90% chance of being drawn and each later layer about 70%, so repeated taps vary
         * the texture.
         */
        public final void drawAt(float x, float y) {
            if (Math.random() > 0.1) {
                maskCanvas.drawBitmap(brushes[0], x - radius, y - radius, null);
            }
            for (int i = 1; i < brushes.length; i++) {
                if (Math.random() > 0.3) {
                    maskCanvas.drawBitmap(brushes[i], x - radius, y - radius, null);
                }
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Only the mode with ordinal 5 stamps the brush set at the touch point
            switch (drawMode.ordinal()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    drawAtPoint = false;
                    break;
                case 5:
                    drawAtPoint = true;
                    break;
                default:
                    drawAtPoint = false;
                    break;
            }

            if (drawAtPoint) {
                drawAt(e.getX(), e.getY());
            } else {
                maskCanvas.drawBitmap(brush, e.getX() - radius, e.getY() - radius, paint);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so stamps
            // run from e2 back toward the previous point. Example: a delta of (3,4) with step 2
            // gives r=5 and cosines (0.6,0.8), so stamps land at offsets (1.2,1.6), (2.4,3.2) and
            // (3.6,4.8). The loop stops once 3.6 exceeds 3, so the last stamp overshoots slightly.
            if (!drawAtPoint) {
                float x = e2.getX();
                float y = e2.getY();
                float r = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                float cosx = distanceX / r;
                float cosy = distanceY / r;
                float scrollX = 0;
                float scrollY = 0;
                // Stamp the brush along the scrolled distance, each stamp randomly rotated
                while (Math.abs(scrollX) <= Math.abs(distanceX) && Math.abs(scrollY) <= Math.abs(distanceY)) {
                    scrollX += cosx * step;
                    scrollY += step * cosy;
                    maskCanvas.save();
                    // Save and restore keep each random rotation from carrying over to the next
                    // stamp.
                    maskCanvas.rotate((float) (Math.random() * 10000), x + scrollX, y + scrollY);
                    maskCanvas.drawBitmap(brush, x + scrollX - radius, y + scrollY - radius, paint);
                    maskCanvas.restore();
                }
            }
            return true;
        }
    }

    /**
     * Modes 1 to 3 turn the bitmap into a colour-filled cutout, which recycles the passed bitmap.
     * Mode 4 keeps the bitmap as an eraser that removes mask pixels where the brush is opaque.
     * Padding becomes the stamp step. For example, mode 2 with a 40px brush gives a step of 20.
     */
    public void setScratchMode(DrawMode mode, Bitmap bitmap, int paintColor) {
        this.drawMode = mode;

        Bitmap brush = null;
        int padding = 2;
        Paint paint = null;
        switch (mode.ordinal()) {
            case 1:
                brush = maskWithColor(bitmap, paintColor);
                padding = 1;
                break;
            case 2:
                padding = bitmap.getWidth() / 2;
                brush = maskWithColor(bitmap, paintColor);
                break;
            case 3:
                brush = maskWithColor(bitmap, paintColor);
                break;
            case 4:
                paint = new Paint();
                paint.setFilterBitmap(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                padding = bitmap.getWidth() / 4;
                brush = bitmap;
                break;
            default:
                padding = 0;
                break;
        }
        scratchListener.setBrush(brush, padding, paint);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratchListener = new ScratchListener();
        gestureDetector = new GestureDetector(context, scratchListener);
    }

    /**
     * Changes only the mode that onDown reads. The brush set by setScratchMode stays.
     */
    public void setDrawStatus(DrawMode drawStatus) {
        this.drawMode = drawStatus;
    }

    // Returns a copy filled with the colour, cut out where the source is opaque; recycles the source
    public final Bitmap maskWithColor(Bitmap src, int color) {
        Bitmap bm = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas();
        c.setBitmap(bm);
        Paint p = new Paint();
        p.setColor(color);
        c.drawPaint(p);
        p = new Paint();
        p.setFilterBitmap(true);
        // DST_OUT scales the colour by one minus the source alpha, so a half-transparent source
        // pixel leaves half the colour.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        c.drawBitmap(src, 0, 0, p);
        src.recycle();
        return bm;
    }

    public void setPaintColor(int color) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        // alpha only supplies the view's dimensions for the destination rectangle, so the
        // background is stretched to the whole view.
        Bitmap alpha = Bitmap.createBitmap(getWidth(), getHeight(), background.getConfig());
        canvas.drawBitmap(background, null, new Rect(0, 0, alpha.getWidth(), alpha.getHeight()), null);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the ratio inside the offered size. Example: ratio 1.5 with 900x900 gives
        // 900/1.5=600<900, so the result is 900x600. With 900x500, 600 is not below 500, so width
        // becomes 750.
        if (ratio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int finalheightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            super.onMeasure(finalWidthMeasureSpec, finalheightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps move events coming to the detector. Every event triggers a redraw.
        gestureDetector.onTouchEvent(event);
        postInvalidate();
        return true;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // The cast avoids integer division, so 800x600 gives about 1.333.
        ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        background = bitmap;
    }

    public Bitmap getDrawBitmap() {
        // Builds the same composite as onDraw, without the white fill, in a new bitmap of the
        // view's size using the background's config.
        Bitmap alpha = Bitmap.createBitmap(getWidth(), getHeight(), background.getConfig());
        Canvas ca = new Canvas(alpha);
        ca.drawBitmap(background, null, new Rect(0, 0, alpha.getWidth(), alpha.getHeight()), null);
        ca.drawBitmap(maskBitmap, 0, 0, null);
        ca.save();
        return alpha;
    }

    public void setRatio(float ratio) {
        // Takes effect at the next measure pass.
        this.ratio = ratio;
    }
}
