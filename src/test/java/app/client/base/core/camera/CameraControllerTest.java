package app.client.base.core.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;

import app.media.capture.lib.camera.AdCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void aCaptureWaitsForFocusOrTakesThePictureAfterTheTimeout() {
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        CameraController controller = new CameraController(thread);
        controller.setCallback(new AdCache.FocusCallback() {
            @Override
            public void onFocusLocked() {
                events.add("ready");
            }

            @Override
            public void onFocusFailed() {
                events.add("focus failed");
            }
        });
        controller.openCamera(0);
        shadowOf(thread.getLooper()).idle();
        AdCache.PictureCallback capture = new AdCache.PictureCallback() {
            @Override
            public void onShutter() {
                events.add("started");
            }

            @Override
            public void onPictureTaken(byte[] data) {
                events.add("picture");
            }
        };

        controller.requestFocusThenCapture(capture);
        ShadowCamera camera = shadowOf(controller.camera);
        assertTrue(camera.hasRequestedAutoFocus());
        camera.invokeAutoFocusCallback(true, controller.camera);
        shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(List.of("ready", "focus failed", "picture", "started"), events);

        events.clear();
        controller.requestFocusThenCapture(capture);
        camera.invokeAutoFocusCallback(false, controller.camera);
        shadowOf(thread.getLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(List.of("picture", "started"), events);
        thread.quit();
    }
}
