package app.editor.core.ui.gallery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

import app.gallery.core.media.model.Picture;
import app.gallery.core.media.preview.MediaPreviewActivity;
import app.home.feature.impl.misc.ShareHelper;
import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;
import gallery.picker.lib.album.select.SelectionState;

/**
 * The album's photo preview (its menu operation ShareHelper): the detail button's popup shows the
 * gallery's message dialog (detail) and input dialog (rename).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDialogsTest {

    /** The album preview (ShareHelper its menu operation) of one photo in the media store. */
    public static MediaPreviewActivity openPreview() throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        v.put(MediaStore.MediaColumns.SIZE, 3072);
        v.put(MediaStore.MediaColumns.WIDTH, 40);
        v.put(MediaStore.MediaColumns.HEIGHT, 30);
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        Picture picture = new Picture(RuntimeEnvironment.getApplication());
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            picture.path = c.getString(0);
        }
        List<Picture> pictures = new ArrayList<>();
        pictures.add(picture);
        SelectionState.instance.setPictures(pictures);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity.class)
                .putExtra("extra_menu_operation", new ShareHelper()).putExtra("extra_album_title", "Camera");
        return Robolectric.buildActivity(AlbumPreviewActivity.class, intent).setup().get();
    }

    /** The preview with its detail popup's entry entryId tapped. */
    private static MediaPreviewActivity previewAndTap(int entryId) throws Exception {
        MediaPreviewActivity activity = openPreview();
        activity.findViewById(app.gallery.core.media.ViewIds.rl_detail).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entryId).performClick();
        return activity;
    }

    @Test
    public void detailShowsThePhotosFacts() throws Exception {
        MediaPreviewActivity activity = previewAndTap(app.picker.core.gallery.ViewIds.rl_preview_detail);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("3KB", ((TextView) dialog.findViewById(R.id.vq)).getText().toString());
        assertEquals("40*30", ((TextView) dialog.findViewById(R.id.vp)).getText().toString());
        assertEquals(activity.items.get(0).path, ((TextView) dialog.findViewById(R.id.vo)).getText().toString());
        dialog.findViewById(R.id.vn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameAsksForANameAndKeepsAskingWhileBlank() throws Exception {
        MediaPreviewActivity activity = previewAndTap(app.picker.core.gallery.ViewIds.rl_preview_rename);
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
