package media.picker.library.gallery.albumlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.core.feature.picker.album.MyAlbumView;
import app.camera.core.feature.picker.provider.PortraitPictureProvider;
import app.gallery.core.media.model.AdConfig;
import app.picker.core.select.ui.PickerHost;
import app.picker.core.select.ui.PictureProDefineData;
import com.media.gallery.core.picker.AlbumView;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectFragmentTest {

    @After
    public void clearSessions() {
        SelectionState.INSTANCE.getHelpers().clear();
    }

    private static void insert(String name) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** The picker page shows the media store's photos in its album grid. */
    @Test
    public void albumGridShowsTheDevicePhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        insert("a.jpg");
        insert("b.jpg");
        PictureSelectHelper helper = new PictureSelectHelper(new AdConfig.Builder().setMaxWidth(7).setRows(2).build());
        helper.setAlbumListener(new Host());
        SelectionState.INSTANCE.getHelpers().add(helper);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MediaSelectFragment fragment = MediaSelectFragment.companion.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.albumFragment);
        RecyclerView grid = fragment.albumFragment.getView().findViewById(com.solvidor.xprojects.R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Checking a photo puts it in the session; "next" hands the session's picks back.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.solvidor.xprojects.R.id.check_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, helper.getSelectedPictures().size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fragment.getView().findViewById(com.solvidor.xprojects.R.id.rl_next).performClick();
        assertEquals(7, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** The picker screen's part of the session, as MediaSelectActivity gives it: albums from the media store. */
    static final class Host implements PickerHost {
        @Override
        public AlbumView createAlbumView() {
            return new MyAlbumView();
        }

        @Override
        public PictureProDefineData createPictureProvider() {
            return new PortraitPictureProvider();
        }

        @Override
        public void openCamera() {
        }

        @Override
        public void onFinished() {
        }
    }
}
