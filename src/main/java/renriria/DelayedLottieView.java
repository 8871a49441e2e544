package renriria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieListener;

/**
 * Lottie view that waits interruptWaitTime milliseconds after each animation end and then runs
 * restartTask on handler.
 */
public class DelayedLottieView extends LottieAnimationView {
    public int interruptWaitTime;
    /**
     * Bound to this instance's playAnimation(). Its pending post is removed on detach.
     */
    public Runnable restartTask = this::playAnimation;
    public Handler handler;
    public static final Boolean debugEnabled = Boolean.FALSE;

    // 动画结束后，延迟 interruptWaitTime 毫秒再执行 restartTask
    public Animator.AnimatorListener animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (debugEnabled) Log.d("JsonAnimationView", "onAnimationEnd() ");

            // handler stays null until setInterruptWaitTime is called, so without that call no
            // restart is ever scheduled.
            if (handler != null) {
                // Removing first keeps at most one restart pending, even if the end event fires
                // again before the delay runs out.
                handler.removeCallbacks(restartTask);
                handler.postDelayed(restartTask, interruptWaitTime);
            }
        }
    };


    /**
     * Any exception from the superclass call is caught and discarded here, so it never reaches
     * callers.
     */
    @Override
    public void resumeAnimation() {
        try {
                super.resumeAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    public void pauseAnimation() {
        try {
            super.pauseAnimation();
        } catch (Exception e) {
        }
    }

    @Override
    public void playAnimation() {
        try {
            super.playAnimation();
        } catch (Exception e) {
        }
    }

    /** Plays the animation again from its start. */
    public void replayAnimation() {
        setProgress(0f);
        playAnimation();
    }

    public void stopAnimation() {
        cancelAnimation();
    }

    /**
     * The first call creates the Handler. Handler() binds to the calling thread's Looper, so call
     * this from a thread that has one.
     */
    public void setInterruptWaitTime(int interruptWaitTime) {
        this.interruptWaitTime = interruptWaitTime;
        if (handler == null) {
            handler = new Handler();
        }
    }

    public DelayedLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelayedLottieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableMergePathsForKitKatAndAbove(true);
        addAnimatorListener(animationEndListener);
        // The failure callback only logs, and only when debugEnabled is true.
        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                if (debugEnabled)
                    Log.d("JsonAnimationView", "setFailureListener: Throwable = " + result.getMessage());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach removes every animator listener; the end listener comes back with the window.
        addAnimatorListener(animationEndListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (debugEnabled) Log.d("JsonAnimationView", "onDetachedFromWindow() ");
        removeAllAnimatorListeners();
        // The pending restart is removed; handler and restartTask stay for a later attach.
        if (handler != null) {
            handler.removeCallbacks(restartTask);
        }

        cancelAnimation();
    }

    /** Starts the animation after interruptWaitTime (at once when no wait time was set). */
    public void startWithDelay() {
        if (handler != null && restartTask != null) {
            handler.removeCallbacks(restartTask);
            handler.postDelayed(restartTask, interruptWaitTime);
        } else {
            playAnimation();
        }
    }

    /** Stops the animation and drops any pending restart. */
    public void cancelAnimationAndPendingRestart() {
        if (handler != null && restartTask != null) {
            handler.removeCallbacks(restartTask);
        }
        cancelAnimation();
    }

    /** Plays (after interruptWaitTime when one is set): startWithDelay under the camera preview's name. */
    public void play() {
        startWithDelay();
    }

    /** Stops the animation and drops any pending restart (cancelAnimationAndPendingRestart). */
    public void stop() {
        cancelAnimationAndPendingRestart();
    }

    /** Drops the shown composition, so the next one loads its images through the current asset delegate. */
    public void resetComposition() {
        if (getDrawable() instanceof com.airbnb.lottie.LottieDrawable) {
            ((com.airbnb.lottie.LottieDrawable) getDrawable()).clearComposition();
        }
    }
}
