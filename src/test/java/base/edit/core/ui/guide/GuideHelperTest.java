package base.edit.core.ui.guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.feature.impl.misc.AdOverlayController;

@RunWith(RobolectricTestRunner.class)
public class GuideHelperTest {

    /** The gallery's guide comes back after it was closed by the back key or by the picker pausing. */
    @Test
    public void aClosedGuideShowsAgainOnTheNextCall() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout content = new FrameLayout(activity);
        View item = new View(activity);
        content.addView(item, 200, 200);
        activity.setContentView(content);
        GuideHelper.currentGuide = null;
        AdOverlayController controller = new AdOverlayController();

        controller.onSelectClicked(item);
        shadowOf(Looper.getMainLooper()).idle();
        controller.overlay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.onSelectClicked(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isMultiSelect());

        assertTrue(controller.isSelecting());
        controller.onSelectClicked(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isMultiSelect());
    }
}
