package app.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.renriria.MainActivity;
import cn.renriria.userguide.LuckyDrawActivity;
import renriria.VipPopupActivity;
import welmelia.idesdo.AttributionManager;

@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

    /** A promoted install: the home's resume opens the VIP popup screen, whose pity dialog closes it on "got it". */
    @Test
    public void promotedInstallGetsThePityPopupWhoseGotItClosesIt() {
        AttributionManager.INSTANCE.saveAttribution(RuntimeEnvironment.getApplication(), AttributionManager.Attribution.UNNATURAL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        Intent popup = null;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (VipPopupActivity.class.getName().equals(next.getComponent().getClassName())) {
                popup = next;
            }
        }
        assertEquals(VipPopupActivity.class.getName(), popup.getComponent().getClassName());

        VipPopupActivity activity = Robolectric.buildActivity(VipPopupActivity.class, popup).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VipPityDialog dialog = (VipPityDialog) activity.getSupportFragmentManager().findFragmentByTag("VipPityDialog");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tvKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VipPityDialog"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void luckyDrawShowsTheTurntableTextWhoseCloseKeepsTheDraw() {
        LuckyDrawActivity activity = Robolectric.buildActivity(LuckyDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VipTurntableDialog dialog = (VipTurntableDialog) activity.getSupportFragmentManager().findFragmentByTag("VipTurntableDialog");
        dialog.getDialog().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VipTurntableDialog"));
        assertFalse(activity.isFinishing());
    }
}
