/*
 * Draws a button that alternates between two bitmaps while a translucent blue circle pulses behind
 * it. The constructor decodes both images and starts a one-second, endlessly repeating 0-to-1
 * animator whose updates invalidate the drawable. onBoundsChange must run before the first draw,
 * since it builds the square target rect and both shaders that draw paints with.
 */
package app.database.graphics.drawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import shared.common.core.util.DisplayUtils;

public class BlinkingButtonDrawable extends AnimatedDrawableBase {
    /**
     * Static, so all instances share it; each constructor overwrites it with 40 dp converted to
     * pixels for its context.
     */
    public static int maxRadius = 0;
    public static final int CIRCLE_COLOR = Color.rgb(0, 154, 255);
    public final Bitmap bitmapA;
    public final Bitmap bitmapB;
    public final Paint bitmapPaint;
    public boolean toggled;
    public final Paint circlePaint;
    public Rect bounds;
    public int centerX;
    public int centerY;
    /**
     * Wall-clock time of the last image swap; it starts at 0, so the first drawn frame swaps at
     * once.
     */
    public long lastToggleTime;
    public BitmapShader shaderA;
    public BitmapShader shaderB;

    public BlinkingButtonDrawable(Context context) {
        this.bitmapA = BitmapFactory.decodeResource(context.getResources(), res.shared.assets.R.drawable.gifbutton_blue1);
        this.bitmapB = BitmapFactory.decodeResource(context.getResources(), res.shared.assets.R.drawable.gifbutton_blue2);
        maxRadius = DisplayUtils.dpToPx(context, 40.0f);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.circlePaint = new Paint();
        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.circlePaint.setColor(CIRCLE_COLOR);
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(1000L);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.animator == null || !this.animator.isRunning()) {
            return;
        }
        float floatValue = (Float) this.animator.getAnimatedValue();
        // Alpha falls linearly from 26 to 13 over each cycle, e.g. value 0.5 gives 19.5, truncated
        // to 19.
        this.circlePaint.setAlpha((int) (26.0f - 13.0f * floatValue));
        canvas.drawCircle(this.centerX, this.centerY, (floatValue * maxRadius) + this.centerY, this.circlePaint);
        this.circlePaint.setAlpha(255);
        // swap the two button images every 300 ms
        if (System.currentTimeMillis() - this.lastToggleTime > 300) {
            this.toggled = !this.toggled;
            this.lastToggleTime = System.currentTimeMillis();
        }
        // The swap happens only inside draw, so its timing depends on frames arriving from
        // animator updates.
        if (this.toggled) {
            this.bitmapPaint.setShader(this.shaderA);
        } else {
            this.bitmapPaint.setShader(this.shaderB);
        }
        canvas.drawRect(this.bounds, this.bitmapPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds = rect;
        int boundsWidth = rect.right - rect.left;
        int boundsHeight = rect.bottom - rect.top;
        // The center is in local coordinates from 0,0, not offset by the rect's left and top.
        this.centerY = boundsHeight >> 1;
        this.centerX = boundsWidth >> 1;
        // largest square centered in the bounds
        int min = Math.min(boundsWidth, boundsHeight);
        int left = (boundsWidth - min) >> 1;
        int top = (boundsHeight - min) >> 1;
        // Example: bounds 200x100 give min 100, left 50 and top 0, so the square is (50,0,150,100)
        // and the center is (100,50).
        this.bounds = new Rect(left, top, left + min, min + top);
        Matrix matrix = new Matrix();
        // Shaders sample from the bitmap's own origin; translating them to the square's corner
        // lines the scaled image up with the rect, while CLAMP repeats edge pixels outside it.
        matrix.postTranslate(left, top);
        this.shaderA = new BitmapShader(Bitmap.createScaledBitmap(this.bitmapA, min, min, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shaderB = new BitmapShader(Bitmap.createScaledBitmap(this.bitmapB, min, min, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shaderA.setLocalMatrix(matrix);
        this.shaderB.setLocalMatrix(matrix);
    }
}
