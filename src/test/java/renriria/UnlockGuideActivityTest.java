package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unlock guide of the baby prediction play: "try" opens the prediction screen. */
@RunWith(RobolectricTestRunner.class)
public class UnlockGuideActivityTest {

    @After
    public void resetDebounce() {
        UnlockGuideActivity.setLastClickTime(0L);
    }

    @Test
    public void tryOpensThePredictionScreen() {
        UnlockGuideActivity.setLastClickTime(0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockGuideActivity.class);
        intent.putExtra("function", "baby_prediction");
        UnlockGuideActivity guide = Robolectric.buildActivity(UnlockGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        if (next == null) { // the guide is shown (not skipped): its "try" opens the play
            guide.findViewById(com.filter.camera.lite.R.id.tvContent).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(PredictionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("baby_prediction", next.getStringExtra("extra_type"));

        PredictionActivity prediction = Robolectric.buildActivity(PredictionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prediction.isFinishing());
    }
}
