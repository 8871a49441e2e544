package org.lorvaria.ssplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenGuideActivityTest {

    @Test
    public void appDownloadedFromAnAdIsOfferedOnInstallAndOpened() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // The download's end keeps the package, its install brings the offer up.
        OpenGuideManager.INSTANCE.putDownloadPackage(app, pkg);
        OpenGuideManager.INSTANCE.openAppGuide(app, pkg);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenGuideActivity.class.getName(), offer.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(OpenGuideActivity.class, offer).setup().get();
        CharSequence label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo());
        assertEquals(label.toString(), ((TextView) guide.findViewById(R.id.ssp_guide_title)).getText().toString());
        guide.findViewById(R.id.ssp_guide_open_app).performClick();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(pkg).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(guide.isFinishing());

        // The offer is made once: the kept package is gone after it.
        OpenGuideManager.INSTANCE.openAppGuide(app, pkg);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guideWithoutAnInstalledAppCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenGuideActivity.class);
        intent.putExtra(OpenGuideActivity.KEY_PACKAGE_NAME, "app.not.installed");
        assertTrue(Robolectric.buildActivity(OpenGuideActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void installBroadcastOfAnotherActionIsIgnored() {
        // The receiver's own action name is hidden (blank here): the system's package-added broadcast is not it.
        Application app = RuntimeEnvironment.getApplication();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName()));
        new SspAppInstallReceiver().onReceive(app, added);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
