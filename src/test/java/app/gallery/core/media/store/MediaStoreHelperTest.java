package app.gallery.core.media.store;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Album;
import app.gallery.core.media.model.Picture;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {

    private static void insert(String folder, int bucketId, String mime, String ext) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, System.nanoTime() + ext);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        v.put(MediaStore.MediaColumns.BUCKET_ID, bucketId);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    private static Album album(List<Album> albums, long bucketId) {
        for (Album a : albums) {
            if (a.getAlbumId() == bucketId) {
                return a;
            }
        }
        throw new AssertionError("no album " + bucketId);
    }

    /** Albums come from the media store by bucket; the count set while loading is the one read and parcelled. */
    @Test
    public void albumsCarryTheirImageCount() {
        Context context = RuntimeEnvironment.getApplication();
        insert("Pictures/Trips/", 71, "image/jpeg", ".jpg");
        insert("Pictures/Trips/", 71, "image/png", ".png");
        insert("Pictures/Trips/", 71, "image/gif", ".gif");
        insert("Pictures/Pets/", 72, "image/jpeg", ".jpg");

        ArrayList<Album> albums = MediaStoreHelper.getAlbums(context);
        Album trips = album(albums, 71);
        assertEquals(2, trips.getCount());
        assertEquals(1, album(albums, 72).getCount());

        Parcel parcel = Parcel.obtain();
        trips.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Album back = Album.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(2, back.getCount());
        assertEquals(trips.getName(), back.getName());
    }

    /** Pictures of a bucket drop the types the picker can't open (gif here). */
    @Test
    public void bucketPicturesSkipUnsupportedTypes() {
        insert("Pictures/Mixed/", 81, "image/jpeg", ".jpg");
        insert("Pictures/Mixed/", 81, "image/gif", ".gif");
        List<Picture> pictures = MediaStoreHelper.getImagesInBucket(RuntimeEnvironment.getApplication(), 81);
        assertEquals(1, pictures.size());
        assertEquals("image/jpeg", pictures.get(0).getMimeType());
    }

    /** Albums named in the preferred list (camera, screenshots...) come before the others. */
    @Test
    public void preferredAlbumsComeFirst() {
        insert("Download/", 91, "image/jpeg", ".jpg");
        insert("DCIM/Zoo/", 92, "image/jpeg", ".jpg");
        ArrayList<Album> albums = MediaStoreHelper.getAlbums(RuntimeEnvironment.getApplication());
        assertEquals(91, albums.get(0).getAlbumId());
    }
}
