package cn.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Queue;

import app.business.home.NewcomerGuideDialog;
import core.base.app.NewUserManager;
import core.base.ui.dialog.DialogQueue;
import jalrito.dosf.deassof.RemoteConfig;
import renriria.UnlockGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home host on a first start offers the newcomer benefits dialog; taking the offer runs the
 * experience rewarded video (with the remote ad switch on but no ad position here, it ends at once) and then opens the unlock guide.
 */
@RunWith(RobolectricTestRunner.class)
public class NewcomerGuideTest {

    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        // The home's dialog queue and the guide flag are process-wide; other tests may leave a
        // dialog "showing" (never dismissed) or the guide handled.
        Field showing = DialogQueue.class.getDeclaredField("showing");
        showing.setAccessible(true);
        showing.set(null, null);
        Field queue = DialogQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(null)).clear();
        NewUserManager.setGuideHandled(false);
    }

    @After
    public void dropTheRemoteSwitch() {
        new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config"), RemoteConfig.DEFAULT_FILE).delete();
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);
    }

    @Test
    public void firstStartOffersTheNewcomerGuideAndTakingItOpensTheUnlockGuide() throws Exception {
        // The remote ad switch is on (with it off, taking the offer only closes the dialog).
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "remote_config");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, RemoteConfig.DEFAULT_FILE))) {
            writer.write("XEg5tv=1\n");
        }
        RemoteConfig.onFileUpdated(RemoteConfig.DEFAULT_FILE, null);

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof NewcomerGuideDialog);
        assertTrue(shown.isShowing());

        shown.findViewById(com.filter.camera.lite.R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());

        Intent next;
        Intent unlock = null;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (UnlockGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                unlock = next;
            }
        }
        assertNotNull("the unlock guide opens", unlock);
        assertEquals(UnlockGuideActivity.class.getName(), unlock.getComponent().getClassName());
    }
}
