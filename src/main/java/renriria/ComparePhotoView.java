/*
 * Draws a before/after split slider: a vertical line with a thumb image that the user drags
 * horizontally, plus a "before" label at the left and an "after" label at the right. The source
 * bitmap is masked to a rectangle starting at the horizontal midpoint and the masked result is
 * handed to the bitmap callback on each draw instead of being drawn on the view canvas. Touch
 * moves accumulate in dragOffset; onDraw applies it to maskRect and thumbRect and then clears it,
 * so drawClippedSource must run before drawDragHandle. setSourceBitmap lays out both rects from
 * the measured size at the time of the call, so calling it before measurement places them at zero
 * size.
 */
package renriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvidor.xprojects.R;

import common.ui.widget.util.screen.ScreenUtils;
import app.studio.core.base.util.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComparePhotoView extends View {
    public Bitmap afterBitmap;
    public float afterX;
    public float afterY;
    public Bitmap beforeBitmap;
    public float beforeX;
    public float beforeY;
    public float bottomMargin;
    public Function1<? super Bitmap, Unit> bitmapCallback;
    public Bitmap dragThumb;
    public float dragOffset;
    public boolean isDragging;
    public float lastTouchX;
    public int lineColor;
    public float lineWidth;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public final Paint paint;
    public Bitmap sourceBitmap;
    public final RectF thumbRect;
    /**
     * Spans from half the view width to one and a half widths, so the right half is kept at first
     * and the edge stays off screen while dragging left.
     */
    public final RectF maskRect = new RectF();


    public ComparePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        this.dragThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_photo_limpid_drag_thumb);
        this.thumbRect = new RectF();
        this.bottomMargin = ScreenUtils.dpToPx(context, 32.0f);
        // -1 is opaque white, the default line color unless the lineColor attribute overrides it.
        this.lineColor = -1;
        this.lineWidth = ScreenUtils.dpToPx(context, 1.0f);

        this.beforeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_photo_limpid_before);
        this.beforeX = ScreenUtils.dpToPx(context, 11.0f);
        this.beforeY = ScreenUtils.dpToPx(context, 27.0f);
        this.afterBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_photo_limpid_after);
        this.afterX = ScreenUtils.dpToPx(context, 11.0f);
        this.afterY = ScreenUtils.dpToPx(context, 27.0f);


        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.paint = paint;

        if (attrs != null) {
            // Attributes are read by index: 0 line color, 1 line width, 2 thumb image, 3 bottom
            // margin, 4 before image, 5 and 6 before x and y, 7 after image, 8 and 9 after x and
            // y.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.filter.camera.lite.R.styleable.ComparePhotoView);
            Drawable beforeImage = ta.getDrawable(4);
            // 如果有对应资源，取对应的图片；如果没有，显示预定义的图片
            if (beforeImage != null) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(beforeImage);
                // 加载Bitmap失败的处理
                if (bitmap != null) {
                    beforeBitmap = bitmap;
                }
            }
            // The dp default is truncated to int before being passed, e.g. 11 dp at density 2.75
            // is 30.25 and becomes 30 when the attribute is absent.
            beforeX = ta.getDimensionPixelSize(5, (int) beforeX) * 1.0f;
            beforeY = ta.getDimensionPixelSize(6, (int) beforeY) * 1.0f;
            Drawable afterImage = ta.getDrawable(7);
            if (afterImage != null) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(afterImage);
                if (bitmap != null) {
                    afterBitmap = bitmap;
                }
            }

            afterY = ta.getDimensionPixelSize(9, (int) afterY) * 1.0f;
            afterX = ta.getDimensionPixelSize(8, (int) afterX) * 1.0f;
            lineColor = ta.getColor(0, lineColor);
            lineWidth = ta.getDimensionPixelSize(1, (int) lineWidth) * 1.0f;
            Drawable dragThumbImage = ta.getDrawable(2);
            if (dragThumbImage != null) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(dragThumbImage);
                if (bitmap != null) {
                    dragThumb = bitmap;
                }
            }
            bottomMargin = ta.getDimensionPixelSize(3, (int) bottomMargin) * 1.0f;
            // The TypedArray must be recycled once all values are read; no reads may follow this
            // line.
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn and touches fall through to the default handling until a source bitmap
        // is set.
        if (sourceBitmap != null) {
            this.drawClippedSource(canvas);
            this.drawDragHandle(canvas);
            this.drawBeforeAfter(canvas);
        }
    }

    public final void drawClippedSource(android.graphics.Canvas canvas) {
        if (canvas != null) {
            if (sourceBitmap != null) {
                Bitmap bitmap = sourceBitmap;
                paint.setXfermode(null);
                Bitmap bmTemp = maskBitmap;
                if (maskBitmap == null) {
                    // Created on the first draw with the source's size at that time and kept for
                    // later frames.
                    bmTemp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskBitmap = bmTemp;
                }

                Canvas csTemp = maskCanvas;
                if (maskCanvas == null) {
                    csTemp = new Canvas(bmTemp);
                    maskCanvas = csTemp;
                }

                // Clearing every frame stops the previous mask rectangle from leaving a trail as
                // it moves.
                csTemp.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // The rect is moved by the move deltas not yet drawn, not to an absolute position.
                maskRect.left += dragOffset;
                maskRect.right += dragOffset;

                csTemp.drawRect(maskRect, paint);

                // With SRC_IN the source bitmap survives only where the rectangle was just drawn;
                // everywhere else stays transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                csTemp.drawBitmap(bitmap,0f,0f,paint);

                Function1<Bitmap, Unit> onBitmapCallBack = this.getOnBitmapCallBack();
                if (onBitmapCallBack != null) {
                    // The same mask bitmap instance is passed on every frame and is overwritten by
                    // the next draw.
                    onBitmapCallBack.invoke(bmTemp);
                }
            }
        }
    }

    public final void drawDragHandle(Canvas canvas) {
        if (canvas != null) {
            paint.setXfermode(null);
            thumbRect.left += dragOffset;
            thumbRect.right += dragOffset;
            // Cleared only after both rects have been shifted by the same offset, which keeps the
            // mask edge and the line aligned.
            dragOffset = 0f;
            paint.setColor(lineColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(thumbRect.centerX(), 0f, thumbRect.centerX(), getMeasuredHeight()*1.0f, this.paint);
            canvas.drawBitmap(this.dragThumb, this.thumbRect.left, this.thumbRect.top, this.paint);
        }
    }

    public final void drawBeforeAfter(Canvas canvas) {
        if (canvas != null) {
            canvas.drawBitmap(this.beforeBitmap, this.beforeX, this.beforeY, this.paint);
            // Right-aligned: x is view width minus label width minus afterX, e.g. 1080 - 120 - 30
            // = 930.
            canvas.drawBitmap(this.afterBitmap, (float)this.getMeasuredWidth() - (float)this.afterBitmap.getWidth() - this.afterX, this.afterY, this.paint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null) {
            return super.onTouchEvent(event);
        } else {
            if (event != null) {
                float x = event.getX();
                float y = event.getY();
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the x coordinate decides the hit; a press outside the thumb's
                        // horizontal span returns before lastTouchX is updated.
                        if (!this.isOnDragLine(x, y)) {
                            isDragging = false;
                            return super.onTouchEvent(event);
                        }
                        isDragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            float dx = x - lastTouchX;
                            float newCenter = dx + dragOffset + thumbRect.centerX();
                            // Rejects moves that would put the line center below lineWidth or
                            // beyond the view width, e.g. center 540 with dx -600 gives -60 and is
                            // dropped.
                            if (newCenter < lineWidth || newCenter > getMeasuredWidth()) {
                                break;
                            }
                            dragOffset += dx;
                            invalidate();
                        }
                }
                lastTouchX = x;
            }
            // All events are consumed once a source is set, except a press that misses the thumb.
            return true;
        }
    }

    public final boolean isOnDragLine(float x, float y) {
        float dragLineStart = this.thumbRect.left;
        float dragLineEnd = this.thumbRect.right;
        // Half-open span: left is a hit, right is not.
        return x >= dragLineStart && x < dragLineEnd;
    }

    public final Function1<Bitmap, Unit> getOnBitmapCallBack() {
        // The cast only narrows the declared type; the view invokes it with a Bitmap only.
        return (Function1<Bitmap, Unit>) this.bitmapCallback;
    }

    public final void setOnBitmapCallBack(Function1<? super Bitmap, Unit> callback) {
        this.bitmapCallback = callback;
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int dragThumbWidth = dragThumb.getWidth();
        // Thumb centered horizontally above the bottom margin, e.g. width 1080, height 1920, thumb
        // 96 and margin 88 give left 492, right 588, top 1736, bottom 1784.
        thumbRect.set(w / 2.0f - dragThumbWidth / 2.0f, h * 1.0f - bottomMargin - dragThumbWidth, w / 2f + dragThumbWidth / 2.0f, h * 1.0f - bottomMargin - dragThumbWidth / 2.0f);
        this.maskRect.set(w * 0.5f, 0.0f, w * 1.5f, h*1.0f);
        // postInvalidate lets this be called from a thread other than the UI thread.
        this.postInvalidate();
    }

    public ComparePhotoView(Context context, AttributeSet attribute) {

        this(context, attribute, 0, 4, (DefaultConstructorMarker)null);
    }

    public ComparePhotoView(Context context, AttributeSet attribute, int defaultStype, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops the attributes to null and bit 4 replaces the style with 0, so mask
        // 4 keeps the attributes and uses style 0.
        this(context, (mask & 2) != 0 ? null : attribute, (mask & 4) != 0 ? 0 : defaultStype);
    }
}
