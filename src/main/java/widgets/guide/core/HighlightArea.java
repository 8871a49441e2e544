/*
 * Holds the screen region a guide highlights. The constructor takes the display height, less the
 * status bar unless fullscreen, and, for a view, its size, its window-space centre moved up by the
 * status-bar height, and half its diagonal times a factor as radius; setRectangle and setCircle
 * can replace centre and shape afterwards.
 */
package widgets.guide.core;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.screen.util.StatusBarHelper;

public class HighlightArea {

    public HighlightShape shape;
    public int centerX;
    public int centerY;
    public int radius;
    public int width;
    public int height;
    public boolean hasTarget;
    public final int screenHeight;

    public HighlightArea(@NonNull Activity activity, HighlightShape shape, @Nullable View view,
                               double radiusFactor, boolean fullscreen) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // E.g. heightPixels 1920 with a 60 px status bar gives 1860; fullscreen keeps 1920.
        screenHeight = displayMetrics.heightPixels - (fullscreen ? 0 : StatusBarHelper.getStatusBarHeight(activity));
        // With no view, hasTarget is false and the shape argument is not stored, so shape stays
        // null and centre, size and radius stay 0 until a setter runs.
        if (view != null) {
            // 5.0 及以上且全屏时不扣除状态栏高度
            int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (fullscreen ? 0 : StatusBarHelper.getStatusBarHeight(activity)) :
                    StatusBarHelper.getStatusBarHeight(activity);

            int viewPosition[] = new int[2];
            view.getLocationInWindow(viewPosition);
            width = view.getWidth();
            height = view.getHeight();

            this.shape = shape;
            centerX = viewPosition[0] + width / 2;
            // Integer halves truncate: a view at y 300, 101 px high, with a 60 px status bar gives
            // 300 + 50 - 60 = 290.
            centerY = viewPosition[1] + height / 2 - statusHeight;
            radius = (int) (Math.hypot(view.getWidth(), view.getHeight()) / 2);
            // The compound assignment truncates back to int: a 60x80 view has hypot 100, radius
            // 50, and factor 1.25 makes it 62.
            radius *= radiusFactor;

            hasTarget = true;
        } else {
            hasTarget = false;
        }
    }

    /**
     * E.g. radius 50, index 2, delta 10 gives 70.
     */
    public float circleOffset(int index, double delta) {
        return (float) (radius + index * delta);
    }

    public boolean hasTarget() {
        return hasTarget;
    }

    /**
     * Edge pushed out by index steps; leftOffset, topOffset and bottomOffset mirror it, each using
     * a truncated width/2 or height/2.
     */
    public float rightOffset(int index, double delta) {
        return (float) (centerX + width / 2 + index * delta);
    }

    public float leftOffset(int index, double delta) {
        return (float) (centerX - width / 2 - index * delta);
    }

    public int getCenterX() {
        return centerX;
    }

    /**
     * Leaves radius as it was, so circleOffset still uses the earlier value.
     */
    public void setRectangle(int centerX, int centerY, int width, int height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.shape = HighlightShape.ROUNDED_RECTANGLE;
        this.hasTarget = true;
    }

    public HighlightShape getShape() {
        return shape;
    }

    /**
     * Leaves width and height untouched, so the edge offsets still use the earlier size.
     */
    public void setCircle(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.radius = radius;
        this.centerY = centerY;
        this.shape = HighlightShape.CIRCLE;
        this.hasTarget = true;
    }

    public int getWidth() {
        return width;
    }

    public float topOffset(int index, double delta) {
        return (float) (centerY - height / 2 - index * delta);
    }

    public float bottomOffset(int index, double delta) {
        return (float) (centerY + height / 2 + index * delta);
    }

    public int getCenterY() {
        return centerY;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
