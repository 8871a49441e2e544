/*
 * Shows a pulsing ripple made of child RippleViews centred in this layout. init reads colour,
 * paint style, maximum radius and stroke width from XML, configures a shared Paint, and adds two
 * equally sized ripple children. It then builds one AnimatorSet that scales each child from 1x to
 * 10x while fading it out, repeating forever. start and stop run or end that set, and the running
 * flag makes repeated calls to either one do nothing.
 */
package renriria;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import core.editor.base.widget.effect.ripple.RippleUtils;
import core.editor.base.widget.effect.ripple.RippleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A subclass of Relative Layout which takes care of animating the ripples.
 */
public class RippleAnimationView extends RelativeLayout {

    /**
     * Holds all six animators, three per ripple, played together.
     */
    public AnimatorSet animatorSet;
    public List<RippleView> ripples;
    public Paint paint;

    public int rippleColor;
    public int strokeWidth;
    public int paintStyle;

    /**
     * Measured in dp. Each child is sized dpToPx(maxRadius + strokeWidth), which is 56 dp with the
     * defaults of 54 and 2.
     */
    public int maxRadius;

    public boolean running = false;

    public RippleAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Must come before the RippleUtils.getInstance calls below.
        RippleUtils.init(context);
        ripples = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int numberOfRipples = 2;
        int duration = 2000;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.filter.camera.lite.R.styleable.RippleAnimationView);
        rippleColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.c1));
        paintStyle = typedArray.getInt(1, 0);
        // Values other than 0 or 1 leave the Paint with its default style.
        if (paintStyle == 0) {
            paint.setStyle(Paint.Style.FILL);
        } else if (paintStyle == 1) {
            paint.setStyle(Paint.Style.STROKE);
        }

        maxRadius = typedArray.getInt(2, 54);
        strokeWidth = typedArray.getInt(3, 2);
        typedArray.recycle();

        paint.setStrokeWidth(RippleUtils.getInstance().dpToPx(strokeWidth));
        paint.setColor(rippleColor);

        LayoutParams rippleParams = new LayoutParams(
                RippleUtils.getInstance().dpToPx(maxRadius + strokeWidth),
                RippleUtils.getInstance().dpToPx(maxRadius + strokeWidth));
        // The same params object is used for every child, so all ripples share one size and stay
        // centred.
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);

        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < numberOfRipples; i++) {
            final RippleView rippleView = new RippleView(this);
            addView(rippleView, rippleParams);
            ripples.add(rippleView);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.0f, 10f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setDuration(duration);

            // The start delay is i×(2000/2): ripple 0 starts at 0 ms and ripple 1 at 1000 ms, so
            // they pulse half a cycle apart.
            scaleXAnimator.setStartDelay(i * (duration / numberOfRipples));
            animatorList.add(scaleXAnimator);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y,  1.0f, 10f);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setStartDelay(i * (duration / numberOfRipples));
            scaleYAnimator.setDuration(duration);

            animatorList.add(scaleYAnimator);
            // Fades over the same 2000 ms as the scale, so each ripple disappears as it reaches
            // 10x.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * (duration / numberOfRipples));
            alphaAnimator.setDuration(duration);
            animatorList.add(alphaAnimator);
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // An interpolator set on the AnimatorSet is applied to every child animator.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }


    /**
     * To start the ripple animation.
     */
    public void start() {
        // Makes the children visible before starting. A second call while running is ignored.
        if (!running) {
            for (RippleView rippleView : ripples) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            running = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    /**
     * To stop the ripple animation.
     */
    public void stop() {
        if (running) {
            // Reverses the stored ripple order and ends the set. The children keep their
            // visibility.
            Collections.reverse(ripples);
            animatorSet.end();
            running = false;
        }
    }

    /**
     * To check if the animation is running.
     */
    public boolean isRunning() {
        return running;
    }


}
