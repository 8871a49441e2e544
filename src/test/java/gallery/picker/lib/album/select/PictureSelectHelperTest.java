package gallery.picker.lib.album.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.AdConfig;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.model.ResultListener;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectHelperTest {

    @After
    public void clearSessions() {
        SelectionState.INSTANCE.getHelpers().clear();
    }

    private static Picture picture(Activity activity, long id, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        file.createNewFile();
        Picture picture = new Picture(activity);
        picture.setPictureId(id);
        picture.setPath(file.getAbsolutePath());
        return picture;
    }

    /** A session asked for a list answers with every picked path under the picker's result code and closes. */
    @Test
    public void listRequestGetsAllPathsUnderItsRequestCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.Builder builder = new AdConfig.Builder().setMaxWidth(7).setRows(9);
        builder.returnList = true;
        PictureSelectHelper helper = new PictureSelectHelper(builder.build());
        SelectionState.INSTANCE.getHelpers().add(helper);
        Picture a = picture(activity, 1, "a.jpg");
        Picture b = picture(activity, 2, "b.jpg");
        helper.addPicture(a, activity);
        helper.addPicture(b, activity);
        helper.addPicture(a, activity);
        assertEquals(2, helper.getSelectedIds().size());

        helper.returnSelected(activity, helper.getSelectedPictures(), false);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(7, shadow.getResultCode());
        List<String> paths = shadow.getResultIntent().getStringArrayListExtra("chooser_result_picture_list");
        assertEquals(a.getPath(), paths.get(0));
        assertEquals(b.getPath(), paths.get(1));
        assertTrue(activity.isFinishing());
        assertSame(helper, SelectionState.getHelper());
    }

    /** Picking past the limit doesn't complete it; removing and swapping keep ids and pictures aligned. */
    @Test
    public void selectionCountsAgainstTheLimit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelectHelper helper = new PictureSelectHelper(new AdConfig.Builder().setRows(2).build());
        Picture a = picture(activity, 1, "a.jpg");
        Picture b = picture(activity, 2, "b.jpg");
        helper.addPicture(a, activity);
        assertFalse(helper.isSelectionComplete());
        helper.addPicture(b, activity);
        assertTrue(helper.isSelectionComplete());
        helper.swapItems(0, 1);
        assertEquals(0, helper.indexOfId(2));
        helper.removePicture(b);
        assertEquals(-1, helper.indexOfId(2));
        assertEquals(1, helper.getSelectedPictures().size());
        helper.reset();
        assertEquals(1, helper.getSelectLimit());
        assertNull(helper.getConfig());
    }

    /** A session with a result listener hands it the paths (with the session's retry count) instead of closing. */
    @Test
    public void resultListenerGetsThePaths() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        PictureSelectHelper helper = new PictureSelectHelper(new AdConfig.Builder().setMaxWidth(3).setRetryCount(4).setFormat(recorder).build());
        ArrayList<Picture> picked = new ArrayList<>();
        picked.add(picture(activity, 5, "c.jpg"));
        helper.returnSelected(activity, picked, true);
        assertEquals(picked.get(0).getPath(), recorder.paths.get(0));
        assertEquals(4, recorder.result);
        assertTrue(recorder.saved);
        assertFalse(activity.isFinishing());
    }

    static final class Recorder implements ResultListener {
        List<String> paths;
        int result;
        boolean saved;

        @Override
        public void onResult(Context context, List<String> paths, int result, boolean isAlbum) {
            this.paths = paths;
            this.result = result;
            this.saved = isAlbum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
