package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.crashrecovery.service.CrashDetailsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import crash.store.ReportFiles;
import solsaro.wsjsd.CacheBundle;
import testing.LocalHost;

/**
 * The crash report dialog. Its argument keys are hidden (blank here, so the report and the type share one key, and
 * through showDialog it finds no report and calls System.exit, which would end the test run): the tests hand the report
 * and type to the fragment as its arguments would, then show it as showDialog does.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportDialogTest {

    private static AlertDialog open(Activity activity, CrashReport report, int type) {
        CrashReportDialog dialog = new CrashReportDialog();
        dialog.report = report;
        dialog.dialogType = type;
        dialog.show(activity.getFragmentManager(), "crash" + type);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static CrashReport report(Activity activity) throws Exception {
        CrashReport report = new CrashReport();
        report.reportId = "r1";
        report.cacheBundle = new CacheBundle(new byte[]{1, 2}, new byte[]{3});
        File file = ReportFiles.file(activity, "r1");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "NullPointerException at Main".getBytes(StandardCharsets.UTF_8));
        return report;
    }

    @Test
    public void uploadOfferShowsTheReportAndDetailsOpensItsFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = open(activity, report(activity), 1);
        assertTrue(dialog.isShowing());
        assertEquals("The app stopped", shadowOf(dialog).getTitle().toString());
        assertEquals("Send crash report r1 to help fix this?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrashDetailsActivity.class.getName(), details.getComponent().getClassName());
        CrashDetailsActivity page = Robolectric.buildActivity(CrashDetailsActivity.class, details).setup().get();
        assertEquals("NullPointerException at Main", findText(page).getText().toString());
        assertEquals("r1", page.getTitle().toString());
    }

    private static TextView findText(Activity page) {
        ScrollView scroll = (ScrollView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) scroll.getChildAt(0);
    }

    @Test
    public void cancelWipesTheCacheAndDeletesTheReportFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrashReport report = report(activity);
        AlertDialog dialog = open(activity, report, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        for (int i = 0; i < 100 && ReportFiles.file(activity, "r1").exists(); i++) Thread.sleep(20);
        assertFalse(ReportFiles.file(activity, "r1").exists());
        assertEquals(0, report.cacheBundle.data[0]);
    }

    @Test
    public void uploadPostsTheReportToTheCrashHost() throws Exception {
        LocalHost host = new LocalHost("crash.host").answer("/report", "");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            CrashReport report = report(activity);
            report.exceptionMessage = "boom";
            AlertDialog dialog = open(activity, report, 1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Sending the crash report…", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
            LocalHost.waitFor(() -> !host.requests.isEmpty());
            assertEquals("/report id=r1&message=boom", host.requests.get(0));
        } finally {
            host.stop();
        }
    }

    @Test
    public void resultTellsWhetherTheReportWentOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrashReport report = report(activity);
        assertEquals("Crash report r1 was sent. Thank you.", shadowOf(open(activity, report, 3)).getMessage().toString());
        AlertDialog failed = open(activity, report, 4);
        assertEquals("Crash report r1 could not be sent.", shadowOf(failed).getMessage().toString());
        assertEquals("Restart", failed.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
