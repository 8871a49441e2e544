package app.editor.module.store.panel.edit.style;

import static org.junit.Assert.assertEquals;
import static testing.LocalHost.waitFor;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.base.page.PageConfig;
import app.editor.core.feature.ui.contract.AnimatedView;
import app.main.feature.sticker.ui.classify.ClassifyPagerAdapter;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import soldenor.oflfjased.deassof.mimerel.ie.oflfjased.ClassifyTabFragment;
import soldenor.solsaro.wsjsd.ProviderResult;
import testing.LocalHost;

/**
 * The style store panel as the cutout editor hosts its store panels: the store's categories (a
 * local server plays the sticker host) become tabs of classify pages; a tapped sticker is
 * downloaded and handed to the panel's listener; the buttons close and apply.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylePanelTest {
    private LocalHost store;

    @Before
    public void startStore() throws Exception {
        store = LocalHost.stickerStore("s1", Color.RED, 40,
                LocalHost.category(31, "Bows", "s1", "red bow", "s2", "blue bow"),
                LocalHost.category(32, "Hats", "s3", "cap"));
    }

    @After
    public void stopStore() {
        store.stop();
    }

    @Test
    public void theCategoriesShowAsTabsAndATappedStyleIsDownloadedAndApplied() throws Exception {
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

        waitFor(() -> panel.presenter != null);
        assertEquals(2, panel.tabLayout.getTabCount());
        assertEquals("Hats", ((TextView) panel.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        ClassifyTabFragment first = ((ClassifyPagerAdapter) panel.viewPager.getAdapter()).getItem(0);
        // The category's topic shows as a title row over its two stickers.
        waitFor(() -> first.getView() != null && first.tabAdapter.getItemCount() == 3);
        assertEquals("Bows", first.tabAdapter.getItemAt(0));
        RecyclerView grid = (RecyclerView) first.getView().findViewById(app.photo.editor.main.store.Ids.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);

        grid.getChildAt(1).performClick();
        waitFor(() -> calls.contains("apply s1"));
        panel.rootView.findViewById(R.id.an6).performClick();
        panel.rootView.findViewById(R.id.ja).performClick();
        assertEquals(List.of("shown 4", "apply s1", "confirm", "close"), calls);
    }
}
