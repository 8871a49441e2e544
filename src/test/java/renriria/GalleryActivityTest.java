package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dl.idesdo.ioi.ItemMediaBinding;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static void insert(android.net.Uri table, String folder, int bucketId, Long duration) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, System.nanoTime() + (duration == null ? ".jpg" : ".mp4"));
        v.put(MediaStore.MediaColumns.MIME_TYPE, duration == null ? "image/jpeg" : "video/mp4");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        v.put(MediaStore.MediaColumns.BUCKET_ID, bucketId);
        if (duration != null) {
            v.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri uri = resolver.insert(table, v);
        if (duration == null) {
            android.database.Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            c.moveToFirst();
            java.io.File file = new java.io.File(c.getString(0));
            c.close();
            file.getParentFile().mkdirs();
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static GalleryActivity open() throws InterruptedException {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        for (int i = 0; i < 1000 && activity.getBinding().viewPager.getAdapter() == null && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page of the album named so; the media store keeps rows of earlier tests, so tests use their own folders. */
    private static RecyclerView page(GalleryActivity activity, String album) {
        androidx.viewpager.widget.ViewPager pager = activity.getBinding().viewPager;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (album.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            dl.idesdo.sa.Album<?> a = f.requireArguments().getParcelable("MEDIA_ALBUM");
            if (album.equals(a.getName())) {
                RecyclerView list = f.requireView().findViewById(noncommercial.camerax.Id.recycler);
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list;
            }
        }
        throw new AssertionError("no page " + album);
    }

    private static java.util.List<String> titles(GalleryActivity activity) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < activity.getBinding().tabLayout.getTabCount(); i++) {
            titles.add(activity.getBinding().tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsOneTabPerAlbumOfTheMediaStore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/", 11, null);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/", 11, null);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", 12, 65_000L);

        GalleryActivity activity = open();

        java.util.List<String> titles = titles(activity);
        // Image albums come before video albums.
        assertTrue(titles.indexOf("DCIM") >= 0 && titles.indexOf("DCIM") < titles.indexOf("Movies"));
        assertEquals(2, page(activity, "DCIM").getAdapter().getItemCount());
    }

    @Test
    public void videoCellShowsDurationWithoutHours() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Pictures/", 22, 65_000L);

        GalleryActivity activity = open();
        RecyclerView list = page(activity, "Pictures");
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        TextView duration = holder.itemView.findViewById(noncommercial.camerax.Id.duration);
        assertEquals("01:05", duration.getText().toString());
    }

    /** Long-presses the album's first photo and picks the menu's entry. */
    private static void pick(GalleryActivity activity, String album, int entry) {
        page(activity, album).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        PhotoEditActivity3Test.click(PhotoEditActivity3Test.find(menu.getWindow().getDecorView(), activity.getString(entry)));
    }

    /** A long-pressed photo offers view and edit in a menu dialog: view hands the photo to the device's viewer, edit opens the app's photo editor on it. */
    @Test
    public void longPressedPhotoOffersAMenuToViewOrEditIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Download/", 33, null);

        GalleryActivity activity = open();
        pick(activity, "Download", noncommercial.camerax.Strings.nc_camerax_view_image);
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        android.content.Intent viewer = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());

        pick(activity, "Download", noncommercial.camerax.Strings.nc_camerax_edit_image);
        android.content.Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity3.class.getName(), editor.getComponent().getClassName());
        dl.idesdo.sa.Photo photo = editor.getParcelableExtra("Photo");
        assertEquals(33, photo.getAlbumId());
    }

    @Test
    public void closesWhenStoragePermissionIsDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Activity a = activity;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertNotNull(req);
        // The user declines the system prompt.
        activity.getSupportFragmentManager().getFragments().get(0)
                .onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
