package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.app.core.common.prefs.PrefsHelper;
import kotlin.Unit;

/** The camera's one-time guide overlay (only the left-out GL camera page places it), used as that page would. */
@RunWith(RobolectricTestRunner.class)
public class CameraGuideViewTest {

    @Test
    public void showsOnceUntilGotIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraGuideView guide = new CameraGuideView(activity, null);
        guide.setVisibility(View.GONE);
        activity.setContentView(guide);
        List<Boolean> shown = new ArrayList<>();
        guide.setOnVisibilityChange(visible -> {
            shown.add(visible);
            return Unit.INSTANCE;
        });

        guide.maybeShowGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.findViewById(com.filter.camera.lite.R.id.tv_got_it).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(PrefsHelper.getBoolean("already_show_camera_guide", false));

        guide.maybeShowGuide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(List.of(true, false), shown);
    }
}
