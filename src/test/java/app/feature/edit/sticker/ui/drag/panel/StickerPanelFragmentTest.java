package app.feature.edit.sticker.ui.drag.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.home.feature.impl.misc.CutoutLauncher;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.main.ui.page.cutout.TemplateCutoutStep;
import app.main.feature.sticker.ui.store.adapter.StickerPagerAdapter;
import app.module.main.ui.edit.sticker.StickerPageFragment;
import renriria.CutoutEditActivity;
import renriria.NoScrollViewPager;
import testing.LocalHost;

/**
 * The cutout launcher's photo (edit mode 4, action 13) opens the cutout editor with the template
 * drag panel: the store's categories as tabs of template grids (a local server plays the sticker
 * host); a tapped template is downloaded and the photo is cut out onto it on the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPanelFragmentTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = LocalHost.stickerStore("t1", Color.RED, 40,
                LocalHost.category(21, "Beach", "t1", "sea", "t2", "sand"),
                LocalHost.category(22, "City", "t3", "street"));
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void theCutoutLaunchersPhotoOpensTheTemplatePanelAndATappedTemplateTakesTheCutout() throws Exception {
        File photo = LocalHost.bluePhoto();
        // The picker hands the picked photo to the cutout launcher, which starts the cutout editor in edit mode 4.
        CutoutEditActivity.lastClickTime = 0L;
        android.app.Activity picker = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new CutoutLauncher("Beach", "").onResult(picker, java.util.Collections.singletonList(photo.getAbsolutePath()), 1, false);
        android.content.Intent start = shadowOf(picker).getNextStartedActivity();
        assertEquals(4, start.getIntExtra("edit_mode", 0));
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class, start).setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);

        // The template panel is open on the page, driven by the template cutout step in mode 4.
        StickerPanelFragment panel = page.templatePanel;
        assertNotNull(panel);
        assertEquals(4, panel.mode);
        assertTrue(panel.presenter instanceof TemplateCutoutStep);
        assertSame(page.rootView, panel.rootView.getParent());
        assertEquals("Templates", ((TextView) panel.rootView.findViewById(R.id.b0p)).getText().toString());

        // The store's categories become its tabs; the first page fills its grid.
        waitFor(() -> panel.tabLayout != null && panel.tabLayout.getTabCount() == 2);
        TabLayout tabs = panel.tabLayout;
        assertEquals("Beach", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("City", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        NoScrollViewPager pager = panel.viewPager;
        StickerPageFragment first = ((StickerPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> first.getView() != null && first.stickerPage.getItemCount() == 2);
        RecyclerView grid = first.getView().findViewById(R.id.amu);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);

        // A tapped template downloads; the photo is then cut out onto it (the whole photo here:
        // no segmentation model), and the canvas shows the result.
        grid.getChildAt(0).performClick();
        waitFor(() -> page.getLayerCount() == 1);
        assertEquals("t1", page.layers.get(0).getId());
        assertTrue(page.itemsByKey.containsKey("t1"));
        Bitmap shown = ((BitmapDrawable) page.canvasView.getDrawable()).getBitmap();
        assertSame(page.cutoutBitmap, shown);
        assertEquals(Color.RED, shown.getPixel(1, 1));
        assertEquals(Color.BLUE, shown.getPixel(20, 20));
        assertEquals(0, page.cutoutState);
        editor.finish();
    }
}
