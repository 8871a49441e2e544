package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.core.session.SessionManager;
import com.app.camera.lite.business.promotion.PromotionManager;

/** The uninstall shortcut's page, as the home starts it. */
@RunWith(RobolectricTestRunner.class)
public class UnloadActivityTest {

    private UnloadActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UnloadActivity unload = Robolectric.buildActivity(UnloadActivity.class, new Intent(home, UnloadActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return unload;
    }

    /** "Continue uninstalling" offers the ad-free time; taking it starts the 72-hour window and closes the page. */
    @Test
    public void continueUninstallOffersAdFreeTime() {
        UnloadActivity unload = open();
        assertFalse(unload.isFinishing());
        unload.findViewById(com.filter.camera.lite.R.id.tvContinueUnInstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) unload.getSupportFragmentManager().findFragmentByTag("FreeAdvertisingDialog");
        TextView receive = dialog.requireView().findViewById(com.filter.camera.lite.R.id.tvFreeReceive);
        assertEquals(unload.getString(com.solvidor.xprojects.R.string.ws), receive.getText().toString());
        assertFalse(SessionManager.INSTANCE.isTrialActive());

        receive.performClick();
        assertTrue(SessionManager.INSTANCE.isTrialActive());
        assertTrue(SessionManager.isVipUser());
        assertEquals(unload.getString(com.solvidor.xprojects.R.string.wx), ShadowToast.getTextOfLatestToast());
        assertTrue(unload.isFinishing());

        // During the window the dialog says so, and taking it again only tells that it runs.
        UnloadActivity again = open();
        again.findViewById(com.filter.camera.lite.R.id.tvContinueUnInstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("FreeAdvertisingDialog");
        assertEquals(again.getString(com.solvidor.xprojects.R.string.ww),
                ((TextView) dialog.requireView().findViewById(com.filter.camera.lite.R.id.tvTips)).getText().toString());
        dialog.requireView().findViewById(com.filter.camera.lite.R.id.tvFreeReceive).performClick();
        assertEquals(again.getString(com.solvidor.xprojects.R.string.wy), ShadowToast.getTextOfLatestToast());
    }

    /** Giving up opens the app's system page, where it is uninstalled, and closes the page. */
    @Test
    public void givingUpOpensTheAppsSystemPage() {
        UnloadActivity unload = open();
        unload.findViewById(com.filter.camera.lite.R.id.tvContinueUnInstall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) unload.getSupportFragmentManager().findFragmentByTag("FreeAdvertisingDialog");
        dialog.requireView().findViewById(com.filter.camera.lite.R.id.tvGiveUp).performClick();
        Intent settings = shadowOf(unload).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + unload.getPackageName(), settings.getData().toString());
        assertTrue(unload.isFinishing());
        assertFalse(SessionManager.INSTANCE.isTrialActive());
    }

    /** The retry's load of the promotions, offline, reports a failure, so the page keeps its retry button. */
    @Test
    public void offlineRetryLoadReportsFailure() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Boolean[] loaded = new Boolean[1];
        PromotionManager.INSTANCE.forceLoadPromotions(app, ok -> { loaded[0] = ok; return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.FALSE, loaded[0]);
    }
}
