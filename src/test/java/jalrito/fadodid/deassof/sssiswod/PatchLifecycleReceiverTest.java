package jalrito.fadodid.deassof.sssiswod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.patch.core.impl.PatchManager;
import com.solvidor.xprojects.diversionDogmay24.AnnexDoughb1Activity;
import jalrito.fadodid.deassof.PatchInstaller;

/** The patch module's receiver: Android delivers to its manifest entry, and it asks the installed module for a patch check. */
@RunWith(RobolectricTestRunner.class)
public class PatchLifecycleReceiverTest {

    @Test
    public void broadcastAsksTheInstalledModuleForACheckOncePerTenMinutes() {
        // The start installs the module once a process; an earlier test's start already did, with its application:
        // start this one as a new process's.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PatchInstaller.isEnabled());
        PatchInstaller.installed.set(false);
        app.unregisterActivityLifecycleCallbacks(PatchLifecycleReceiver.instance);
        app.onCreate();
        assertTrue(PatchInstaller.isEnabled());
        PatchManager manager = PatchManager.getInstance();
        assertEquals(app, manager.applicationLike.getApplication());
        // Its state sync (on the module's own thread) asks for a first check.
        shadowOf(manager.handler.getLooper()).idle();
        assertTrue(manager.lastCheckTime > 0L);
        manager.lastCheckTime = 0L;
        manager.handler.removeMessages(2);

        Intent intent = new Intent().setPackage(app.getPackageName());
        intent.setClassName(app, PatchLifecycleReceiver.class.getName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        app.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        long checked = manager.lastCheckTime;
        assertTrue(checked > 0L);
        assertTrue(manager.handler.hasMessages(2));
        // A second broadcast within ten minutes finds the check already asked for.
        manager.handler.removeMessages(2);
        new PatchLifecycleReceiver().onReceive(app, intent);
        assertEquals(checked, manager.lastCheckTime);
        assertFalse(manager.handler.hasMessages(2));

        // The module watches the app's activities: the idle timer runs only once none is started.
        // (The watcher is one a process: an earlier test's pages may still count, so read the change.)
        PatchLifecycleReceiver watcher = PatchLifecycleReceiver.instance;
        int before = watcher.foregroundCount;
        ActivityController<AnnexDoughb1Activity> screen = Robolectric.buildActivity(AnnexDoughb1Activity.class).setup();
        assertEquals(before + 1, watcher.foregroundCount);
        watcher.interactive = true;
        watcher.scheduleDelayedCheck();
        assertFalse(watcher.handler.hasMessages(16));
        screen.pause().stop();
        assertEquals(before, watcher.foregroundCount);
        assertEquals(before == 0, watcher.handler.hasMessages(16));
    }
}
