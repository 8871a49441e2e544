package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.account.core.session.SessionManager;
import app.bridge.web.plugin.ServiceRegistry;
import cn.sybetro.account.login.PhoneLoginActivity;
import com.chaos.plugin.iap.IAPPlugin;
import com.chaos.plugin.iap.model.IAPResult;
import app.business.main.ui.vip.RewardFragment;
import app.main.base.feature.ui.ShareDialog2;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import base.common.lib.util.click.ActivityLifecycleManager;
import cn.renriria.MainActivity;
import testing.LocalHost;
import testing.RemoteConfigFile;
import welmelia.idesdo.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        // Opening the screen makes no one VIP.
        assertFalse(SessionManager.isVipUser());
    }

    private static VipBuyActivity open(String from) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipBuyLauncher.launch(caller, from);
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return vip;
    }

    /** The mine page's VIP rows pass a blank source, the guide's: the guide pages come first, their last "next" shows the buy page. */
    @Test
    public void guideSourceShowsTheGuideWhoseLastPageOpensTheBuyPage() {
        VipBuyActivity vip = open("");
        assertTrue(vip.guideFragment.isVisible());
        vip.guideFragment.getView().findViewById(com.filter.camera.lite.R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(vip.guideFragment.isVisible());
        vip.guideFragment.getView().findViewById(com.filter.camera.lite.R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.getSupportFragmentManager().getFragments().contains(vip.guideFragment));
        assertTrue(vip.buyFragment.isVisible());
    }

    /** The buy page's web share (the bridge's share action) opens the share sheet; a tap on its backdrop closes it. */
    @Test
    public void pageShareOpensTheShareSheet() {
        VipBuyActivity vip = open("home");
        ServiceRegistry.INSTANCE.getShareHandler().share("text", "https://example.org/", "title", "", "des");
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog2 sheet = (ShareDialog2) vip.getSupportFragmentManager().findFragmentByTag("transmit");
        assertTrue(sheet.getDialog().isShowing());
        RecyclerView targets = sheet.getView().findViewById(com.filter.camera.lite.R.id.dialog_h5_share_list);
        assertTrue(targets.getAdapter().getItemCount() > 0);
        sheet.getView().findViewById(com.filter.camera.lite.R.id.fl_share_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vip.getSupportFragmentManager().findFragmentByTag("transmit"));
    }

    /** The buy page's WeChat Pay (the bridge's pay action) goes to the WeChat SDK, which sends nothing without the WeChat app. */
    @Test
    public void pagePayWithoutWeChatSaysItFailed() {
        VipBuyActivity vip = open("home");
        ServiceRegistry.INSTANCE.getNativeServices().pay("p", "prepay-1", "Sign=WXPay", "n", "1", "s", "RSA", "o-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(vip.getString(com.solvidor.xprojects.R.string.a58), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The VIP page's buy (its purchase plugin's buyGoods) asks a signed-out user to log in: the phone
     * login opens, and the code request goes to the saved-account login step.
     */
    @Test
    public void buyingSignedOutOpensPhoneLoginWhoseCodeRequestGoesToTheLoginStep() {
        VipBuyActivity vip = open("home");
        IAPPlugin.getApi().buyGoods(1, "g1", result -> { });
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());

        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        login.agreeLayout.performClick();
        login.phoneInput.setText("13800138000");
        login.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isRequestingCode);
        assertTrue(PhoneLoginActivity.loginManager instanceof com.app.sdk.account.login.steps.SavedLoginStep);
    }

    /**
     * Where no login is asked first (the cloud config's login switch off), the VIP page's buy asks the
     * membership service (a local server here) for the order; the order's error comes back to the page, unpaid.
     */
    @Test
    public void buyingAsksTheMembershipServiceForTheOrderAndReportsItsError() throws Exception {
        RemoteConfigFile.write("TakoaqR=0\n");
        LocalHost service = new LocalHost("vip.host").answer("/", "{\"code\":500,\"message\":\"busy\"}");
        try {
            open("home");
            IAPResult[] answer = new IAPResult[1];
            IAPPlugin.getApi().buyGoods(1, "g1", result -> answer[0] = result);
            LocalHost.waitFor(() -> answer[0] != null);
            assertTrue(service.requests.get(0), service.requests.get(0).startsWith("/stream/v2/buy "));
            assertEquals("busy", answer[0].getMessage());
            assertFalse(SessionManager.isVipUser());
        } finally {
            service.stop();
            RemoteConfigFile.clear();
        }
    }
}
