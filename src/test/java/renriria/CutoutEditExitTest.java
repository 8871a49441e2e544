package renriria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.base.common.util.support.DeviceInfo;
import soldenor.oflfjased.deassof.mimerel.guide.BottomDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaving the cutout editor with an edit on it asks first (the bottom guide dialog); "leave" closes it. */
@RunWith(RobolectricTestRunner.class)
public class CutoutEditExitTest {

    private static CutoutEditActivity openEditor(int editMode) throws IOException, InterruptedException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(), photo.getAbsolutePath())
                        .putExtra("edit_mode", editMode))
                .setup().get();
        // The photo decodes off the main thread.
        for (int i = 0; i < 20 && (editor.page == null || !editor.page.shouldExitDialog()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    @Test
    public void backWithAnOpenedPhotoAsksBeforeLeaving() throws IOException, InterruptedException {
        CutoutEditActivity editor = openEditor(1);
        assertTrue(editor.page.shouldExitDialog());

        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialogFragment ask = (BottomDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ExitCutBottomDialog");
        assertNotNull(ask);
        assertFalse(editor.isFinishing());

        ask.getView().findViewById(com.filter.camera.lite.R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    /** "Go on editing" keeps the editor; an editor left empty (mode 3) closes on back without asking. */
    @Test
    public void exitRules() throws IOException, InterruptedException {
        CutoutEditActivity editor = openEditor(1);
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialogFragment ask = (BottomDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ExitCutBottomDialog");
        ask.getView().findViewById(com.filter.camera.lite.R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("ExitCutBottomDialog"));

        CutoutEditActivity empty = openEditor(3);
        assertFalse(empty.page.shouldExitDialog());
        empty.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(empty.getSupportFragmentManager().findFragmentByTag("ExitCutBottomDialog"));
        assertTrue(empty.isFinishing());
    }
}
