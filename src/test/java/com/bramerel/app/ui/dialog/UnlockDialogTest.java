package com.bramerel.app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.core.session.SessionManager;
import jalrito.wslo.deassof.Api;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UnlockDialogTest {

    private ActivityController<AppCompatActivity> controller;

    private UnlockDialog show() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.setTheme(com.solvidor.xprojects.R.style.AppTheme);
        UnlockDialog dialog = UnlockDialog.FACTORY.newInstance("");
        dialog.show(activity.getSupportFragmentManager(), "unlock");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unlockButtonRunsCallbackAndDialogStaysForNonVip() {
        UnlockDialog dialog = show();
        boolean[] called = {false};
        dialog.setOnUnlockCallback(() -> {
            called[0] = true;
            return Unit.INSTANCE;
        });
        dialog.getView().findViewById(R.id.btn_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertTrue(dialog.isAdded());
    }

    @Test
    public void closesOnResumeOnceVip() {
        UnlockDialog dialog = show();
        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() + 60_000L);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void vipStatusWithExpiredEndTimeIsNotVip() {
        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() - 1L);
        assertFalse(SessionManager.INSTANCE.isPrivileged());
        CommonSharedPrefs.writeLong("privilege_sp", Api.getContext(), "key_privilege_start_time", System.currentTimeMillis());
        assertTrue(SessionManager.INSTANCE.isPrivileged());
    }
}
