package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.core.session.SessionManager;
import cn.renriria.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each time the home comes to the front it runs the VIP cycle-pay check (VipCyclePayDatePresenter);
 * the sign-in stand-in has nobody signed in, so nothing is asked and no renewal notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCyclePayDateTest {

    @Test
    public void homeRunsTheCyclePayCheckAndShowsNoNoticeWhenSignedOut() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.Companion.isInBackground());
        assertFalse(SessionManager.INSTANCE.isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        home.pause().stop();
        assertTrue(MainActivity.Companion.isInBackground());
    }
}
