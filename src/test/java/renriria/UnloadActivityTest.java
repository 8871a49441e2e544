package renriria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The uninstall shortcut's page, as the home starts it. */
@RunWith(RobolectricTestRunner.class)
public class UnloadActivityTest {

    @Test
    public void uninstallPageShowsItsChoices() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UnloadActivity unload = Robolectric.buildActivity(UnloadActivity.class, new Intent(home, UnloadActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unload.isFinishing());
        assertTrue(unload.findViewById(com.filter.camera.lite.R.id.tvContinueUnInstall).isShown());
    }
}
