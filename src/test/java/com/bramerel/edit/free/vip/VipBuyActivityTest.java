package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.account.core.session.SessionManager;
import app.business.main.ui.vip.RewardFragment;
import base.common.lib.util.click.ActivityLifecycleManager;
import cn.renriria.MainActivity;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** The mine tab's VIP card opens the purchase screen with its buy page; nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyActivityTest {

    private static void resetClickGuard(Class<?> type, String field, long value) throws ReflectiveOperationException {
        // The guards drop a click within 500 ms of the last accepted one; that time is process-wide.
        Field last = type.getDeclaredField(field);
        last.setAccessible(true);
        last.setLong(null, value);
    }

    @Test
    public void mineVipCardOpensThePurchaseScreenUnpaid() throws ReflectiveOperationException {
        resetClickGuard(ActivityLifecycleManager.class, "lastAccepted", Long.MIN_VALUE / 2);
        resetClickGuard(app.common.base.ui.gameplay.ClickGuard.class, "lastClick", 0L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        home.getView().findViewById(com.filter.camera.lite.R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment mine = home.pagerAdapter.getCachedFragment("mine");

        mine.getView().findViewById(com.solvidor.xprojects.R.id.a6a).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VipBuyActivity.class.getName(), started.getComponent().getClassName());
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.getSupportFragmentManager().getFragments().contains(vip.buyFragment));
        assertTrue(vip.buyFragment instanceof RewardFragment);
        assertFalse(vip.isFinishing());
        // The billing stand-in answers unpaid: opening the screen makes no one VIP.
        assertFalse(SessionManager.isVipUser());
    }
}
