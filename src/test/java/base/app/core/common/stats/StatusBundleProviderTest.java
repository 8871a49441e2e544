package base.app.core.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soldenor.oflfjased.deassof.mimerel.guide.PrivacyConsent;

@RunWith(RobolectricTestRunner.class)
public class StatusBundleProviderTest {

    @Test
    public void statsCallThroughTheAuthorityGetsTheStatusBundle() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://com.solvidor.xprojects.stats.bundle");
        Bundle bundle = app.getContentResolver().call(uri, "status", null, null);
        System.out.println("status bundle: " + bundle);
        assertFalse(bundle.getBoolean("agree_privacy_b"));
        assertFalse(bundle.containsKey("personalized_ad_b"));
        assertTrue(bundle.getBoolean("wallpaper_static_b"));
        assertEquals(0, bundle.getInt("vip_l", -1));
        // Once the user agrees, the next event's bundle says so.
        PrivacyConsent.saveAgreed(app);
        assertTrue(app.getContentResolver().call(uri, "status", null, null).getBoolean("agree_privacy_b"));
    }
}
