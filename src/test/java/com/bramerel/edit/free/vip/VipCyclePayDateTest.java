package com.bramerel.edit.free.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.base.core.util.Strings;
import com.filter.camera.common.pref.CommonSharedPrefs;

import cn.renriria.MainActivity;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's answer to the VIP cycle-pay check (VipCyclePayDatePresenter): a next renewal time is
 * told in a dialog, and the "shown" flag that the check reads before asking again is set.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCyclePayDateTest {

    @Test
    public void renewalDateIsShownAndRemembered() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long deductTime = 1_900_000_000_000L;
        new CyclePayDateNotice(home).onSeek(deductTime);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(DateFormat.getDateInstance().format(new Date(deductTime))));
        assertTrue(CommonSharedPrefs.readBoolean(Strings.get(""), home, Strings.get(""), false));
    }
}
