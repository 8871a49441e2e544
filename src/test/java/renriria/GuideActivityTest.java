package renriria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user guide opened after a purchase, as RewardFragment starts it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void userGuideShowsItsTryButton() {
        Activity buy = Robolectric.buildActivity(Activity.class).setup().get();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(buy, GuideActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isFinishing());
        View tryButton = guide.findViewById(com.filter.camera.lite.R.id.tvTry);
        assertTrue(tryButton.isShown());
    }
}
