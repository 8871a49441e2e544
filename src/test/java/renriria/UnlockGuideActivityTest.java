package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    /** A play behind the guide (grow_old, no VIP, no tries): "get" asks for the reward ad; without one the play stays locked. */
    @Test
    public void noRewardKeepsThePlayLocked() throws ReflectiveOperationException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockGuideActivity.class);
        intent.putExtra("function", "grow_old");
        UnlockGuideActivity guide = Robolectric.buildActivity(UnlockGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the guide shows", shadowOf(guide).getNextStartedActivity());

        java.lang.reflect.Field last = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        guide.findViewById(com.filter.camera.lite.R.id.tvGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no reward, no play", shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
    }
}
