package soldenor.oflfjased.deassof.mimerel.gameplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.RemoteConfigFile;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    @Test
    public void screenshotsFollowTheRemoteDefaultUntilTheUserSetsThem() throws Exception {
        CameraSettings settings = CameraSettings.getInstance();
        assertFalse(settings.isScreenshotsEnabled());
        RemoteConfigFile.write("screenshots_default=1\n");
        try {
            assertTrue(settings.isScreenshotsEnabled());
            settings.setScreenshotsEnabled(false);
            assertFalse(settings.isScreenshotsEnabled());
        } finally {
            RemoteConfigFile.clear();
        }
    }
}
