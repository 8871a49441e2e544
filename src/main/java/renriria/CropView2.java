/*
 * Masks a camera preview with a top bar, a bottom bar and a middle panel carrying a centred camera
 * icon. An inner Animation writes topOffset, bottomOffset and the panel paint's alpha straight
 * into the view on each frame. onDraw records the clip size as viewWidth and viewHeight, and
 * setCropType uses those to work out bar heights for a square crop or a full-aspect preview. It
 * animates from the current offsets over 300 ms while fading the panel from opaque to clear, and
 * animateFade fades the panel back in with the bars held still. Until a first draw both sizes are
 * 0.
 */
package renriria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solvidor.xprojects.R;

import app.base.common.util.support.AspectRatio;
import app.camera.sdk.core.capture.crop.CropType;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

public class CropView2 extends View {
    public Paint barPaint;
    /**
     * Height in pixels of the bottom bar, rewritten on each animation frame.
     */
    public int bottomOffset = 0;
    /**
     * Bar heights captured when setCropType starts, used as the animation's start values.
     */
    public int startBottom;
    public int startTop;
    public int viewHeight = 0;
    public int viewWidth = 0;
    public AspectRatio aspectRatio = null;
    public Drawable cameraDrawable;
    public int topOffset = 0;
    public CropAnimation animation;
    public Paint blackPaint;
    /**
     * Set through setIsNOMOModel; while true, onDraw paints nothing.
     */
    public boolean disabled = false;

    public interface CropListener {
    }

    public CropView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void clearAnimation() {
        // The listener is detached before cancelling, so the end notification from cancel does not
        // reach a listener passed to animateFade.
        CropAnimation cropAnimation = this.animation;
        if (cropAnimation != null) {
            cropAnimation.setAnimationListener(null);
            this.animation.cancel();
            this.animation.reset();
        }
        super.clearAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.disabled) {
            return;
        }
        Rect bounds = canvas.getClipBounds();
        this.viewHeight = bounds.height();
        this.viewWidth = bounds.width();
        // The bottom bar fills the last bottomOffset pixels, and the panel sits between the bars.
        // With height 1000, top 100 and bottom 200, the bottom bar spans 800..1000 and the panel
        // 100..800.
        int bottomBarY = bounds.height() - this.bottomOffset;
        canvas.drawRect(0.0f, 0.0f, bounds.width(), this.topOffset, this.barPaint);
        canvas.drawRect(0.0f, bottomBarY, bounds.width(), bottomBarY + this.bottomOffset, this.barPaint);
        canvas.drawRect(0.0f, this.topOffset, bounds.width(), bottomBarY, this.blackPaint);
        // The icon takes the panel's alpha, so both fade together.
        this.cameraDrawable.setAlpha(this.blackPaint.getAlpha());
        int left = (this.viewWidth - this.cameraDrawable.getIntrinsicWidth()) / 2;
        int right = this.cameraDrawable.getIntrinsicWidth() + left;
        // Centres the icon vertically inside the panel. A panel of 100..800 and an icon 100 tall
        // give top = (700-100)/2 + 100 = 400.
        int top = ((bottomBarY - this.topOffset) - this.cameraDrawable.getIntrinsicHeight()) / 2 + this.topOffset;
        int bottom = this.cameraDrawable.getIntrinsicHeight() + top;
        this.cameraDrawable.setBounds(left, top, right, bottom);
        this.cameraDrawable.draw(canvas);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBlackPaintColor(int resource) {
        this.blackPaint.setColor(getResources().getColor(resource));
        this.barPaint.setColor(getResources().getColor(resource));
    }

    public void setCameraDrawable(Drawable drawable) {
        this.cameraDrawable = drawable;
    }

    public void setCropType(CropType type) {
        int height = this.viewHeight;
        int width = this.viewWidth;
        this.startTop = this.topOffset;
        this.startBottom = this.bottomOffset;
        if (type == CropType.CROP_TYPE_1_1 && this.aspectRatio != null) {
            // Fits the aspect ratio inside the last drawn size. At 1080x1920 with 3:4, 3*1920/4 =
            // 1440 and 1080 < 1440, so the height becomes 4*1080/3 = 1440.
            if (width < this.aspectRatio.getWidth() * height / this.aspectRatio.getHeight()) {
                height = this.aspectRatio.getHeight() * width / this.aspectRatio.getWidth();
            } else {
                width = this.aspectRatio.getWidth() * height / this.aspectRatio.getHeight();
            }
            // Square crop centered inside the preview area
            this.topOffset = (height - width) / 2;
            // The bottom bar covers what lies below a square whose side is the full view width.
            // From the example, topOffset is (1440-1080)/2 = 180 and bottomOffset is
            // 1920-(1080+180) = 660.
            this.bottomOffset = this.viewHeight - (this.viewWidth + this.topOffset);
        } else {
            // Without a square crop the top bar is removed, and the bottom bar covers the space
            // below the fitted preview height. At 1080x1920 with 3:4 that is 1920-1440 = 480.
            this.topOffset = 0;
            if (this.aspectRatio != null && width < this.aspectRatio.getWidth() * height / this.aspectRatio.getHeight()) {
                height = width * this.aspectRatio.getHeight() / this.aspectRatio.getWidth();
            } else if (this.aspectRatio != null) {
                int fittedWidth = this.aspectRatio.getWidth() * height / this.aspectRatio.getHeight();
            }
            // For 16:9 or 9:16 the crop keeps the full view height, so the bottom bar shrinks to
            // 0.
            int cropHeight = AspectRatio.of(16, 9).equals(this.aspectRatio) || AspectRatio.of(9, 16).equals(this.aspectRatio)
                    ? this.viewHeight : height;
            this.bottomOffset = this.viewHeight - cropHeight;
        }
        try {
            if (this.animation == null) {
                this.animation = new CropAnimation();
            }
            // The panel fades from opaque to clear while the bars move from their captured heights
            // to the new ones. reset makes a reused animation start again from time zero.
            this.animation.setValues(255, 0, this.startTop, this.topOffset, this.startBottom, this.bottomOffset);
            this.animation.reset();
            this.animation.setDuration(300L);
            // Replaces any listener set earlier, such as one from animateFade, with one that
            // ignores every callback.
            this.animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation1) {
                }

                @Override
                public void onAnimationEnd(Animation animation1) {
                }

                @Override
                public void onAnimationRepeat(Animation animation1) {
                }
            });
            startAnimation(this.animation);
        } catch (Exception e) {
        }
        // The offsets already hold their target values here; the animation's first frame sets them
        // back to the start values and then interpolates.
        invalidate();
    }

    public void setIsNOMOModel(boolean flag) {
        this.disabled = flag;
    }

    public void setListener(CropListener listener) {
    }

    public final void initPaints() {
        // The shared drawable is copied and mutated, so setAlpha in onDraw does not change other
        // users of the same resource.
        this.cameraDrawable = getResources().getDrawable(R.drawable.crop_camera).getConstantState().newDrawable().mutate();
        Paint paint = new Paint();
        this.barPaint = paint;
        paint.setAntiAlias(true);
        this.barPaint.setColor(getResources().getColor(R.color.crop_mask));
        this.barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint paint2 = new Paint();
        this.blackPaint = paint2;
        paint2.setAntiAlias(true);
        // Both paints start with the same mask colour, and setBlackPaintColor sets them to a
        // shared colour too.
        this.blackPaint.setColor(getResources().getColor(R.color.crop_mask));
        this.blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        DisplayUtils2.init(getContext());
    }

    public void animateFade(Animation.AnimationListener listener) {
        try {
            if (this.animation == null) {
                this.animation = new CropAnimation();
            }
            // Bar heights keep the same start and end, so only the panel alpha changes, from 0 to
            // 255.
            this.animation.setValues(0, 255, this.topOffset, this.topOffset, this.bottomOffset, this.bottomOffset);
            this.animation.reset();
            this.animation.setDuration(300L);
            this.animation.setAnimationListener(listener);
            startAnimation(this.animation);
        } catch (Exception e) {
        }
    }

    public class CropAnimation extends Animation {
        public int endAlpha;
        public int endBottom;
        public int endTop;
        public int startAlpha;
        public int startBottom;
        public int startTop;

        /**
         * setFillAfter keeps the final offsets and alpha once the animation has ended.
         */
        public CropAnimation() {
            this.endAlpha = 0;
            this.startAlpha = 0;
            this.startTop = 0;
            this.endTop = 0;
            this.startBottom = 0;
            this.endBottom = 0;
            setFillAfter(true);
        }

        public void setValues(int startAlphaValue, int endAlphaValue, int startTopValue, int endTopValue, int startBottomValue, int endBottomValue) {
            this.endAlpha = endAlphaValue;
            this.startAlpha = startAlphaValue;
            this.endTop = endTopValue;
            this.startTop = startTopValue;
            this.endBottom = endBottomValue;
            this.startBottom = startBottomValue;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation truncated to int. Alpha 255 to 0 at time 0.25 gives 191, and a
            // top of 0 to 180 at time 0.5 gives 90.
            int alpha = (int) (this.startAlpha + ((this.endAlpha - this.startAlpha) * interpolatedTime));
            int top = (int) (this.startTop + ((this.endTop - this.startTop) * interpolatedTime));
            CropView2.this.topOffset = top;
            int bottom = (int) (this.startBottom + ((this.endBottom - this.startBottom) * interpolatedTime));
            CropView2.this.bottomOffset = bottom;
            CropView2.this.blackPaint.setAlpha(alpha);
            // Requests a redraw so onDraw paints with the offsets and alpha just written.
            CropView2.this.invalidate();
        }
    }
}
