package camera.app.base.common.material.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.LocalHost.waitFor;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.common.util.support.DeviceInfo;
import renriria.CutoutEditActivity;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;
import testing.LocalHost;

/**
 * The cutout editor opened with a material to download (extra_arg2): the download fails (the host
 * has no such file), and the upload dialog offers retry, which downloads again, and close, which
 * leaves the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadDialogTest {

    @Test
    public void failedMaterialDownloadOffersRetryAndClose() throws Exception {
        LocalHost host = new LocalHost("sticker.host");
        PostInfo material = new PostInfo("41", 800000, "Hat", "", "", "", "", host.base + "hat.zip", 0, "", 0, 0, 0, "",
                false, false, "", "");
        Intent intent = CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(),
                LocalHost.bluePhoto().getPath()).putExtra("extra_arg2", material);
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class, intent).setup().get();
        waitFor(() -> editor.loader != null && editor.loader.isShowing());
        UploadDialog failed = editor.loader;
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        assertEquals(View.VISIBLE, failed.operationView.getVisibility());

        failed.retryView.performClick();
        assertFalse(failed.isShowing());
        waitFor(() -> editor.loader != failed && editor.loader.isShowing());
        editor.loader.noRetryView.performClick();
        assertTrue(editor.isFinishing());
        host.stop();
    }
}
