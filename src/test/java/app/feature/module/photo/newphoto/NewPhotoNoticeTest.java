package app.feature.module.photo.newphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;

import com.app.core.module.nudge.TaskResult;
import com.filter.camera.common.pref.CommonSharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import camera.app.base.module.push.notice.NotificationHelper;
import camera.app.base.module.push.notice.PushConfigLoader;
import jalrito.dosf.deassof.RemoteConfig;

/**
 * The new-photo notice: the app starts the rule thread, and a media-store check (NotificationHelper.runTask)
 * runs the rules: a photo added in the last minute, inside a rule's time window, is noticed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPhotoNoticeTest {

    static final String CONFIG = "{\"enable\":true,\"global\":{\"active\":[0],\"continued\":1,\"topLimit\":3,\"interval\":30,"
            + "\"notifies\":[{\"title\":\"New photos\",\"content\":\"Edit them now\"}]},"
            + "\"picture\":[{\"type\":0,\"period\":[[\"00:00\",\"23:59\"]],\"network\":[1],\"trigger\":[-1]}]}";

    static void writeConfig(String json) throws Exception {
        File file = RemoteConfig.getFile(TaskResult.CONFIG_FILE);
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write(json);
        }
    }

    static void addPhoto(Context context) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "new.jpg");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Test
    public void aNewPhotoIsNoticedByTheRulePass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewPhotoManagerImpl impl = NewPhotoManager.Holder.impl;
        // The app's start has started the manager (its thread runs the rule tasks).
        assertNotNull(impl.context);
        assertNotNull(impl.handler);
        // The manager is one per process: start it again as a fresh process would, with this test's config.
        impl.releaseResources();
        impl.context = null;
        impl.state = null;

        writeConfig(CONFIG);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addPhoto(app);

        NewPhotoManager.getInstance().start(app);
        shadowOf(impl.handler.getLooper()).idle();
        assertNotNull("the first pass keeps the config it read", impl.state);
        assertTrue(impl.state.getConfig().isEnabled());

        // The media store changed: the notice check runs the rules on the manager's thread.
        NotificationHelper.getInstance().runTask(Looper.getMainLooper());
        // The notice texts: the bundled push_message_config.json gives one new-photo and one in-background notice.
        assertEquals(1, PushConfigLoader.getInstance().getNewPhotoNotices().size());
        assertEquals(1, PushConfigLoader.getInstance().getInBackgroundNotices().size());
        shadowOf(impl.handler.getLooper()).idle();
        assertEquals(1, CommonSharedPrefs.readInt("sp_name_new_photo", app, "sp_key_new_photo_message_count", 0));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.nanoTime() + 10_000_000_000L;
        while (shadowOf(nm).getAllNotifications().isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("New photos", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        impl.releaseResources();
    }

    @Test
    public void noConfigKeepsTheNoticesOff() {
        assertEquals(null, new TaskResult().getConfig());
        assertFalse(RemoteConfig.getFile(TaskResult.CONFIG_FILE).exists());
    }

    /** Notices are off on the models and API levels the remote config lists, on by default. */
    @Test
    public void listedModelsAndSystemsTurnTheNoticesOff() throws Exception {
        NotificationHelper helper = NotificationHelper.getInstance();
        assertFalse(helper.isPushDisabled());
        try {
            testing.RemoteConfigFile.write("restricted_sdks=21," + android.os.Build.VERSION.SDK_INT + "\n");
            assertTrue(helper.isPushDisabled());
            testing.RemoteConfigFile.write("restricted_models=Other," + android.os.Build.MODEL + "\n");
            assertTrue(helper.isPushDisabled());
            testing.RemoteConfigFile.write("restricted_models=Other\n");
            assertFalse(helper.isPushDisabled());
        } finally {
            testing.RemoteConfigFile.clear();
        }
    }
}
