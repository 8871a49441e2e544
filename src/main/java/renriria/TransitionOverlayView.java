/*
 * Covers the screen with a loading state and animates a bitmap from where an image sits on screen
 * to a display rectangle. show and hide switch the dim, loading and percentage views.
 * startAnimation builds a start and a target matrix, and a 0 to 100 animator blends their values
 * into drawMatrix, which onDraw uses with a fading alpha. At 100 the bitmap is dropped and
 * animateScaleOut bounces the target view, then hides the overlay, which consumes touches while
 * visible.
 */
package renriria;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class TransitionOverlayView extends LinearLayout {

    public View dimView;
    public TextView percentText;
    public View loadingView;
    public LottieAnimationView loadingAnimation;
    public View infoView;
    public View cancelView;
    public LottieAnimationView successAnimation;
    public Bitmap bitmap;
    /**
     * Transition progress from 0 to 100, written by the animator and read by onDraw for alpha.
     */
    public int progress;

    public Paint paint;
    public Matrix baseMatrix;
    public Matrix targetMatrix;

    public Matrix drawMatrix = new Matrix();
    /**
     * Values of the start, target and current matrices; c is refilled each frame from s and e and
     * copied into drawMatrix.
     */
    public final float[] s = new float[9];
    public final float[] e = new float[9];
    public final float[] c = new float[9];

    public TransitionOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(context, R.layout.st, this);
        // A LinearLayout skips onDraw by default when it has no background, so this is needed for
        // the bitmap to be drawn.
        setWillNotDraw(false);
        dimView = findViewById(R.id.a9_);
        percentText = findViewById(R.id.b1d);
        loadingView = findViewById(R.id.a92);
        loadingAnimation = findViewById(R.id.a9a);
        infoView = findViewById(R.id.aj6);
        cancelView = findViewById(R.id.aj5);
        successAnimation = findViewById(R.id.a9d);

        loadingAnimation.setImageAssetsFolder("anim");
        loadingAnimation.setAnimation(R.raw.i);
        successAnimation.setImageAssetsFolder("anim");
        successAnimation.setAnimation(R.raw.p);
    }

    public static Rect getWindowRect(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return new Rect(location[0], location[1],
                location[0] + v.getWidth(),
                location[1] + v.getHeight());
    }

    @NonNull
    public PointF createCenterPoint(Bitmap bmp) {
        PointF res = new PointF();
        setBitmapCenter(res, bmp);
        return res;
    }

    public void setProgressText(int progress) {
        percentText.setText(progress + "%");
    }

    public final void animateScaleOut(View targetView) {
        dimView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        loadingAnimation.setVisibility(GONE);
        // Keyframes are spaced evenly across the animation: the scale grows to 1.75, drops to 0.65
        // and settles at 1 over 900 ms.
        ValueAnimator scaleOutAnimator = ValueAnimator.ofFloat(1.f, 1.75f, .65f, 1.f);
        scaleOutAnimator.setDuration(900);
        scaleOutAnimator.setRepeatCount(0);
        scaleOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleOutAnimator.addUpdateListener(animation -> {
            float e = (float) animation.getAnimatedValue();
            targetView.setScaleX(e);
            targetView.setScaleY(e);
        });
        scaleOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                targetView.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                TransitionOverlayView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                TransitionOverlayView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleOutAnimator.start();
    }

    public void show(boolean displaySuccessAndProgress) {
        // A visible overlay is left as it is, so repeated calls neither change the views nor
        // restart the animation.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        dimView.setVisibility(VISIBLE);
        loadingAnimation.setVisibility(VISIBLE);
        // The flag decides whether the loading view and the percentage text appear; the dim view
        // and the loading animation are shown in either case.
        if (displaySuccessAndProgress) {
            loadingView.setVisibility(VISIBLE);
            percentText.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(GONE);
            percentText.setVisibility(GONE);
        }
        setBackgroundColor(getResources().getColor(R.color.ha));
        if (!loadingAnimation.isAnimating()) {
            loadingAnimation.playAnimation();
        }
    }

    public void hide() {
        setVisibility(GONE);
        dimView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        percentText.setVisibility(GONE);
        percentText.setText("");
        setBackgroundColor(getResources().getColor(R.color.sm));
        if (loadingAnimation.isAnimating()) {
            loadingAnimation.cancelAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
        }
        if (bitmap != null) {
            // Alpha falls linearly with progress: 255 at 0 and 205 at 50; at 100 the bitmap is
            // already null, so nothing is drawn.
            paint.setAlpha(255 - progress);
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while visible consumes the touch, so it is not passed on to the views
        // below.
        if (getVisibility() == VISIBLE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void startAnimation(View targetView, Bitmap bitmap, TransformLayer transformLayer, Matrix imageMatrix, Rect screenRect, Rect displayRect, int animationDuration) {
        if (screenRect == null || displayRect == null) {
            return;
        }
        setVisibility(VISIBLE);

        // The start point is the center of the layer's source bitmap mapped through the image
        // matrix, then shifted down by the top of screenRect.
        PointF start = mapCenter(imageMatrix, transformLayer.getSourceBitmap());
        start.y += screenRect.top;

        baseMatrix = new Matrix();
        baseMatrix.postTranslate(start.x - bitmap.getWidth() / 2, start.y - bitmap.getHeight() / 2);
        baseMatrix.getValues(s);

        this.bitmap = bitmap;
        float scale = displayRect.height() * 1.f / bitmap.getHeight();


        baseMatrix.getValues(s);
        // baseMatrix holds only a translation, so r is 1 and scale / r equals scale.
        float r = s[Matrix.MSCALE_X];
        targetMatrix = new Matrix(baseMatrix);
        // Scaling about the start point and then moving that point to the display center gives the
        // end pose. Example: 400×300 bitmap, display height 600, start (500, 700), center (540,
        // 960): scale 2, base translation (300, 550), after scaling (100, 400), after moving (140,
        // 660), so the bitmap center lands on (540, 960).
        targetMatrix.postScale(scale / r, scale / r, start.x, start.y);
        targetMatrix.postTranslate(displayRect.centerX() - start.x, displayRect.centerY() - start.y);
        targetMatrix.getValues(e);

        ValueAnimator mainAnimator = ValueAnimator.ofInt(0, 100);
        mainAnimator.setDuration(animationDuration);
        mainAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mainAnimator.setRepeatCount(0);
        mainAnimator.addUpdateListener(animation -> {
            // The interpolator shapes how fast progress runs through 0 to 100; the blend below is
            // linear in progress.
            progress = (int) animation.getAnimatedValue();
            // At 100 the bitmap is cleared before the blend, so the closing frame draws nothing
            // and the bounce takes over.
            if (100 == progress) {
                this.bitmap = null;
                animateScaleOut(targetView);
            }
            // Each component is a weighted average: at progress 25 with start 300 and end 140, x =
            // 300 × 0.75 + 140 × 0.25 = 260.
            c[Matrix.MTRANS_X] = s[Matrix.MTRANS_X] * (100 - progress) / 100 +
                    e[Matrix.MTRANS_X] * progress / 100;
            c[Matrix.MTRANS_Y] = s[Matrix.MTRANS_Y] * (100 - progress) / 100 +
                    e[Matrix.MTRANS_Y] * progress / 100;

            c[Matrix.MSCALE_X] = s[Matrix.MSCALE_X] * (100 - progress) / 100 +
                    e[Matrix.MSCALE_X] * progress / 100;
            c[Matrix.MSKEW_X] = s[Matrix.MSKEW_X] * (100 - progress) / 100 +
                    e[Matrix.MSKEW_X] * progress / 100;

            c[Matrix.MSCALE_Y] = s[Matrix.MSCALE_Y] * (100 - progress) / 100 +
                    e[Matrix.MSCALE_Y] * progress / 100;
            c[Matrix.MSKEW_Y] = s[Matrix.MSKEW_Y] * (100 - progress) / 100 +
                    e[Matrix.MSKEW_Y] * progress / 100;

            // The perspective scale is copied from the start, which is 1 for this affine matrix;
            // the other perspective entries stay 0 from the array's creation.
            c[Matrix.MPERSP_2] = s[Matrix.MPERSP_2];

            drawMatrix.setValues(c);
            invalidate();
        });
        mainAnimator.start();
    }

    public void setCancelListener(OnClickListener onClickListener) {
        cancelView.setOnClickListener(onClickListener);
    }

    public void setLabelText(String s) {
        percentText.setText(s);
    }

    @NonNull
    public PointF mapCenter(Matrix matrix, Bitmap bmp) {
        PointF tmp = createCenterPoint(bmp);
        float[] dst = new float[2];
        float[] src = new float[2];
        mapPointToMatrix(matrix, tmp, dst, src, bmp);
        return tmp;
    }

    public void mapPointToMatrix(Matrix matrix, @NonNull PointF tmp, @NonNull float[] dst, @NonNull float[] src, Bitmap bmp) {
        // tmp is reset to the bitmap center first, so whatever it held is ignored.
        setBitmapCenter(tmp, bmp);
        src[0] = tmp.x;
        src[1] = tmp.y;
        matrix.mapPoints(dst, src);
        tmp.set(dst[0], dst[1]);
    }

    public final void setBitmapCenter(@NonNull PointF tmp, Bitmap bmp) {
        // Example: a 400×300 bitmap gives (200, 150); the 1.f factor avoids integer division, so a
        // width of 401 gives 200.5.
        tmp.set(1.f * bmp.getWidth() / 2, 1.f * bmp.getHeight() / 2);
    }
}
