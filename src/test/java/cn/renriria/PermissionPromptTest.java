package cn.renriria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptTest {

    @Test
    public void secondStartAfterTheHomeAsksForPhotoPermission() {
        PrivacyConsent.agreed = false;
        PrivacyConsent.saveAgreed(RuntimeEnvironment.getApplication());
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(first).getLastRequestedPermission());

        // The home marks the install as no longer new.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(second).getLastRequestedPermission().requestedPermissions);
    }
}
