package app.editor.module.store.panel.edit.style;

import static org.junit.Assert.assertEquals;
import static testing.LocalHost.waitFor;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.base.page.PageConfig;
import app.editor.core.feature.ui.contract.AnimatedView;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import renriria.ExceptionLayout;
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The style store panel as the cutout editor hosts its store panels: it asks the store's loader
 * SceneLoader for its scene's categories (a local server plays the sticker host). The categories
 * answered go through the store database, whose name and tables are hidden (blank here), so the
 * answer ends as CODE_UN_KNOW and the panel shows its error state with no tab; the buttons close
 * and apply.
 */
@RunWith(RobolectricTestRunner.class)
public class StylePanelTest {
    static final String TREE = "{\"code\":1,\"message\":\"ok\",\"data\":[{\"classifyId\":31,\"classifyName\":\"Bows\",\"list\":[]}]}";
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = new LocalHost("sticker.host").answer("/cut/v3/classify/list", TREE);
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void thePanelAsksTheStoreLoaderForItsCategoriesAndShowsTheErrorState() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        List<String> calls = new CopyOnWriteArrayList<>();
        StylePanel panel = new StylePanel(4);
        panel.setListener(new AnimatedView() {
            public void setDuration(int val) { calls.add("shown " + val); }
            public void animate(int val1, float val2, int val3) { }
            public void setVisibility(int val) { }
            public void setSticker(Sticker sticker) { calls.add("apply " + sticker.getId()); }
            public void animateTo(Sticker sticker, PageConfig config) { }
            public void close() { calls.add("close"); }
            public void onHidden() { }
            public void apply() { calls.add("confirm"); }
        });
        ProviderResult entry = new ProviderResult(0);
        entry.functionId = 23105;
        entry.title = "Styles";
        panel.setProviderResult(entry);
        panel.show(parent);
        assertEquals("Styles", ((TextView) panel.rootView.findViewById(R.id.b0p)).getText().toString());

        // Scene 4 asks the category tree as scene 0 does.
        waitFor(() -> panel.stateView.getCurrentState() == ExceptionLayout.LayoutState.ERROR);
        assertEquals("[/cut/v3/classify/list {\"type\":0}]", store.requests.toString());
        assertEquals(0, panel.tabLayout.getTabCount());
        panel.rootView.findViewById(R.id.an6).performClick();
        panel.rootView.findViewById(R.id.ja).performClick();
        assertEquals(List.of("shown 4", "confirm", "close"), calls);
    }
}
