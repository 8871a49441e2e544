package app.main.core.feature.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import app.common.base.ui.gameplay.ClickGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The multi-people reward dialog: "watch" asks for the rewarded video; with no ad unit it fails, so the dialog closes, calls back and says so. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRewardDialogTest {

    @Test
    public void watchWithoutAnAdClosesAndCallsBack() throws ReflectiveOperationException {
        // The click guard's last accepted click is process-wide; another test may have left a later time.
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        PeopleRewardDialog dialog = PeopleRewardDialog.COMPANION.newInstance();
        dialog.setFromInterface(true);
        final int[] calls = {0};
        dialog.setDismissCallback(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                calls[0]++;
                return null;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "people");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(com.filter.camera.lite.R.id.tvReWardWatchAD).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("people"));
        assertEquals(host.getString(R.string.abs), ShadowToast.getTextOfLatestToast());
    }
}
