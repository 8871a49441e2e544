package app.client.core.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import app.common.base.util.gameplay.VipStatus;
import app.main.module.ads.nativead.config.PlacementIds;
import jalrito.dosf.deassof.RemoteConfig;
import mediation.sdk.core.model.common.ErrorCode;
import sdk.stats.report.ReportUtils;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {

    @Test
    public void nativeAdLoadEndsInNoFill() throws Exception {
        // The VIP flag is process-wide: a VIP order confirmed by another test would leave ads off.
        VipStatus.Companion.setVip(false);
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "remote_config");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "default.prop"))) {
            writer.write("0_unit_id=unit-0\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);
        List<String> fillCodes = new ArrayList<>();
        ReportUtils.setReporter(new ReportUtils.EventReporter() {
            @Override
            public void logEvent(int eventId, Bundle data) {
            }

            @Override
            public void logNamedEvent(String eventName, int eventId, Bundle data) {
                if ("operation_native_ad".equals(eventName) && "ad_fill_code".equals(data.getString("slot_2"))) {
                    fillCodes.add(data.getString("slot_8"));
                }
            }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NativeAdController controller = new NativeAdController(activity, 0, PlacementIds.forIndex(0),
                NativeAdController.AdViewType.LARGE2, container);
        boolean[] loaded = {false};
        controller.setListener(new NativeAdController.AdListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdImpression() {
            }
        });

        controller.load();
        shadowOf(Looper.getMainLooper()).idle();

        // The request reaches the loader, which reports no fill through the controller's failure callback.
        assertEquals(1, fillCodes.size());
        assertEquals(String.valueOf(ErrorCode.NOT_INITIALIZED.code), fillCodes.get(0));
        assertFalse(loaded[0]);
        // Only the empty placeholder card is shown.
        assertEquals(1, container.getChildCount());
    }
}
