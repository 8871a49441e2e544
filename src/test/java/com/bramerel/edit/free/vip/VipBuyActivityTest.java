package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.account.core.session.SessionManager;
import cn.sybetro.account.login.PhoneLoginActivity;
import com.chaos.plugin.iap.IAPPlugin;
import jalrito.oflfjased.deassof.deassof.AccountPartImpl;
import app.business.main.ui.vip.RewardFragment;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP launcher opens the purchase screen with its buy page; nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyActivityTest {

    @Test
    public void launcherOpensThePurchaseScreenUnpaid() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipBuyLauncher.launch(caller, "home");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VipBuyActivity.class.getName(), started.getComponent().getClassName());

        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.getSupportFragmentManager().getFragments().contains(vip.buyFragment));
        assertTrue(vip.buyFragment instanceof RewardFragment);
        assertFalse(vip.isFinishing());
        // The billing stand-in answers unpaid: opening the screen makes no one VIP.
        assertFalse(SessionManager.isVipUser());
    }

    /**
     * The VIP page's buy (its purchase plugin's buyGoods) asks a signed-out user to log in: the phone
     * login opens, and with the account SDK not set up it offers no login type, so nobody signs in.
     */
    @Test
    public void buyingSignedOutOpensPhoneLoginWhereNobodySignsIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipBuyLauncher.launch(caller, "home");
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IAPPlugin.getApi().buyGoods(1, "g1", result -> { });
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        login.agreeLayout.performClick();
        login.phoneInput.setText("13800138000");
        login.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isRequestingCode);
        assertNull(PhoneLoginActivity.loginManager);
        assertFalse(new AccountPartImpl(vip).isLogined());
    }
}
