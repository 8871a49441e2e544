/*
 * A frame layout that shows a seconds countdown, replays a tick animation on each number and calls
 * a listener at zero. start shows the first number. Each showCount then posts a message of type 1
 * carrying the current count, and CountDownHandler answers it one second later by showing the
 * count minus one. remaining holds the number on screen, and isRunning and cancel both check it.
 */
package renriria;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.LogUtils;

import java.lang.ref.SoftReference;

public class CountDownView extends FrameLayout {

    public TextView countText;

    public int remaining = 0;
    public Animation tickAnimation;

    public CountDownListener listener;

    /**
     * The handler holds the view only through a SoftReference, so a pending tick does not keep the
     * view strongly reachable.
     */
    public final Handler handler = new CountDownHandler(this);

    public interface CountDownListener {
        void onFinish();
    }

    public CountDownView(final Context context,final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(final Context context) {
        inflate(getContext(), R.layout.a7d, this);

        countText = this.findViewById(R.id.aj3);
        tickAnimation = AnimationUtils.loadAnimation(context, R.anim.a4);
    }

    public void start(final int numSecs) {
        if (numSecs <= 0) {
            LogUtils.log("COUNT DOWN VIEW", "Invalid input for countdown timer: " + numSecs + " seconds");
            return;
        }

        // Drops any pending tick, so a restart does not leave two chains counting down.
        handler.removeMessages(1);
        setVisibility(VISIBLE);
        showCount(numSecs);
    }

    public void setListener(final CountDownListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return remaining > 0;
    }

    public final void showCount(final int toDisplay) {
        remaining = toDisplay;

        // At zero the view hides and the listener is called directly, so setListener must have
        // been called before start.
        if (remaining == 0) {
            setVisibility(INVISIBLE);
            listener.onFinish();
        } else {
            // Formats with the configuration locale, so digits follow that locale's numbering.
            final String text = String.format(getResources().getConfiguration().locale,"%d", remaining);
            countText.setText(text);

            tickAnimation.reset();
            countText.clearAnimation();
            countText.startAnimation(tickAnimation);

            // Schedules the next tick one second later, carrying the current count
            final Message message = handler.obtainMessage(1, remaining, 0);
            // Example: start(3) shows 3, then 2 and 1 at one-second steps, and about three seconds
            // in showCount(0) hides the view and calls onFinish.
            handler.sendMessageDelayed(message, 1000);
        }
    }

    public static void tick(final CountDownView cv, final int num) {
        cv.showCount(num);
    }

    public void cancel() {
        if (remaining > 0) {
            // Hides without calling onFinish, and resetting remaining makes isRunning false.
            remaining = 0;
            handler.removeMessages(1);
            setVisibility(INVISIBLE);
        }
    }

    public static class CountDownHandler extends Handler {

        public SoftReference<CountDownView> viewRef;

        public CountDownHandler(final CountDownView cv) {
            viewRef = new SoftReference<>(cv);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Once the soft reference is cleared the message is ignored, which ends the chain.
            if (msg.what == 1 && viewRef.get() != null) {
                CountDownView.tick(viewRef.get(), msg.arg1 - 1);
            }
        }
    }
}
