package soldenor.idaeo.deassof.idesdo.albumlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Album;
import app.gallery.core.media.store.MediaStoreHelper;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AlbumBucketFragmentTest {

    private static void insert(String folder, int bucketId) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, System.nanoTime() + ".jpg");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        v.put(MediaStore.MediaColumns.BUCKET_ID, bucketId);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    private static void lay(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The bucket list shows the media store's albums with their counts; tapping another album reports it. */
    @Test
    public void listsAlbumsAndReportsTheTappedOne() {
        insert("Pictures/", 11);
        insert("Pictures/", 11);
        insert("Movies/", 12);
        ArrayList<Album> albums = MediaStoreHelper.getAlbums(RuntimeEnvironment.getApplication());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlbumBucketFragment fragment = new AlbumBucketFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("key_album_bucket_bundle", albums);
        args.putLong("key_album_bucket_id_SELECT", 11);
        fragment.setArguments(args);
        List<Object[]> picks = new ArrayList<>();
        fragment.setSelectionListener((changed, position) -> {
            picks.add(new Object[]{changed, position});
            return Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.recyclerView;
        lay(list);
        assertEquals(2, list.getChildCount());
        AlbumViewHolder first = (AlbumViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Pictures", first.getAlbumName().getText().toString());
        assertEquals("2", first.getMediaCount().getText().toString());
        assertEquals(1.0f, first.getAlbumName().getAlpha(), 0f);

        AlbumViewHolder second = (AlbumViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(0.4f, second.getAlbumName().getAlpha(), 0f);
        second.itemView.performClick();
        assertEquals(1, picks.size());
        assertTrue((Boolean) picks.get(0)[0]);
        assertEquals(1, picks.get(0)[1]);

        // Tapping the album already chosen reports no change.
        lay(list);
        ((AlbumViewHolder) list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        assertFalse((Boolean) picks.get(1)[0]);
    }

    /** An album the predicate refuses is dimmed and can't be picked. */
    @Test
    public void refusedAlbumCannotBePicked() {
        insert("Pictures/", 21);
        ArrayList<Album> albums = MediaStoreHelper.getAlbums(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlbumBucketFragment fragment = new AlbumBucketFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("key_album_bucket_bundle", albums);
        fragment.setArguments(args);
        List<Integer> picks = new ArrayList<>();
        fragment.setSelectPredicate(id -> false);
        fragment.setSelectionListener((changed, position) -> {
            picks.add(position);
            return Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.recyclerView;
        lay(list);
        AlbumViewHolder row = (AlbumViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(0.15f, row.getAlbumName().getAlpha(), 0f);
        row.itemView.performClick();
        assertTrue(picks.isEmpty());
    }
}
