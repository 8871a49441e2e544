package app.business.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

    private static AppCompatActivity host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void pityDialogGotItClosesDialogAndHost() {
        AppCompatActivity activity = host();
        VipPityDialog dialog = VipPityDialog.Factory.create();
        dialog.show(activity.getSupportFragmentManager(), "pity");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.tvKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turntableDialogCloseKeepsHost() {
        AppCompatActivity activity = host();
        VipTurntableDialog dialog = VipTurntableDialog.Factory.create();
        dialog.show(activity.getSupportFragmentManager(), "turntable");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("turntable"));
        assertFalse(activity.isFinishing());
    }
}
