package app.studio.core.feature.edit.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.studio.core.feature.edit.adjust.AdjustTabPage;
import app.studio.core.feature.edit.host.EditHost;

/** The studio photo page, hosted as a screen hosts it: it shows the picture, its tabs edit it, save hands back the paths. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditPageTest {
    String[] saved;
    boolean exited;

    @Test
    public void pageShowsThePictureAdjustsItAndSaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "studio.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditHost host = new EditHost();
        PhotoEditPage page = new PhotoEditPage(activity, host);
        page.attach(new core.editor.ui.feature.edit.host.EditHost() {
            @Override
            public void onExit() {
                exited = true;
            }

            @Override
            public void onSaved(String outputPath, String noMakerPath) {
                saved = new String[]{outputPath, noMakerPath};
            }
        });
        activity.setContentView(page.createView(LayoutInflater.from(activity)));
        page.loadImage(picture.getPath());
        for (int i = 0; i < 100 && page.getEditor().getBackgroundBitmap() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30, page.getEditor().getBackgroundBitmap().getWidth());
        assertSame(host.getFilterTab(), page.pageContainer.getCurrentPage());

        // The adjust tab: brightness up, Done keeps it on the picture.
        LinearLayout tabs = page.pageContainer.tabRow;
        tabs.getChildAt(1).performClick();
        AdjustTabPage adjust = host.getAdjustTab();
        assertSame(adjust, page.pageContainer.getCurrentPage());
        adjust.itemRow.getChildAt(0).performClick();
        adjust.valueBar.setProgress(75);
        shadowOf(adjust.valueBar).getOnSeekBarChangeListener().onProgressChanged(adjust.valueBar, 75, true);
        adjust.editRow.getChildAt(2).performClick();
        assertEquals(1.5f, page.getEditor().getEditRendererBean().brightness, 0.001f);
        assertEquals(1.5f, page.colorParams.brightness, 0.001f);

        activity.findViewById(R.id.an6).performClick();
        for (int i = 0; i < 200 && saved == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(saved);
        assertTrue(new File(saved[0]).length() > 0);
        assertTrue(new File(saved[1]).length() > 0);

        activity.findViewById(R.id.adt).performClick();
        assertTrue(exited);
    }
}
