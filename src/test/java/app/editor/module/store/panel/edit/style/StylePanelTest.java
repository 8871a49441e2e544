package app.editor.module.store.panel.edit.style;

import static org.junit.Assert.assertEquals;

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
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The style store panel as the cutout editor hosts its store panels: shown, it tells its listener
 * its scene and its entry's title; the buttons confirm and close. (Its store request and error
 * state are StickerPanelFragmentTest's; a local server plays the sticker host the panel asks.)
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
    public void thePanelShowsItsEntrysTitleAndItsButtonsReachItsListener() throws Exception {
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

        panel.rootView.findViewById(R.id.an6).performClick();
        panel.rootView.findViewById(R.id.ja).performClick();
        assertEquals(List.of("shown 4", "confirm", "close"), calls);
    }
}
