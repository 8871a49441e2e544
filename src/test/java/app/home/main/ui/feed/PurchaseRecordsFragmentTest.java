package app.home.main.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import base.common.lib.util.click.ActivityLifecycleManager;
import cn.renriria.MainActivity;
import com.bramerel.edit.free.vip.VipNotesActivity;
import renriria.NoScrollViewPager;
import renriria.SettingsActivity;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home's mine bottom tab shows the mine page (the one the main navigator makes); its settings button opens settings, its purchase-records button the VIP order list. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsFragmentTest {

    private static void resetClickGuard(Class<?> type, String field, long value) throws ReflectiveOperationException {
        // The guards drop a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = type.getDeclaredField(field);
        last.setAccessible(true);
        last.setLong(null, value);
    }

    @Test
    public void mineTabShowsTheMinePageWhoseButtonsOpenSettingsAndOrders() throws ReflectiveOperationException {
        resetClickGuard(ActivityLifecycleManager.class, "lastAccepted", Long.MIN_VALUE / 2);
        resetClickGuard(app.common.base.ui.gameplay.ClickGuard.class, "lastClick", 0L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");

        // The mine tab shows its icon and label.
        assertNotNull(((ImageView) home.getView().findViewById(com.filter.camera.lite.R.id.iv_tab_4)).getDrawable());
        assertEquals("Mine", ((TextView) home.getView().findViewById(com.filter.camera.lite.R.id.tv_tab_4)).getText().toString());
        home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoScrollViewPager pager = home.getView().findViewById(com.filter.camera.lite.R.id.main_view_pager);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        Fragment mine = home.pagerAdapter.getCachedFragment("mine");
        assertTrue(mine instanceof PurchaseRecordsFragment);
        assertTrue(mine.isResumed());
        // The header's icons stay clear of the login line below them.
        View icons = mine.getView().findViewById(com.solvidor.xprojects.R.id.a28);
        View login = mine.getView().findViewById(com.solvidor.xprojects.R.id.awk);
        int[] iconsAt = new int[2];
        int[] loginAt = new int[2];
        icons.getLocationOnScreen(iconsAt);
        login.getLocationOnScreen(loginAt);
        assertEquals("Log in to keep your works", ((TextView) login).getText().toString());
        assertTrue(loginAt[1] >= iconsAt[1] + icons.getHeight());

        mine.getView().findViewById(com.solvidor.xprojects.R.id.a28).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The purchase-records button opens the VIP order list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.getView().findViewById(com.filter.camera.lite.R.id.iv_purchase_records).performClick();
        assertEquals(VipNotesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
