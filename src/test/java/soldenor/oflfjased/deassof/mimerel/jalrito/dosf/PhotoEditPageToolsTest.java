package soldenor.oflfjased.deassof.mimerel.jalrito.dosf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.panel.BasePanel;
import app.editor.core.ui.main.tools.logo.LogoPanel;
import app.editor.main.edit.menu.panel.rotate.RotatePanel;
import app.editor.main.ui.filter.view.CategoryView;
import app.studio.core.editor.adjust.panel.curve.CropPanelView;
import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralMenuPanel;
import com.media.editor.app.module.spiral.resource.ResourceType;
import org.json.JSONObject;
import java.io.File;
import java.io.FileOutputStream;
import imaging.core.util.geometry.Point2;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;

/**
 * The photo editor's curve, logo, spiral and rotate tools (MenuPresenter entries 10012, 10003,
 * 10015, 10011)
 * change the picture of the edit page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditPageToolsTest {

    public static BasePanel<?> panel(PhotoEditPage page, int id) {
        for (BasePanel<?> panel : page.panels) {
            if (panel.controller != null && panel.controller.id == id) {
                return panel;
            }
        }
        throw new AssertionError("no panel " + id);
    }

    @Test
    public void toolsChangeThePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditPage page = new PhotoEditPage(activity, new MenuPresenter(false, false));
        activity.setContentView(page.createView(LayoutInflater.from(activity)));
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(10, 100, 200));
        page.bitmap = picture;

        // Curves: the common curve turned upside down inverts every channel.
        CropPanelView curve = (CropPanelView) panel(page, 10012);
        page.showPanel(curve);
        curve.touchPointListener.onTouchPointChanged(0, new Point2[]{new Point2(0, 255), new Point2(255, 0)});
        curve.rootView.findViewById(R.id.an6).performClick();
        int color = page.bitmap.getPixel(5, 5);
        assertEquals(245, Color.red(color));
        assertEquals(155, Color.green(color));
        assertEquals(55, Color.blue(color));

        // Logo: the typed text is stamped on a new picture.
        LogoPanel logo = (LogoPanel) panel(page, 10003);
        page.showPanel(logo);
        ((EditText) logo.rootView.findViewById(R.id.logo_text)).setText("Hi");
        Bitmap before = page.bitmap;
        logo.rootView.findViewById(R.id.an6).performClick();
        assertNotSame(before, page.bitmap);
        assertNull(page.openPanel);

        // Spiral: a downloaded spiral's front image (here a solid green one) is laid over the
        // picture; done (done_view) keeps it.
        SpiralMenuPanel spiral = (SpiralMenuPanel) panel(page, 10015);
        page.showPanel(spiral);
        AgeItem item = new AgeItem(new JSONObject("{\"id\":\"7\",\"name\":\"Ring\",\"templateUrl\":\"https://example.invalid/ring.7z\"}"),
                1, "Rings", ResourceType.SPIRAL);
        File front = new File(item.getFrontPath());
        front.getParentFile().mkdirs();
        Bitmap ring = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        ring.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(front)) {
            ring.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        before = page.bitmap;
        ((CategoryView) spiral.listener).bind(item);
        spiral.rootView.findViewById(R.id.done_view).performClick();
        assertNotSame(before, page.bitmap);
        assertNull(page.openPanel);

        // Rotate: a quarter turn swaps width and height. (Last: Robolectric's legacy bitmaps
        // made by a matrix have no pixels to read.)
        RotatePanel rotate = (RotatePanel) panel(page, 10011);
        page.showPanel(rotate);
        rotate.rootView.findViewById(R.id.ajj).performClick();
        rotate.rootView.findViewById(R.id.an6).performClick();
        assertNull(page.openPanel);
        assertEquals(20, page.bitmap.getWidth());
        assertEquals(40, page.bitmap.getHeight());
    }
}
