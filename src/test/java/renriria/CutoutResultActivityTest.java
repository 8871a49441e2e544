package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import app.base.common.util.support.DeviceInfo;
import app.client.base.core.config.FeatureFlags;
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
}
