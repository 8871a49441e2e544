package org.brilaria.mediation.runtime;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationInitializerTest {

    @Test
    public void manifestProviderStartsTheMediationWithTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates a manifest provider when it is first asked for.
        Uri uri = Uri.parse("content://com.solvidor.xprojects.mediation.init/x");
        assertNull(app.getContentResolver().query(uri, null, null, null, null));
        assertSame(app, MediationInitializer.getApplication());
        MediationInitializer.companion.setEnabled(true);
        assertTrue(MediationInitializer.isInitialized());
        assertSame(app.getApplicationContext(), MediationInitializer.companion.getAppContext());
    }
}
