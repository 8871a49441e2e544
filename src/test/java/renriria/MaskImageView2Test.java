package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.main.edit.menu.panel.spiral.AgeItem;

/** The photo page's spiral overlay view (the page itself is left out), given a photo and a spiral as the page would. */
@RunWith(RobolectricTestRunner.class)
public class MaskImageView2Test {

    private static void png(String path, int size, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void spiralIsCentredShrunkAndDraggedWithOneFinger() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaskImageView2 view = new MaskImageView2(activity, null);
        view.layout(0, 0, 200, 200);
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.setImage(photo, true);
        assertSame(photo, view.alphaMask);   // a direct mask is the photo itself

        AgeItem spiral = new AgeItem(42, "Spiral", 1, "spiral");
        png(spiral.getBackPath(), 50, Color.RED);
        png(spiral.getFrontPath(), 50, Color.GREEN);
        view.setSpiral(spiral);
        float[] values = new float[9];
        view.matrix.getValues(values);
        // centred ((200 - 50) / 2 = 75), then shrunk to 0.8 about the view's centre: 100 + (75 - 100) * 0.8
        assertEquals(0.8f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(80f, values[Matrix.MTRANS_X], 0.001f);

        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 70, 60);
        view.matrix.getValues(values);
        assertEquals(100f, values[Matrix.MTRANS_X], 0.001f);
        assertEquals(90f, values[Matrix.MTRANS_Y], 0.001f);

        view.clear();
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.primaryBitmap);
        assertNull(view.config);
    }

    @Test
    public void newPhotoDropsTheOldPhotosMask() {
        MaskImageView2 view = new MaskImageView2(Robolectric.buildActivity(Activity.class).setup().get(), null);
        view.setImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), true);
        view.setImage(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888), false);
        assertNull(view.alphaMask);   // until the new photo's segmentation gives one
    }
}
