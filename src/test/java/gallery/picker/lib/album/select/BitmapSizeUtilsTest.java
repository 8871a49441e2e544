package gallery.picker.lib.album.select;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSizeUtilsTest {

    /** A tall photo is sized to fit the screen with its own shape, not stretched to the screen's. */
    @Test
    public void theTargetKeepsThePhotosAspectRatio() throws Exception {
        File file = File.createTempFile("tall", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Point size = BitmapSizeUtils.getTargetSize(file.getPath(), activity);
        assertEquals(0.25f, size.x / (float) size.y, 0.01f);
    }
}
