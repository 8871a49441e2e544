package sdk.update;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.LocalHost;

/** The check the start runs (CameraApp's update client, through its broadcast) offers an update on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class UpdateStartCheckTest {

    @Test
    public void startsCheckOffersTheUpdateOnTheScreenInFront() throws Exception {
        LocalHost host = new LocalHost("update.host").answer("/update", "{\"versionName\":\""
                + RuntimeEnvironment.getApplication().getPackageName() + "\",\"versionCode\":2000,\"fileType\":\"apk\","
                + "\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"changelog\":\"Version 2.0\",\"description\":\"Faster\",\"mirrorUrl\":\"Update\"}");
        try {
            Activity front = Robolectric.buildActivity(Activity.class).setup().get();
            LocalHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Version 2.0", org.robolectric.Shadows.shadowOf(offer).getTitle().toString());
            assertEquals(front, ((android.content.ContextWrapper) offer.getContext()).getBaseContext());
            assertEquals(1, host.requests.size());
        } finally {
            host.stop();
        }
    }
}
