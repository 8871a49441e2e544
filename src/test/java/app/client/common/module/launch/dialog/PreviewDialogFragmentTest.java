package app.client.common.module.launch.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.base.ui.gameplay.ClickGuard;
import renriria.SavedPageActivity2;

@RunWith(RobolectricTestRunner.class)
public class PreviewDialogFragmentTest {

    /** The preview as the saved page opens it on a click on its photo. */
    private static PreviewDialogFragment open() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        SavedPageActivity2 page = clickOnTheSavedPhoto(photo, R.id.iv_photo);
        return (PreviewDialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(PreviewDialogFragment.class.getName());
    }

    /** Opens the saved page on a photo written to the cache and clicks the given view of its photo row. */
    public static SavedPageActivity2 clickOnTheSavedPhoto(File photo, int viewId) throws Exception {
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPageActivity2.class)
                .putExtra("image_path", photo.getPath());
        SavedPageActivity2 page = Robolectric.buildActivity(SavedPageActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_complete_content);
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L); // the guard's last click may be another test's, on another clock
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theSavedPageOpensThePreviewOfItsPhoto() throws Exception {
        PreviewDialogFragment dialog = open();
        assertTrue(dialog.getDialog().isShowing());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        assertEquals(photo.getPath(), dialog.requireArguments().getString("image_path"));
        // The footer's load-more (bound as the list shows) asks for the next page, not the photo row and first page again.
        RecyclerView.Adapter<?> rows = ((RecyclerView) dialog.requireActivity().findViewById(R.id.rv_complete_content)).getAdapter();
        int photoRows = 0;
        for (int i = 0; i < rows.getItemCount(); i++) {
            photoRows += rows.getItemViewType(i) == 1792 ? 1 : 0;
        }
        assertEquals(1, photoRows);
    }

    @Test
    public void previewShowsFullScreenAndClosesOnTheCloseButton() throws Exception {
        PreviewDialogFragment dialog = open();
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.requireView().findViewById(R.id.iv_complete_preview).isShown());

        dialog.requireView().findViewById(R.id.iv_complete_preview_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void everyKeyIsConsumedButOnlyBackCloses() throws Exception {
        PreviewDialogFragment dialog = open();
        assertTrue(PreviewDialogFragment.onKeyBack(dialog, dialog.getDialog(), KeyEvent.KEYCODE_VOLUME_UP, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        assertTrue(PreviewDialogFragment.onKeyBack(dialog, dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
