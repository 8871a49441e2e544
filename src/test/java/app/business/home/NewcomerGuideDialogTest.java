package app.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import cn.renriria.MainActivity;
import renriria.UnlockGuideActivity;

import jalrito.dosf.deassof.RemoteConfig;

import com.filter.camera.common.pref.CommonSharedPrefs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import core.base.app.NewUserManager;
import core.base.ui.dialog.DialogQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new user's first home offers the newcomer benefits; taking them goes on to the unlock guide. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerGuideDialogTest {

    @Before
    public void newcomerNotHandledYet() throws ReflectiveOperationException {
        // Process-wide: an earlier test's newcomer may have taken the benefits, and an earlier test's home
        // may have left its dialog up in the home's dialog queue.
        NewUserManager.setGuideHandled(false);
        Field showing = DialogQueue.class.getDeclaredField("showing");
        showing.setAccessible(true);
        showing.set(null, null);
        Field queue = DialogQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((java.util.Queue<?>) queue.get(null)).clear();
    }

    @After
    public void dropCloudConfig() {
        // The config is cached process-wide: later tests start again without one.
        RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE).delete();
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");
    }

    /** A cloud config arrives as the remote-config file; ads is its ad switch (the key is the app's own). */
    private static void cloudConfig(String ads) throws IOException {
        File file = RemoteConfig.getFile(RemoteConfig.DEFAULT_FILE);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("XEg5tv=" + ads + "\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, "");
    }

    private static NewcomerGuideDialog openFirstHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NewcomerGuideDialog guide = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NewcomerGuideDialog) {
                guide = (NewcomerGuideDialog) d;
            }
        }
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return guide;
    }

    @Test
    public void firstHomeOffersTheBenefitsAndTakingThemOpensTheUnlockGuide() throws IOException {
        // With ads on but no rewarded placement configured, the benefits go on without an ad.
        cloudConfig("1");
        Application app = RuntimeEnvironment.getApplication();
        NewcomerGuideDialog guide = openFirstHome();

        guide.findViewById(com.filter.camera.lite.R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UnlockGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With ads off (no cloud config) taking the benefits only closes the offer; left alone, the countdown takes them. */
    @Test
    public void benefitsRules() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        cloudConfig("0");
        NewcomerGuideDialog guide = openFirstHome();
        guide.findViewById(com.filter.camera.lite.R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Another fresh install, ads on: nobody answers the offer.
        CommonSharedPrefs.writeBoolean("new_user", app, "first_in", true);
        cloudConfig("1");
        guide = openFirstHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(guide.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UnlockGuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
