package cn.sybetro.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    private static PhoneLoginActivity open() {
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void theAgreementMustBeAcceptedFirst() {
        PhoneLoginActivity activity = open();
        activity.phoneInput.setText("13800138000");

        activity.getCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.please_agree_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRequestingCode);
    }

    @Test
    public void aNumberNotStartingWithOneIsRefused() {
        PhoneLoginActivity activity = open();
        activity.agreeLayout.performClick();
        activity.phoneInput.setText("23800138000");

        activity.getCodeButton.performClick();

        assertEquals(activity.getString(R.string.num_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isRequestingCode);
    }
}
