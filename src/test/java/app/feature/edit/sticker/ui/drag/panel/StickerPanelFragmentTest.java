package app.feature.edit.sticker.ui.drag.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.widget.TextView;


import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.home.feature.impl.misc.CutoutLauncher;
import app.editor.main.ui.page.cutout.CutoutEditPage;
import app.editor.main.ui.page.cutout.TemplateCutoutStep;
import renriria.CutoutEditActivity;
import renriria.ExceptionLayout;
import testing.LocalHost;

/**
 * The cutout launcher's photo (edit mode 4, action 13) opens the cutout editor with the template
 * drag panel, which asks the store's loader SceneLoader for its categories (a local server plays
 * the sticker host). The categories answered go through the store database, whose name and tables
 * are hidden (blank here), so the answer ends as CODE_UN_KNOW: the panel shows its error state, no tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPanelFragmentTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = new LocalHost("sticker.host").answer("/cut/v3/classify/list",
                "{\"code\":1,\"message\":\"ok\",\"data\":[{\"classifyId\":21,\"classifyName\":\"Beach\",\"list\":[]}]}");
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void theCutoutLaunchersPhotoOpensTheTemplatePanelWhichAsksTheStoreLoaderAndShowsTheErrorState() throws Exception {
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

        // Scene 4 asks the category tree as scene 0 does.
        waitFor(() -> panel.stateLayout.getCurrentState() == ExceptionLayout.LayoutState.ERROR);
        assertEquals("[/cut/v3/classify/list {\"type\":0}]", store.requests.toString());
        assertEquals(0, panel.tabLayout.getTabCount());
        editor.finish();
    }
}
