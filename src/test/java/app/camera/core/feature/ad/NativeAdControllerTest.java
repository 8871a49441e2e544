package app.camera.core.feature.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.core.feature.ad.placement.AdPlacement;
import jalrito.dosf.deassof.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {

    @Test
    public void pickerAdFrameAsksTheClientAndHidesWithNothingCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), RemoteConfig.DIR_NAME);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, RemoteConfig.DEFAULT_FILE))) {
            writer.write("100_unit_id=unit-100\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);

        NativeAdController.preload(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NativeAdController.hasCachedAd(100));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        NativeAdController controller = new NativeAdController(activity, 100, AdPlacement.configFor(100),
                NativeAdController.Style.CARD_A, frame, true);
        controller.loadDefaultAd();
        assertEquals(View.GONE, frame.getVisibility());
    }
}
