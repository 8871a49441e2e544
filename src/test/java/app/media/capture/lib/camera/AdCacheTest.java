package app.media.capture.lib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.util.ArrayList;
import java.util.List;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

/** Which camera API AdCache takes for each camera, and what it does with no camera at all. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private void addCamera(String id, int facing, int level, Size size) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, level);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(size).build());
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, characteristics);
    }

    private AdCache open() {
        return new AdCache(context, new AdCache.StateListener() {}, new AdCache.FocusCallback() {
            @Override public void onFocusLocked() { events.add("locked"); }
            @Override public void onFocusFailed() { events.add("failed"); }
        });
    }

    @Test
    public void aFullCameraWhoseSizesCoverTheDisplayRunsOnCamera2AndALegacyOneOnCamera1() {
        Point display = DisplayUtils2.getDisplaySize();
        int side = Math.max(display.x, display.y);
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, new Size(side, side / 2));
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY, new Size(side, side / 2));
        AdCache cache = open();
        assertEquals("0", cache.backCameraId);
        assertEquals("1", cache.frontCameraId);

        cache.switchCamera(false);
        shadowOf(cache.cameraThread.getLooper()).idle();
        assertTrue(cache.usingCamera2);
        assertNotNull(cache.session.device);
        assertEquals(List.of("locked", "failed"), events);

        cache.switchCamera(true);
        assertFalse(cache.usingCamera2);
        assertTrue(cache.isFrontCamera());
        assertNotNull(cache.controller.camera);
        cache.release();
    }

    @Test
    public void withNoCameraNothingOpensAndACameraWithOnlySizesBelowTheDisplayFallsBackToCamera1() {
        AdCache none = open();
        none.switchCamera(false);
        assertNull(none.getCurrentCameraId());
        assertNull(none.controller.camera);
        assertNull(none.session.device);
        assertNull(none.getPreviewSize(new Size(720, 1280), 0.75));

        Point display = DisplayUtils2.getDisplaySize();
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
                new Size(Math.max(display.x, display.y) - 1, 10));
        AdCache cache = open();
        cache.switchCamera(false);
        assertFalse(cache.usingCamera2);
        assertNotNull(cache.controller.camera);
    }
}
