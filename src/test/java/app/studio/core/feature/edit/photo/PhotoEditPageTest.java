package app.studio.core.feature.edit.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.FileOutputStream;
import java.time.Duration;

import app.studio.core.feature.edit.adjust.AdjustTabPage;
import app.media.image.effect.render.filter.FilterInfo;
import app.photo.editor.core.model.LayerInfo;
import app.studio.core.feature.edit.host.EditHost;
import app.studio.core.feature.edit.tab.FilterPanelListener;
import app.studio.core.feature.material.panel.StickerPanelListener;
import app.studio.core.feature.store.sticker.model.bean.StickerItem;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;

/** The studio photo page, hosted as a screen hosts it: it shows the picture, its tabs edit it, save hands back the paths. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditPageTest {
    String[] saved;
    int saves;
    boolean exited;

    /** The page as its screen shows it: attached to the screen (which records exit and save), its view the content. */
    PhotoEditPage open(Activity activity, EditHost host) {
        PhotoEditPage page = new PhotoEditPage(activity, host);
        page.attach(new core.editor.ui.feature.edit.host.EditHost() {
            @Override
            public void onExit() {
                exited = true;
            }

            @Override
            public void onSaved(String outputPath, String noMakerPath) {
                saved = new String[]{outputPath, noMakerPath};
                saves++;
            }
        });
        activity.setContentView(page.createView(LayoutInflater.from(activity)));
        return page;
    }

    @Test
    public void pageShowsThePictureAdjustsItAndSaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "studio.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditHost host = new EditHost();
        PhotoEditPage page = open(activity, host);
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

    @Test
    public void filterAdjustStickerAndBackRules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditHost host = new EditHost();
        PhotoEditPage page = open(activity, host);
        page.getEditor().setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));

        // A LUT filter is read once into its data and applied at the picked strength; an equal filter is not applied again.
        File lut = new File(activity.getCacheDir(), "lut.cube");
        try (FileWriter out = new FileWriter(lut)) {
            out.write("#LUT data points\n0 0 0\n1 1 1\n");
        }
        FilterInfo filter = new FilterInfo();
        filter.type = 1;
        filter.id = 7;
        filter.path = lut.getPath();
        FilterPanelListener filters = (FilterPanelListener) host.listeners.get(71001);
        filters.onFilterSelected(filter, 60);
        assertNotNull(filter.data);
        assertSame(filter, page.getEditor().getCurrentFilter());
        assertEquals(0.6f, page.getEditor().getCurrentFilterPercent(), 0.001f);
        photo.editor.layers.options.Layer background = page.getEditor().stickerLayout.glView.renderer.getBackgroundLayer();
        assertTrue(background.content.lut3dOn);
        assertEquals(0.6f, background.getProps().getOrigin().getLut3d().getIntensity(), 0.001f);
        FilterInfo same = new FilterInfo();
        same.type = 1;
        same.id = 7;
        filters.onFilterSelected(same, 90);
        assertSame(filter, page.getEditor().getCurrentFilter());

        // Cancel puts back the values the adjust item was opened with.
        AdjustTabPage adjust = host.getAdjustTab();
        page.pageContainer.showPage(adjust);
        adjust.itemRow.getChildAt(1).performClick();
        shadowOf(adjust.valueBar).getOnSeekBarChangeListener().onProgressChanged(adjust.valueBar, 100, true);
        assertEquals(2f, page.getEditor().getEditRendererBean().contrast, 0.001f);
        adjust.editRow.getChildAt(0).performClick();
        assertEquals(1f, page.getEditor().getEditRendererBean().contrast, 0.001f);

        // Stickers: one is added as a layer; at ten the page refuses more.
        File sticker = new File(activity.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerPanelListener stickers = (StickerPanelListener) host.listeners.get(71003);
        stickers.onStickerSelected(new StickerItem(sticker.getPath(), "star"));
        for (int i = 0; i < 100 && page.getEditor().getStickerSize() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, page.getEditor().getStickerSize());
        for (int i = 0; i < 9; i++) {
            page.getEditor().addLayer(new LayerGroup(new LayerInfo(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        }
        stickers.onStickerSelected(new StickerItem(sticker.getPath(), "star"));
        assertEquals("You can add at most 10 layers", ShadowToast.getTextOfLatestToast());

        // Back is held while the tip shows.
        page.tipView.showText(R.string.a18);
        activity.findViewById(R.id.adt).performClick();
        assertFalse(exited);
    }

    @Test
    public void aSecondSaveTapWhileTheFirstExportRunsSavesOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditPage page = open(activity, new EditHost());
        page.getEditor().setBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));

        page.saveImage();
        // The second tap comes after the click guard's half second, before the first export has reported back.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        page.saveImage();
        for (int i = 0; i < 200 && saves == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, saves);
    }
}
