package media.picker.library.gallery.albumlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;
import renriria.MediaSelectActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gallery.core.media.model.AdConfig;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectFragmentTest {

    @Before
    @After
    public void clearSessions() throws Exception {
        SelectionState.INSTANCE.getHelpers().clear();
        // The tap guard remembers the last tap; each test's clock starts over.
        java.lang.reflect.Field lastClick = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** A photo in the media store, with its file where the store says it is. */
    private static void insert(String name) {
        insert(name, "DCIM/Camera/", 11);
    }

    public static void insert(String name, String folder, int bucketId) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.BUCKET_ID, bucketId);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (android.database.Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            java.io.File file = new java.io.File(c.getString(0));
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private PictureSelectHelper helper;
    private MediaSelectActivity activity;
    private MediaSelectFragment fragment;

    /** Opens the picker screen for a session of two photos at most, over two photos on the device. */
    private RecyclerView openPage() {
        return openPage(null);
    }

    private RecyclerView openPage(app.gallery.core.media.model.ShareHandler shareHandler) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("a.jpg");
        insert("b.jpg");
        Intent intent = MediaSelectActivity.launcher.createIntent(RuntimeEnvironment.getApplication(),
                new AdConfig.Builder().setMaxWidth(7).setRows(2).setShareHandler(shareHandler).build());
        org.robolectric.android.controller.ActivityController<MediaSelectActivity> page = Robolectric.buildActivity(MediaSelectActivity.class, intent).setup();
        if (shareHandler != null) {
            // The session outlives its screen: rebuilt from the saved state, it keeps its handler.
            page.recreate();
        }
        helper = SelectionState.getHelper();
        activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = activity.mediaFragment;
        assertNotNull(fragment.albumFragment);
        RecyclerView grid = fragment.albumFragment.getView().findViewById(com.solvidor.xprojects.R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Laid out again once the album's photos are in (the test lays the grid out by hand).
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The picker page shows the media store's photos in its album grid. */
    @Test
    public void albumGridShowsTheDevicePhotos() {
        RecyclerView grid = openPage();
        assertEquals(2, grid.getAdapter().getItemCount());

        // Checking a photo puts it in the session; "next" hands the session's picks back.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.solvidor.xprojects.R.id.check_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, helper.getSelectedPictures().size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fragment.getView().findViewById(com.solvidor.xprojects.R.id.rl_next).performClick();
        assertEquals(7, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** A collage session's picks go to its share handler, which opens the collage editor. */
    @Test
    public void collageSessionsPicksOpenTheCollageEditor() throws Exception {
        RecyclerView grid = openPage(new app.home.feature.impl.misc.PuzzleLauncher());
        // Real photos: the handler gets their thumbnails.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (c.moveToNext()) {
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(c.getString(0))) {
                    photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        }
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(com.solvidor.xprojects.R.id.check_view).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            grid.layout(0, 0, 1080, 1920);
        }
        for (int i = 0; i < 100 && helper.bitmaps.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fragment.getView().findViewById(com.solvidor.xprojects.R.id.rl_next).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(renriria.PuzzleEditActivity.class.getName(), editor.getComponent().getClassName());
    }

    /** Tapping a photo opens the media preview on it, which pages through the album's photos. */
    @Test
    public void tappingAPhotoOpensThePreview() {
        RecyclerView grid = openPage();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("extra_default_index", -1));
        AlbumPreviewActivity screen = Robolectric.buildActivity(AlbumPreviewActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(com.solvidor.xprojects.R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView title = screen.findViewById(com.solvidor.xprojects.R.id.title_view);
        assertEquals("2/2", title.getText().toString());
    }

    /** The portrait tab scans the photos for faces; with none found it says there are no photos. */
    @Test
    public void portraitTabWithoutFacesShowsNoPhotos() throws Exception {
        openPage();
        fragment.getView().findViewById(com.solvidor.xprojects.R.id.tv_portrait).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.portraitFragment);
        View empty = fragment.portraitFragment.getView().findViewById(com.solvidor.xprojects.R.id.no_photo_gallery_layout);
        for (int i = 0; i < 50 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Picking another album in the album panel shows that album's photos in the grid. */
    @Test
    public void albumPanelSwitchesTheGridToTheAlbumPicked() throws Exception {
        insert("trip1.jpg", "Pictures/Trips/", 22);
        insert("trip2.jpg", "Pictures/Trips/", 22);
        insert("trip3.jpg", "Pictures/Trips/", 22);
        RecyclerView grid = openPage();
        assertEquals(5, grid.getAdapter().getItemCount());

        fragment.getView().findViewById(com.solvidor.xprojects.R.id.tv_bucket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = fragment.getView().findViewById(com.solvidor.xprojects.R.id.rv_album_bucket);
        // The album set loads off the main thread.
        for (int i = 0; i < 50 && albums.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 1080, 1920);
        int trips = -1;
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            TextView name = albums.findViewHolderForAdapterPosition(i).itemView.findViewById(com.solvidor.xprojects.R.id.album_name);
            if (name != null && name.getText().toString().equals("Pictures")) {
                trips = i;
            }
        }
        albums.findViewHolderForAdapterPosition(trips).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /** Checking a photo past the session's limit keeps the selection and tells the limit. */
    @Test
    public void checkingPastTheLimitShowsTheLimit() {
        insert("c.jpg");
        RecyclerView grid = openPage();
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(com.solvidor.xprojects.R.id.check_view).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            grid.layout(0, 0, 1080, 1920);
        }
        assertEquals(2, helper.getSelectedPictures().size());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull(toast);
        TextView text = toast.getView().findViewById(com.solvidor.xprojects.R.id.toast_text);
        assertEquals("You can select up to 2 items", text.getText().toString());
    }

    /** Taking out a photo that the selected strip doesn't hold leaves the strip as it is. */
    @Test
    public void removingAPhotoNotInTheStripKeepsTheStrip() {
        com.tellerel.picker.gallery.adapter.SelectedMediaAdapter strip = new com.tellerel.picker.gallery.adapter.SelectedMediaAdapter();
        app.gallery.core.media.model.Picture kept = new app.gallery.core.media.model.Picture(RuntimeEnvironment.getApplication());
        kept.path = "/a.jpg";
        strip.addItem(kept);
        app.gallery.core.media.model.Picture other = new app.gallery.core.media.model.Picture(RuntimeEnvironment.getApplication());
        other.path = "/b.jpg";
        strip.removeItem(other);
        assertEquals(1, strip.getItemCount());
    }
}
