package app.editor.core.ui.gallery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.home.feature.impl.misc.ShareHelper;

/**
 * The photo preview's detail and rename (its menu operation ShareHelper) show the gallery's message
 * and input dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDialogsTest {

    private static String photo() throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        v.put(MediaStore.MediaColumns.SIZE, 3072);
        v.put(MediaStore.MediaColumns.WIDTH, 40);
        v.put(MediaStore.MediaColumns.HEIGHT, 30);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(0)).getPath();
        }
    }

    @Test
    public void detailShowsThePhotosFacts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = photo();
        new ShareHelper().showDetail(activity, path);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("3KB", ((TextView) dialog.findViewById(R.id.vq)).getText().toString());
        assertEquals("40*30", ((TextView) dialog.findViewById(R.id.vp)).getText().toString());
        assertEquals(path, ((TextView) dialog.findViewById(R.id.vo)).getText().toString());
        dialog.findViewById(R.id.vn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameAsksForANameAndKeepsAskingWhileBlank() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareHelper().scanMediaAsync(activity, photo(), new Handler(Looper.getMainLooper()));
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.xu), ((TextView) dialog.findViewById(R.id.uq)).getText().toString());

        ((EditText) dialog.findViewById(R.id.wm)).setText("   ");
        dialog.findViewById(R.id.o3).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.xm), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.wm)).setText(" holiday ");
        dialog.findViewById(R.id.o3).performClick();
        assertEquals("holiday", dialog.inputText);
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
