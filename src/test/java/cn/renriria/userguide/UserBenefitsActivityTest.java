package cn.renriria.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.business.home.VipLotteryAdDialog;
import app.common.base.ui.gameplay.ClickGuard;
import renriria.CircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The user-benefits (lottery) page, opened as the home opens it ("isfromhome"): its close button asks
 * through the VIP lottery dialog, whose "yes" leaves the page; a tap on the offer asks for the rewarded
 * video, which gets no fill here, so the page says so and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBenefitsActivityTest {

    private static UserBenefitsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBenefitsActivity.class)
                .putExtra("isfromhome", true);
        UserBenefitsActivity page = Robolectric.buildActivity(UserBenefitsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void closeAsksThroughTheLotteryDialogAndYesLeavesThePage() {
        UserBenefitsActivity page = open();
        assertTrue(page.isFromHome);

        page.findViewById(com.filter.camera.lite.R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("GiveUpUserBenefitsDialog");
        assertTrue(shown instanceof VipLotteryAdDialog);
        VipLotteryAdDialog dialog = (VipLotteryAdDialog) shown;
        assertTrue(dialog.isLottery());
        assertEquals(108, dialog.adPosition);
        assertFalse(page.isFinishing());

        dialog.getView().findViewById(com.filter.camera.lite.R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offerTapWithoutAnAdKeepsThePage() throws ReflectiveOperationException {
        // The click guard's last accepted click is process-wide; another test may have left a later time.
        Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        UserBenefitsActivity page = open();

        page.findViewById(com.filter.camera.lite.R.id.ivBg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        CircleProgressBar progress = page.findViewById(com.filter.camera.lite.R.id.circle_progress_bar);
        assertFalse(progress.isShowing());
        assertEquals(page.getString(com.solvidor.xprojects.R.string.ahb), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
