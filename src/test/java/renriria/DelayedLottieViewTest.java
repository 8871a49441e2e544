package renriria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DelayedLottieViewTest {

    /** A view taken off the window and put back, as a list does while scrolling, still waits before it plays. */
    @Test
    public void reattachedViewStillWaitsBeforePlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        int[] plays = {0};
        DelayedLottieView view = new DelayedLottieView(activity, null) {
            @Override
            public void playAnimation() {
                plays[0]++;
            }
        };
        view.setInterruptWaitTime(1000);
        root.addView(view);
        root.removeView(view);
        root.addView(view);

        view.startWithDelay();
        assertEquals(0, plays[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, plays[0]);
    }
}
