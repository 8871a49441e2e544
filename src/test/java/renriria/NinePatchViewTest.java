package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.core.common.store.resource.frame.PhotoFrame;

/** The photo page's frame view (the page itself is left out), given a picture and a frame as the page would. */
@RunWith(RobolectricTestRunner.class)
public class NinePatchViewTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void frameIsCutIntoNinePiecesAndDrawnAroundThePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NinePatchView view = new NinePatchView(activity, null);
        view.layout(0, 0, 300, 700);
        view.setCenterBitmap(filled(120, 640, Color.BLUE));

        // A frame as wide as the picture's short side (so unscaled): corners cut at 50, edges 30 thick, tiles 20 long.
        PhotoFrame frame = new PhotoFrame(1, "basic", 7, "red");
        frame.setCutPosition(new int[]{50, 50, 50, 50});
        frame.setTileSize(new int[]{20, 20, 20, 20});
        frame.setBorderSize(new int[]{30, 30, 30, 30});
        frame.setBitmap(filled(120, 120, Color.RED));
        view.setFrame(frame);
        testing.LocalHost.waitFor(() -> view.ninePatch.size() == 8 && !view.loading);
        assertEquals(180, view.frameWidth);
        assertEquals(700, view.frameHeight);

        view.draw(new Canvas(filled(300, 700, Color.TRANSPARENT)));
        Bitmap composed = view.takeComposed();
        assertNotNull(composed);
        assertEquals(Color.RED, composed.getPixel(2, 2));
        assertEquals(Color.RED, composed.getPixel(2, 350));     // the left edge, tiled down
        assertEquals(Color.RED, composed.getPixel(178, 698));
        assertEquals(Color.BLUE, composed.getPixel(90, 350));
        assertEquals(View.GONE, view.getVisibility());

        view.setVisibility(View.VISIBLE);
        view.setFrame(new PhotoFrame(1, "basic", 1500000, "none"));   // the "no frame" item hides the view
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aFrameSetBeforeThePictureDrawsNothingInsteadOfCrashing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NinePatchView view = new NinePatchView(activity, null);
        view.layout(0, 0, 300, 700);

        PhotoFrame frame = new PhotoFrame(1, "basic", 7, "red");
        frame.setCutPosition(new int[]{50, 50, 50, 50});
        frame.setTileSize(new int[]{20, 20, 20, 20});
        frame.setBorderSize(new int[]{30, 30, 30, 30});
        frame.setBitmap(filled(120, 120, Color.RED));
        view.setFrame(frame);
        testing.LocalHost.waitFor(() -> view.ninePatch.size() == 8 && !view.loading);

        view.draw(new Canvas(filled(300, 700, Color.TRANSPARENT)));
        assertNull(view.composed);
    }
}
