package sdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.renriria.RenririaSettingActivity;
import testing.LocalHost;

/** A manual update check (AppUpdater.startUpdateCheck), answered by an update server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalHost host;

    @Before
    public void startServer() throws Exception {
        // The start's own check (no update server set) is over first.
        shadowOf(Looper.getMainLooper()).idle();
        host = new LocalHost("update.host");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private void offer() {
        host.answer("/update", "{\"versionName\":\"" + app.getPackageName() + "\",\"versionCode\":2000"
                + ",\"updateId\":\"7\",\"fileType\":\"apk\",\"downloadUrl\":\"" + host.base
                + "app.apk\",\"changelog\":\"Version 2.0\",\"description\":\"Faster saving\",\"mirrorUrl\":\"Update\"}");
    }

    /** The first commit's own entry of a manual check, on the activity in front. */
    private void check() {
        AppUpdater.startUpdateCheck(Robolectric.buildActivity(RenririaSettingActivity.class).setup().get());
    }

    @Test
    public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
        offer();
        host.answer("/app.apk", () -> "apk bytes".getBytes());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        check();
        LocalHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.0", shadowOf(offer).getTitle().toString());
        assertTrue(host.requests.get(0).startsWith("/update "));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(host.requests.stream().anyMatch(r -> r.startsWith("/app.apk ")));
    }

    /** No offer is reported as up to date; a failed request as a failure. */
    @Test
    public void noOfferOrAFailedRequestIsToldInAToast() throws Exception {
        host.answer("/update", "");
        check();
        LocalHost.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.app_update_manual_check_no_update_toast), ShadowToast.getTextOfLatestToast());

        host.stop();
        check();
        LocalHost.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.app_update_manual_check_fail_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** An update already offered is not offered again within the prompt interval. */
    @Test
    public void offerIsNotRepeatedWithinItsInterval() throws Exception {
        offer();
        check();
        LocalHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.reset();
        check();
        LocalHost.waitFor(() -> host.requests.size() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
