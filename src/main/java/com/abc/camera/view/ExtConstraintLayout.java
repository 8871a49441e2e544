/*
 * Captures the layout's current appearance as a new Bitmap, following the steps of View's drawing
 * cache. getBitmap first calls getWidthAndHeight, which writes the target size into the public
 * width and height fields. It then chooses a bitmap config, draws the view at its current scroll
 * position and returns the result, or null when no usable size was found.
 */
package com.abc.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

public class ExtConstraintLayout extends ConstraintLayout {
    public int width = 0;
    public int height = 0;

    public ExtConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void getWidthAndHeight() {
        width = getRight() - getLeft();
        height = getBottom() - getTop();

        // Before layout has given a size, height falls back to 4/3 of width, e.g. 1080 gives 1440,
        // and the screen width is used when width is also 0.
        if (height == 0 || width == 0) {
            if (width > 0) {
                //高度按宽度的 4/3 设置
                height = width * 4 / 3;
            } else {
                Context context = getContext();
                if (context == null) {
                    // The measured values stay in the fields, so getBitmap then returns null.
                    return;
                }
                //屏幕宽度
                width = DisplayUtils2.getScreenWidth(context);
                //高度按宽度的 4/3 设置
                height = width * 4 / 3;
            }
        }
    }

    public Bitmap getBitmap() {

        Bitmap cacheBitmap = null;
        try {
            getWidthAndHeight();
            int widthValue = width;
            int heightValue = height;
            if (widthValue <= 0 || heightValue <= 0) {
                return null;
            }

            Bitmap.Config quality;
            // A non-zero cache background color or an opaque view needs no alpha, so RGB_565 is
            // used; every other case gets ARGB_8888 whatever the cache quality.
            boolean opaque = getDrawingCacheBackgroundColor() != 0 || isOpaque();
            if (!opaque) {
                switch (getDrawingCacheQuality()) {
                    case DRAWING_CACHE_QUALITY_AUTO:
                    case DRAWING_CACHE_QUALITY_LOW:
                    case DRAWING_CACHE_QUALITY_HIGH:
                    default:
                        quality = Bitmap.Config.ARGB_8888;
                        break;
                }
            } else {
                quality = Bitmap.Config.RGB_565;
            }

            cacheBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics(), widthValue, heightValue, quality);
            cacheBitmap.setDensity(getResources().getDisplayMetrics().densityDpi);
            boolean clear = getDrawingCacheBackgroundColor() != 0;

            Canvas canvas = new Canvas(cacheBitmap);

            if (clear) {
                cacheBitmap.eraseColor(getDrawingCacheBackgroundColor());
            }

            // Scroll values are brought up to date before the translation uses them, so the
            // snapshot shows what is currently scrolled into view.
            computeScroll();

            final int restoreCount = canvas.save();
            canvas.translate(-getScrollX(), -getScrollY());
            draw(canvas);
            canvas.restoreToCount(restoreCount);
            // Detaches the bitmap from the canvas before it is handed out.
            canvas.setBitmap(null);

            return cacheBitmap;
        } catch (Exception ex) {
        }
        // After any exception the bitmap is returned as far as it was drawn, or null if it was
        // never created.
        return cacheBitmap;
    }
}
