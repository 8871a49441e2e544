package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import app.base.common.util.support.DeviceInfo;
import app.client.base.core.config.FeatureFlags;
import app.lib.base.widget.share.pick.PickShareAppInfo;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The photo editor's save opens the saved-page result screen with the saved image. */
@RunWith(RobolectricTestRunner.class)
public class CutoutResultActivityTest {

    @Test
    public void savedPhotoOpensTheResultScreenWithItsImage() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        File saved = new File(editor.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As PhotoEditActivity's save does.
        EditorLauncher.startEditorDefault(editor, saved.getPath(), saved.getPath(), new DeviceInfo());
        Intent started = shadowOf(editor).getNextStartedActivity();
        Class<?> expected = FeatureFlags.isLegacyModeActive() ? SavedPageActivity2.class : CutoutResultActivity.class;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        assertEquals(saved.getPath(), started.getStringExtra("image_path"));

        CutoutResultActivity result = Robolectric.buildActivity(CutoutResultActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isFinishing());
        assertEquals(saved.getPath(), result.getImagePath());
        assertNotNull(result.findViewById(com.filter.camera.lite.R.id.co_iv_image));
    }

    private static File png(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Removing the watermark (total control on, the remote default) saves the clean original as a new picture, which is then shared. */
    @Test
    public void watermarkRemovalSavesTheCleanCopyThatSharingSends() throws Exception {
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        File saved = png(dir, "marked.png", 8);
        Intent intent = new Intent().putExtra("image_path", saved.getPath())
                .putExtra("no_market_original_bitmap_cache_file_path", png(dir, "clean.png", 16).getPath());
        CutoutResultActivity page = Robolectric.buildActivity(CutoutResultActivity.class, intent).setup().get();

        page.findViewById(com.filter.camera.lite.R.id.ll_co_remove_water_mark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getPresenter().isWatermarkRemoved());
        String clean = page.getPresenter().resolveImagePath(true);
        assertNotEquals(saved.getPath(), clean);
        assertEquals(16, BitmapFactory.decodeFile(clean).getWidth());

        PickShareAppInfo chat = new PickShareAppInfo();
        chat.packageName = "org.example.chat";
        chat.launcherName = "org.example.chat.ShareActivity";
        page.getPresenter().onItemClick(chat);
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat.launcherName, sent.getComponent().getClassName());
    }
}
