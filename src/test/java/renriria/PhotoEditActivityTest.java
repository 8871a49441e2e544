package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BiConsumer;

import app.editor.core.ui.main.tools.sticker.StickerLibraryPanel;
import app.main.base.common.DialogHelper;

/** The photo editor shows the picture it is started with, opens the tool its caller names, and its save opens the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @Test
    public void editorShowsThePictureAndSaveOpensTheResult() throws Exception {
        PhotoEditActivity editor = openEditor(16, 12);
        ImageView canvas = editor.findViewById(R.id.nn);
        BitmapDrawable shown = (BitmapDrawable) canvas.getDrawable();
        assertNotNull(shown);
        assertEquals(16, shown.getBitmap().getWidth());
        assertNull(editor.editPage.openPanel); // toWhere 1: no tool has that id

        editor.findViewById(R.id.an6).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(editor).getNextStartedActivity();
            while (next != null && next.getStringExtra("image_path") == null) {
                next = shadowOf(editor).getNextStartedActivity();
            }
        }
        assertNotNull(next);
    }

    /** An edit of the photo editor's default target opens the cutout editor, or the photo editor once the remote switch turns that off. */
    @Test
    public void theDefaultEditGoesToTheCutoutEditorUnlessSwitchedOff() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditActivity.startEdit(caller, "/p.jpg", "test", null, 0);
        assertEquals(CutoutEditActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        testing.RemoteConfigFile.write("cutout_edit_default=0\n");
        try {
            PhotoEditActivity.startEdit(caller, "/p.jpg", "test", null, 0);
            assertEquals(PhotoEditActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        } finally {
            testing.RemoteConfigFile.clear();
        }
    }

    /** A filter category's pick opens the editor on the tool it names: the sticker panel (entry 10004) on that group. */
    @Test
    public void theEditorOpensTheToolItsCallerNames() throws Exception {
        PhotoEditActivity editor = openEditor(16, 12, (caller, path) -> DialogHelper.showDialog(caller, path, "filter", null, 10004, 7, "film"));
        assertEquals("film", ((StickerLibraryPanel) editor.editPage.openPanel).url);
    }

    public static PhotoEditActivity openEditor(int width, int height) throws Exception {
        return openEditor(width, height, (caller, path) -> PhotoEditActivity.startEditActivity(caller, path, "test", null, 1, false));
    }

    /** The editor as a caller starts it (start: on the picture's path) on a width x height picture, once the picture is loaded. */
    public static PhotoEditActivity openEditor(int width, int height, BiConsumer<Activity, String> start) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(caller.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        start.accept(caller, picture.getPath());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), intent.getComponent().getClassName());

        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && editor.editPage.bitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }
}
