package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;

import app.camera.core.feature.LaunchFlags;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.gallery.core.media.model.Picture;
import base.common.lib.util.click.ActivityLifecycleManager;
import gallery.picker.lib.album.select.SelectionState;
import welmelia.idesdo.HomeFragment;

/** The picker as the home opens it: a photo of the media store, tapped, goes to the editor the entry is for. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectActivityTest {

    @After
    public void clearSessions() {
        SelectionState.INSTANCE.getHelpers().clear();
    }

    /** A photo in the media store, with its file where the store says it is; returns that path. */
    private static String insert(String name) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
            return file.getPath();
        }
    }

    /** Opens the picker the intent names, waits for its album grid and taps the photo; returns the screen it opens. */
    private static Intent pick(Intent picker, String photo) throws ReflectiveOperationException, InterruptedException {
        return shadowOf(tap(picker, photo)).getNextStartedActivity();
    }

    /** Opens the picker the intent names, waits for its album grid and taps the photo; returns the picker. */
    private static MediaSelectActivity tap(Intent picker, String photo) throws ReflectiveOperationException, InterruptedException {
        // The grid drops a tap too close to the last one; that time is process-wide.
        Field lastClick = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        MediaSelectActivity screen = Robolectric.buildActivity(MediaSelectActivity.class, picker).setup().get();
        // The albums load off the main thread.
        for (int i = 0; i < 100 && screen.mediaFragment.albumFragment == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView grid = screen.mediaFragment.albumFragment.getView().findViewById(com.solvidor.xprojects.R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<Object> cells = screen.mediaFragment.albumFragment.adapter.getItems();
        int cell = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) instanceof Picture && photo.equals(((Picture) cells.get(i)).path)) {
                cell = i;
            }
        }
        assertTrue("the grid shows the media store's photo", cell >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Starts the home, taps one of its bar's tabs and returns the last screen that tap started. */
    private static Intent tapHomeTab(int tab) throws ReflectiveOperationException {
        // The home bar drops a tap too close to the last one; that time is process-wide.
        Field last = ActivityLifecycleManager.class.getDeclaredField("lastAccepted");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        cn.renriria.MainActivity main = Robolectric.buildActivity(cn.renriria.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        home.getView().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        Intent started = null;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started = next;
        }
        return started;
    }

    /** The close hint's ad card is asked of the native ad client, which has no fill: no hint shows and the picker stays. */
    @Test
    public void closeHintShowsNothingWithoutAFill() {
        LaunchFlags.Companion.setPendingPrompt(true);
        MediaSelectActivity screen = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LaunchFlags.Companion.isPendingPrompt());
        screen.showCloseHint();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    /** A picker rebuilt from its saved state keeps the origin its session was opened from. */
    @Test
    public void rebuiltPickerKeepsTheSavedOrigin() {
        android.os.Bundle saved = new android.os.Bundle();
        saved.putString("fromSource", "newphoto");
        saved.putInt("max", 1);
        Robolectric.buildActivity(MediaSelectActivity.class).setup(saved);
        assertEquals("newphoto", SelectionState.INSTANCE.current().getConfig().getFromSource());
    }

    /** A picker rotated and then closed leaves no session on the stack for the next picker to find. */
    @Test
    public void rotatedPickerLeavesNoSessionBehindWhenClosed() {
        org.robolectric.android.controller.ActivityController<MediaSelectActivity> picker =
                Robolectric.buildActivity(MediaSelectActivity.class).setup();
        picker.recreate();
        picker.get().finish();
        assertTrue(SelectionState.INSTANCE.getHelpers().isEmpty());
    }

    @Test
    public void photoPickedFromTheHomeCutoutEntryReachesTheCutoutEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String photo = insert("beach.jpg");
        Intent picker = tapHomeTab(com.filter.camera.lite.R.id.rl_shutter_tab);
        assertEquals(MediaSelectActivity.class.getName(), picker.getComponent().getClassName());

        Intent editor = pick(picker, photo);
        assertEquals(CutoutEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getStringExtra("image_path"));
    }

    /** The new-photo notice opens the picker for the editor; the photo picked there goes to the editor. */
    @Test
    public void photoPickedFromTheNewPhotoNoticeReachesTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String photo = insert("street.jpg");
        Picture fresh = new Picture(app);
        fresh.path = photo;
        camera.app.base.module.push.notice.NotificationHelper.getInstance()
                .showNewPhotoNotification(app, java.util.Collections.singletonList(fresh), "New photos", "Edit them now");
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 500 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent picker = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();

        Intent editor = pick(picker, photo);
        assertEquals(photo, editor.getStringExtra("image_path"));
        assertEquals(CutoutEditActivity.class.getName(), editor.getComponent().getClassName());
    }
    /** The camera's album (its shutter, once the media store holds a camera photo) browses: a tapped photo opens the preview with its share and delete bar. */
    @Test
    public void photoTappedInTheCameraAlbumOpensThePreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        String photo = insert("shot.jpg");
        Intent camera = tapHomeTab(com.filter.camera.lite.R.id.ll_tab_2);
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.editor.feature.fusion.PhotoCameraFragment capture = null;
        for (androidx.fragment.app.Fragment f : cameraScreen.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.editor.feature.fusion.PhotoCameraFragment) {
                capture = (app.editor.feature.fusion.PhotoCameraFragment) f;
            }
        }
        capture.bottomLayout.shutterButton.performClick();
        Intent picker = shadowOf(cameraScreen).getNextStartedActivity();
        assertEquals(MediaSelectActivity.class.getName(), picker.getComponent().getClassName());

        Intent preview = pick(picker, photo);
        assertEquals(com.bramerel.edit.gallery.ui.AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        com.bramerel.edit.gallery.ui.AlbumPreviewActivity shown = Robolectric.buildActivity(
                com.bramerel.edit.gallery.ui.AlbumPreviewActivity.class, preview).setup().get();
        assertEquals(photo, shown.items.get(shown.currentIndex).path);
        assertEquals(View.VISIBLE, shown.bottomBar.getVisibility());
        assertTrue(shown.menuOperation instanceof app.home.feature.impl.misc.ShareHelper);
    }
    /** A face play that asks for a crop ("crop" 1): the photo picked in its gallery is cropped to the play's 3:4 and goes to its result page. */
    @Test
    public void photoPickedForACroppingFacePlayIsCroppedThenGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        String photo = insert("face.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent play = new Intent(app, MagicFunctionActivity.class);
        play.putExtra("extra_type", "magic_face_value");
        play.putExtra("crop", "1");
        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.core.main.module.magic.tricks.face.page.TricksPreviewFragment host = (app.core.main.module.magic.tricks.face.page.TricksPreviewFragment)
                magic.getSupportFragmentManager().findFragmentById(com.solvidor.xprojects.R.id.fl_magic_function);
        host.getChildFragmentManager().findFragmentById(com.solvidor.xprojects.R.id.fl_preview_tricks)
                .getView().findViewById(com.solvidor.xprojects.R.id.tvTransformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(magic).getNextStartedActivityForResult();

        MediaSelectActivity screen = tap(gallery.intent, photo);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.bramerel.edit.gallery.ui.AlbumCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        com.bramerel.edit.gallery.ui.AlbumCropActivity cropper = Robolectric.buildActivity(
                com.bramerel.edit.gallery.ui.AlbumCropActivity.class, crop.intent).create().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        android.graphics.Bitmap shape = android.graphics.BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(300, shape.getWidth());
        assertEquals(400, shape.getHeight());
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        shadowOf(magic).receiveResult(gallery.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().findFragmentById(com.solvidor.xprojects.R.id.fl_preview_tricks)
                instanceof app.core.main.module.magic.tricks.face.page.ResultPageFragment);
        assertTrue(host.imagePath, host.imagePath.startsWith("content://"));
    }
}
