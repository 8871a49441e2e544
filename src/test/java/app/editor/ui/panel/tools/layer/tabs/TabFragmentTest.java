package app.editor.ui.panel.tools.layer.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static media.picker.library.gallery.albumlist.MediaSelectFragmentTest.insert;
import static testing.LocalHost.waitFor;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.base.common.util.support.DeviceInfo;
import app.editor.core.store.cutout.page.tab.gallery.CutoutGalleryFragment;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.main.ui.page.cutout.SourceCutoutStep;
import app.editor.ui.panel.edit.state.PanelModeTracker;
import app.photo.editor.main.ui.edit.panel.store.AdViewWrapper;
import renriria.CutoutEditActivity;
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The cutout menu's tab panel (TabFragment, as the cutout menu makes it: mode 0, the page's
 * presenter): the background store page and the photos page as tabs; a tab switch sets the edit
 * mode, close puts the canvas back and the closed panel clears the mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabFragmentTest {

    @Test
    public void showsTheBackgroundAndPhotoTabsAndClosesThroughThePresenter() throws Exception {
        CutoutEditPage page = openCutoutPage();
        TabFragment tabs = new TabFragment(0);
        tabs.setListener(new SourceCutoutStep(page));
        tabs.setController(new ProviderResult(0));
        tabs.show(page.rootView);
        waitFor(() -> tabs.adapter != null);

        assertEquals(2, tabs.tabLayout.tabsContainer.getChildCount());
        assertEquals(AdViewWrapper.class, tabs.adapter.getItem(0).getClass());
        tabs.tabLayout.tabsContainer.getChildAt(1).performClick();
        assertEquals(CutoutGalleryFragment.class, tabs.adapter.getItem(tabs.viewPager.getCurrentItem()).getClass());
        assertEquals(2, PanelModeTracker.Companion.getInstance().mode);

        page.cutoutBitmap = page.sourceBitmap;
        tabs.rootView.findViewById(R.id.ja).performClick();
        assertNull(page.cutoutBitmap);
        tabs.hide();
        assertEquals(-1, PanelModeTracker.Companion.getInstance().mode);
    }

    /** Bound without a menu entry, the panel's close still closes through the presenter. */
    @Test
    public void withoutAMenuEntryCloseStillClosesThroughThePresenter() throws Exception {
        CutoutEditPage page = openCutoutPage();
        TabFragment tabs = new TabFragment(0);
        tabs.setListener(new SourceCutoutStep(page));
        tabs.show(page.rootView);

        page.cutoutBitmap = page.sourceBitmap;
        tabs.rootView.findViewById(R.id.ja).performClick();
        assertNull(page.cutoutBitmap);
        tabs.hide();
    }

    /** The cutout type's panel shows the saved-stickers tab only when DCIM/Sticker/ holds a picture. */
    @Test
    public void theStickersTabComesWithSavedStickersOnly() throws Exception {
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(),
                        LocalHost.bluePhoto().getAbsolutePath()).putExtra("edit_mode", 1)).setup().get();
        LayerTabPanel none = new LayerTabPanel(1);
        none.show(editor.page.rootView);
        waitFor(() -> none.pagerAdapter != null);
        assertEquals(1, none.fragments.size());

        insert("s.png", "DCIM/Sticker/", 5);
        LayerTabPanel saved = new LayerTabPanel(1);
        saved.show(editor.page.rootView);
        waitFor(() -> saved.pagerAdapter != null);
        assertEquals(2, saved.tabLayout.tabsContainer.getChildCount());
        assertEquals(16, ((CutoutGalleryFragment) saved.fragments.get(1)).pageType);
    }

    /** The cutout editor on a blue photo, its picture loaded. */
    private static CutoutEditPage openCutoutPage() throws Exception {
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(),
                        LocalHost.bluePhoto().getAbsolutePath()).putExtra("edit_mode", 1)).setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);
        return page;
    }
}
