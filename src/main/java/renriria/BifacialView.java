/*
 * Draws a before/after comparison: two drawables share the view's bounds, with the left one shown
 * left of a vertical delimiter line and the right one clipped to the area right of it, plus
 * optional arrows and a caption on each side. XML attributes set colours, sizes and the first
 * drawables. loadImages fetches both images through Glide and passes them to
 * setDrawableLeft/Right, which size them to the measured view. onMeasure must run before drawing
 * so width, height, text widths and arrow paths exist, and onDraw turns delimiterPosition, a
 * percentage, into a pixel x. startAnimation sweeps that percentage back and forth, and reset
 * moves it to zero.
 */
package renriria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.core.common.res.EventLogger;
import app.core.common.res.Dimens;
import app.core.common.util.display.DensityUtils;

public class BifacialView extends View {
    /**
     * Percentage of the width, normally 0 to 100, where the delimiter sits; saved and restored
     * with instance state and driven by the animation.
     */
    public int delimiterPosition = 100;
    public int delimiterColor;
    public int delimiterWidth;
    /**
     * Pixel x of the delimiter, recomputed on each draw from delimiterPosition; it is -1 until the
     * first draw, so arrow paths built before then use -1.
     */
    public int delimiterX = -1;
    /**
     * Size from the last onMeasure, zero before it; prepareDrawable and the drawable setters skip
     * sizing while either is zero.
     */
    public int width;
    public int height;

    /**
     * URLs from the last loadImages; used to drop Glide results for replaced URLs and to reload
     * both images when a bitmap is found recycled.
     */
    public String leftImageUrl;
    public String rightImageUrl;
    public Drawable leftDrawable;
    public Drawable rightDrawable;

    public int arrowColor;
    public int arrowHeight;
    public int arrowWidth;
    public int arrowMargin;
    public int arrowStrokeWidth;
    public boolean arrowVisible;
    /**
     * Runtime switch paired with arrowVisible from XML; arrows are drawn only when arrowVisible is
     * true and this is false.
     */
    public boolean arrowHidden = false;
    public boolean arrowFill;

    /**
     * Rounds arrow corners; stays null when no attributes were given, which leaves corners sharp.
     */
    public CornerPathEffect cornerPathEffect;

    public String leftText;
    public String rightText;
    public int textColor;
    public float textSize;
    /**
     * Gap between the view edges and the caption text, used both horizontally and from the bottom.
     */
    public int textPadding;

    public Path leftArrowPath;
    public Path rightArrowPath;

    public Paint paint;
    /**
     * Caption widths in pixels, measured in onMeasure with the current text size; used to decide
     * whether a caption fits on its side.
     */
    public int leftTextWidth;
    public int rightTextWidth;
    /**
     * Reused by getTextBounds so measuring allocates no new rectangle.
     */
    public final Rect textBounds = new Rect();

    public AnimatorSet animatorSet;
    /**
     * Requested load size, kept so a reload after recycling asks for the same size.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * True from startAnimation until the animator set ends; prevents a second run from starting.
     */
    public boolean animating = false;

    /**
     * Turns on state saving so delimiterPosition survives configuration changes (the platform only
     * saves state for views with an id), then creates paint and paths before reading XML
     * attributes.
     */
    public BifacialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(true);
        initPaints();
        readAttributes(attrs);
    }

    /**
     * Builds a left-pointing triangle: its base is at delimiterX - delimiterWidth/2 - arrowMargin
     * and its tip is arrowWidth further left, centred vertically. With delimiterX 540, line width
     * 3, margin 15, arrow width 36 and height 30 in a 600-tall view, the base runs from (524, 285)
     * to (524, 315) and the tip is at (488, 300).
     */
    public final void updateLeftArrowPath() {
        leftArrowPath.rewind();
        leftArrowPath.moveTo((float) (delimiterX - delimiterWidth / 2 - arrowMargin - arrowWidth), (float) height / 2);
        leftArrowPath.lineTo((float) (delimiterX - delimiterWidth / 2 - arrowMargin), (float) height / 2 - (float) arrowHeight / 2);
        leftArrowPath.lineTo((float) (delimiterX - delimiterWidth / 2 - arrowMargin), (float) height / 2 + (float) arrowHeight / 2);
        leftArrowPath.close();
    }

    /**
     * Mirror of updateLeftArrowPath: the base sits delimiterWidth/2 + arrowMargin right of the
     * delimiter, and the tip points right.
     */
    public final void updateRightArrowPath() {
        rightArrowPath.rewind();
        rightArrowPath.moveTo((float) (delimiterX + delimiterWidth / 2 + arrowMargin + arrowWidth), (float) height / 2);
        rightArrowPath.lineTo((float) (delimiterX + delimiterWidth / 2 + arrowMargin), (float) height / 2 - (float) arrowHeight / 2);
        rightArrowPath.lineTo((float) (delimiterX + delimiterWidth / 2 + arrowMargin), (float) height / 2 + (float) arrowHeight / 2);
        rightArrowPath.close();
    }

    /**
     * Sets the drawable's bounds to the full view size and returns the same drawable. It is
     * returned untouched for a non-positive size or a null drawable, and also when its bitmap is
     * recycled; in that case reloadIfRecycled has already started reloading both images.
     */
    public final Drawable prepareDrawable(Drawable drawable, int width, int height) {
        if (width <= 0 || height <= 0 || drawable == null) return drawable;
        // 已经回收则重新加载
        if (reloadIfRecycled(drawable)) return drawable;
        // 按给定尺寸设置drawable的边界
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 绘制
        drawable.draw(canvas);
        return drawable;
    }

    /**
     * Creates the shared Paint and both arrow paths, which onMeasure and onDraw need to exist;
     * textPadding is fixed at 16dp here rather than read from XML.
     */
    public final void initPaints() {
        paint = new Paint();
        leftArrowPath = new Path();
        rightArrowPath = new Path();
        textPadding = DensityUtils.dpToPx(getContext(), 16.0F);
    }

    /**
     * With null attrs every field keeps its Java default: delimiterWidth is 0, the delimiter
     * colour is 0 (transparent) and arrows stay off.
     */
    public final void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, EventLogger.BifacialView, 0, 0);
            int radius;
            try {
                leftDrawable = typedArray.getDrawable(EventLogger.BifacialView_drawableLeft);
                rightDrawable = typedArray.getDrawable(EventLogger.BifacialView_drawableRight);
                delimiterColor = typedArray.getColor(EventLogger.BifacialView_delimiterColor, Color.WHITE);
                // Where a bare number is the default it is taken as raw pixels (3 for the line, 5
                // for the arrow stroke); defaults passed through DensityUtils are dp converted to
                // pixels.
                delimiterWidth = typedArray.getDimensionPixelSize(EventLogger.BifacialView_delimiterWidth, 3);
                typedArray.getDimensionPixelSize(EventLogger.BifacialView_delimiterPadding, 20);
                arrowColor = typedArray.getColor(EventLogger.BifacialView_arrowColor, Color.WHITE);
                arrowVisible = typedArray.getBoolean(EventLogger.BifacialView_arrowVisibility, false);
                leftText = typedArray.getString(EventLogger.BifacialView_leftText);
                rightText = typedArray.getString(EventLogger.BifacialView_rightText);
                textColor = typedArray.getColor(EventLogger.BifacialView_textColor, Color.WHITE);
                textSize = typedArray.getDimensionPixelSize(EventLogger.BifacialView_textSize, getContext().getResources().getDimensionPixelSize(Dimens.sp_14));
                arrowWidth = typedArray.getDimensionPixelSize(EventLogger.BifacialView_arrowWidth, DensityUtils.dpToPx(getContext(), 12.0F));
                arrowHeight = typedArray.getDimensionPixelSize(EventLogger.BifacialView_arrowHeight, DensityUtils.dpToPx(getContext(), 10.0F));
                arrowMargin = typedArray.getDimensionPixelSize(EventLogger.BifacialView_arrowMargin, DensityUtils.dpToPx(getContext(), 5.0F));
                arrowStrokeWidth = typedArray.getDimensionPixelSize(EventLogger.BifacialView_arrowStrokeWidth, 5);
                arrowFill = typedArray.getBoolean(EventLogger.BifacialView_arrowFill, true);
                radius = typedArray.getDimensionPixelSize(EventLogger.BifacialView_arrowCornerRadius, 0);
                int value = typedArray.getInteger(EventLogger.BifacialView_touchMode, 0);
                TouchMode touchMode = value == 0 ? TouchMode.ALL : TouchMode.DELIMITER;
            } finally {
                // Recycled in finally so the TypedArray is released even if a getter throws.
                typedArray.recycle();
            }
            // Built after recycling from the radius read above; a radius of 0 gives sharp corners.
            cornerPathEffect = new CornerPathEffect(radius);
        }
    }

    /**
     * Starts two independent Glide loads. Each result arrives in onResourceReady and is applied
     * only if the field still holds the URL that produced it. Sizes of zero or less request the
     * original size, and the listeners return false so Glide keeps its normal handling.
     */
    public void loadImages(String leftImageUrl, String rightImageUrl, int width, int height) {
        this.leftImageUrl = leftImageUrl;
        this.rightImageUrl = rightImageUrl;
        this.imageWidth = width;
        this.imageHeight = height;

        Glide.with(BifacialView.this).load(leftImageUrl).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Compares with the current field, not the parameter, so results for URLs replaced
                // by a later call or cleared by reset(true) are dropped.
                if (model instanceof String && !TextUtils.isEmpty(BifacialView.this.leftImageUrl)
                        && BifacialView.this.leftImageUrl.equals((String) model)) {
                    setDrawableLeft(resource);
                }
                return false;
            }
        }).into(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL);

        Glide.with(BifacialView.this).load(rightImageUrl).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (model instanceof String && !TextUtils.isEmpty(BifacialView.this.rightImageUrl)
                        && BifacialView.this.rightImageUrl.equals((String) model)) {
                    setDrawableRight(resource);
                }
                return false;
            }
        }).into(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL);
    }

    /**
     * Runs only when both drawables and both URLs are set and no run is active; a set that is
     * still running is cancelled before a new one replaces it.
     */
    public void startAnimation() {
        if (rightDrawable == null || leftDrawable == null ||
                TextUtils.isEmpty(leftImageUrl) || TextUtils.isEmpty(rightImageUrl)) {
            return;
        } else if (isAnimating()) {
            return;
        }

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animating = true;

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, because Animator.cancel ends the animation too, so
                // the flag clears either way.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Five 1500 ms steps played in order move the delimiter 100 → 10 → 100 → 10 → 100 → 0
        // percent, 7.5 seconds in all, ending with the right image filling the view. Each update
        // goes through setDelimiterPosition, which redraws.
        ValueAnimator shrink = ValueAnimator.ofInt(100, 10);
        shrink.setDuration(1500);
        shrink.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink.addUpdateListener(animation -> setDelimiterPosition((int) animation.getAnimatedValue()));

        ValueAnimator enlarge = ValueAnimator.ofInt(10, 100);
        enlarge.setDuration(1500);
        enlarge.setInterpolator(new AccelerateDecelerateInterpolator());
        enlarge.addUpdateListener(animation -> setDelimiterPosition((int) animation.getAnimatedValue()));

        ValueAnimator shrink2 = ValueAnimator.ofInt(100, 10);
        shrink2.setDuration(1500);
        shrink2.setInterpolator(new AccelerateDecelerateInterpolator());
        shrink2.addUpdateListener(animation -> setDelimiterPosition((int) animation.getAnimatedValue()));

        ValueAnimator enlarge2 = ValueAnimator.ofInt(10, 100);
        enlarge2.setDuration(1500);
        enlarge2.setInterpolator(new AccelerateDecelerateInterpolator());
        enlarge2.addUpdateListener(animation -> setDelimiterPosition((int) animation.getAnimatedValue()));

        ValueAnimator reset = ValueAnimator.ofInt(100, 0);
        reset.setDuration(1500);
        reset.setInterpolator(new AccelerateDecelerateInterpolator());
        reset.addUpdateListener(animation -> setDelimiterPosition((int) animation.getAnimatedValue()));

        animatorSet.playSequentially(shrink, enlarge, shrink2, enlarge2, reset);
        animatorSet.start();
    }

    /**
     * Draws in layers: the whole left drawable, the line, the left arrow and caption, then the
     * right drawable clipped to the area right of the line, then the right arrow and caption. The
     * clip stays in force, so the right arrow and caption are also limited to that area.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Converts the percentage to pixels with integer arithmetic: position 50 in a 1080-wide
        // view gives 540, and position 10 gives 108.
        delimiterX = delimiterPosition * width / 100;
        if (delimiterX > 0 && leftDrawable != null) {
            if (width - delimiterX < 0) {
                delimiterX = width;
            }
            // A recycled bitmap ends this frame early; drawing resumes once the reloaded image
            // reaches setDrawableLeft/Right, which invalidates.
            if (reloadIfRecycled(leftDrawable)) return;
            leftDrawable.draw(canvas);
        }
        paint.setColor(delimiterColor);
        paint.setStrokeWidth(delimiterWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine((float) delimiterX, 0, (float) delimiterX, (float) height, paint);
        if (arrowVisible && !arrowHidden) {
            paint.setColor(arrowColor);
            paint.setStyle(arrowFill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(arrowStrokeWidth);
            paint.setPathEffect(cornerPathEffect);
            paint.setAntiAlias(true);
            canvas.drawPath(leftArrowPath, paint);
            paint.setPathEffect(null);
        }
        // Drawn only if the caption fits between the left edge and the delimiter with padding on
        // both sides: with 48 px padding and a 100 px text, delimiterX must exceed 196. The
        // baseline sits textPadding above the bottom.
        if (textPadding * 2 + leftTextWidth < delimiterX && leftText != null) {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(leftText, textPadding, height - textPadding, paint);
        }
        if (width - delimiterX > 0 && rightDrawable != null) {
            if (delimiterX < 0) delimiterX = 0;

            // The clip starts at the line's right edge, so the right drawable does not paint over
            // the delimiter.
            canvas.clipRect(delimiterX + delimiterWidth / 2, 0, width, height);

            if (reloadIfRecycled(rightDrawable)) return;
            rightDrawable.draw(canvas);
        }
        if (arrowVisible && !arrowHidden) {
            paint.setColor(arrowColor);
            paint.setStyle(arrowFill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(arrowStrokeWidth);
            paint.setPathEffect(cornerPathEffect);
            paint.setAntiAlias(true);
            canvas.drawPath(rightArrowPath, paint);
            paint.setPathEffect(null);
        }
        // Same fit test, using the distance from the delimiter to the right edge; the text ends
        // textPadding before that edge.
        if (textPadding * 2 + rightTextWidth < width - delimiterX && rightText != null) {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(rightText, width - textPadding - rightTextWidth, (float) height - textPadding, paint);
        }
    }

    /**
     * Takes the spec sizes whatever the mode. It then sizes both drawables to the view, measures
     * the captions and rebuilds both arrow paths from the current delimiterX before reporting the
     * size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (leftDrawable != null) {
            leftDrawable = prepareDrawable(leftDrawable, width, height);
        }
        if (rightDrawable != null) {
            rightDrawable = prepareDrawable(rightDrawable, width, height);
        }
        // Set before getTextBounds so the measured widths match the text that onDraw paints.
        paint.setTextSize(textSize);
        if (rightText != null) {
            paint.getTextBounds(rightText, 0, rightText.length(), textBounds);
            rightTextWidth = textBounds.width();
        }
        if (leftText != null) {
            paint.getTextBounds(leftText, 0, leftText.length(), textBounds);
            leftTextWidth = textBounds.width();
        }

        updateLeftArrowPath();
        updateRightArrowPath();

        setMeasuredDimension(width, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState is unwrapped; any other state goes to View as it
        // is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            delimiterPosition = bundle.getInt("value");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps View's own state together with the delimiter percentage; the keys must match
        // onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("value", delimiterPosition);
        return bundle;
    }

    /**
     * Accepts any int: values above 100 are clamped to the right edge while drawing, and values at
     * or below 0 leave out the left drawable.
     */
    public void setDelimiterPosition(int delimiterPosition) {
        this.delimiterPosition = delimiterPosition;
        invalidate();
    }

    public void setDrawableLeft(Drawable leftDrawable) {
        // Sizes the drawable to the view only once it has been measured; otherwise onMeasure does
        // it later. It redraws either way.
        if (width > 0 && height > 0) {
            leftDrawable = prepareDrawable(leftDrawable, width, height);
            this.leftDrawable = leftDrawable;
        } else {
            this.leftDrawable = leftDrawable;
        }

        invalidate();
    }

    /**
     * Right-side counterpart of setDrawableLeft.
     */
    public void setDrawableRight(Drawable rightDrawable) {
        if (width > 0 && height > 0) {
            rightDrawable = prepareDrawable(rightDrawable, width, height);
            this.rightDrawable = rightDrawable;
        } else {
            this.rightDrawable = rightDrawable;
        }

        invalidate();
    }

    public void setLeftText(String leftText) {
        // Redraws only; the caption's width is measured in onMeasure.
        this.leftText = leftText;
        invalidate();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        invalidate();
    }

    /**
     * Stops any run and moves the delimiter to 0 so the right image fills the view. A hard reset
     * also clears drawables and URLs, so startAnimation returns early and pending Glide results
     * are ignored until loadImages is called again.
     */
    public void reset(boolean hardReset) {
        if (isAnimating()) {
            animatorSet.cancel();
        }
        animating = false;
        setDelimiterPosition(0);
        if (hardReset) {
            leftDrawable = null;
            rightDrawable = null;
            leftImageUrl = null;
            rightImageUrl = null;
        }
    }

    /**
     * Returns true after starting a reload of both images with the saved URLs and size when the
     * drawable is a BitmapDrawable whose bitmap is null or recycled; any other drawable counts as
     * usable.
     */
    public final boolean reloadIfRecycled(Drawable drawable) {
        // 如果已经回收了
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {// 已经回收，重新加载图片
                loadImages(leftImageUrl, rightImageUrl, imageWidth, imageHeight);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isArrowHidden() {
        return arrowHidden;
    }

    public void setArrowHidden(boolean hidden) {
        // Takes effect at the next redraw; nothing is invalidated here.
        this.arrowHidden = hidden;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Picked from the touchMode attribute: 0 maps to ALL and any other value maps to DELIMITER.
     */
    public enum TouchMode {
        ALL, DELIMITER
    }
}
