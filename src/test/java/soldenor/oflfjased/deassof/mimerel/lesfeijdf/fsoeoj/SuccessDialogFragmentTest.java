package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.client.core.ads.manager.AdIdRes;
import app.gallery.core.media.model.Picture;
import app.gallery.core.media.preview.MediaPreviewActivity;
import com.bramerel.edit.gallery.ui.AlbumPreviewActivity;
import app.home.feature.impl.misc.ShareHelper;
import gallery.picker.lib.album.select.SelectionState;
import soldenor.oflfjased.deassof.mimerel.guide.MessageDialogFragment;

/**
 * The photo preview's delete asks first, then shows the progress dialog, which turns to the result and closes (no media
 * provider here removes the row, so the result is the failure).
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessDialogFragmentTest {

    @Test
    public void deleteShowsProgressThenTheResultAndCloses() {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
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
        MediaPreviewActivity activity = Robolectric.buildActivity(AlbumPreviewActivity.class, intent).setup().get();

        activity.onMenuItemSelected(null, app.gallery.core.media.ViewIds.rl_delete);
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialogFragment ask = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialogFragment) ask = (MessageDialogFragment) f;
        }
        ask.onEnable(8);
        shadowOf(Looper.getMainLooper()).idle();
        SuccessDialogFragment progress = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuccessDialogFragment) progress = (SuccessDialogFragment) f;
        }
        assertTrue(progress.dialog.isShowing());
        assertEquals(activity.getString(com.solvidor.xprojects.R.string.qw),
                ((TextView) progress.dialog.findViewById(AdIdRes.tv_title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(activity.getString(soldenor.idaeo.deassof.idesdo.StringIds.delete_fail),
                ((TextView) progress.dialog.findViewById(AdIdRes.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(progress.dialog.isShowing());
    }
}
