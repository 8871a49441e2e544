package app.photo.editor.main.ui.edit.panel.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static testing.LocalHost.waitFor;

import android.graphics.Bitmap;
import android.view.View;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.base.common.util.support.DeviceInfo;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.ui.panel.tools.layer.tabs.LayerTabPanel;
import renriria.CutoutEditActivity;
import testing.LocalHost;

/**
 * The photo editor's cutout entry (edit mode 2, action 10) opens the cutout editor with its layer
 * panel, whose first page is the store page in background mode (edit type 0). (The store's request
 * and error state are StickerPanelFragmentTest's; a local server plays the sticker host the page asks.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutoutStorePageTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = new LocalHost("sticker.host").answer("/cut/v3/classify/list",
                "{\"code\":1,\"message\":\"ok\",\"data\":[{\"classifyId\":31,\"classifyName\":\"Sky\",\"list\":[]}]}");
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void thePhotoEditorsCutoutEntryOpensTheStorePageInBackgroundMode() throws Exception {
        File photo = LocalHost.bluePhoto();
        // As PhotoEditActivity.startEdit starts it (toWhere 0): CutoutEditActivity.startEditMode(context, info, path, 2).
        CutoutEditActivity editor = Robolectric.buildActivity(CutoutEditActivity.class,
                CutoutEditActivity.createEditIntent(RuntimeEnvironment.getApplication(), new DeviceInfo(), photo.getAbsolutePath())
                        .putExtra("edit_mode", 2))
                .setup().get();
        CutoutEditPage page = editor.page;
        waitFor(() -> page.sourceBitmap != null);

        // The layer tab panel is open at the bottom of the page, its first page the store in background mode.
        LayerTabPanel panel = page.layerPanel;
        waitFor(() -> panel.pagerAdapter != null);
        AdViewWrapper store = (AdViewWrapper) panel.pagerAdapter.getItem(0);
        assertEquals(0, store.editType);
        waitFor(() -> store.getView() != null);
        assertSame(panel.viewPager, store.getView().getParent());
    }
}
