package app.editor.core.feature.tools.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.ui.ItemController;
import app.editor.core.feature.tools.panel.settings.CropSettingsFragment;
import app.editor.core.feature.tools.panel.thumbnail.ThumbnailListFragment;
import app.editor.core.feature.ui.contract.GridView;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The editor's crop settings panel and thumbnail list (nothing in the tree opens them), shown in a
 * container as the edit page shows its panels.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolPanelsTest {

    private static FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /** Records what the crop settings panel tells its presenter. */
    private static class Calls implements GridView {
        final List<String> calls = new ArrayList<>();

        public void setSpan(int val) { calls.add("span " + val); }
        public void setColumns(int val) { calls.add("columns " + val); }
        public void refresh() { calls.add("refresh"); }
        public void clear() { calls.add("clear"); }
        public void close() { calls.add("close"); }
        public void onHidden() { calls.add("hidden"); }
        public void apply() { calls.add("apply"); }
    }

    @Test
    public void cropSettingsTellTheirPresenter() {
        CropSettingsFragment panel = new CropSettingsFragment();
        ProviderResult result = new ProviderResult(10010);
        result.titleRes = R.string.a9a;
        panel.setResult(result);
        Calls presenter = new Calls();
        panel.setListener(presenter);
        panel.show(container());

        assertEquals("Done", ((TextView) panel.rootView.findViewById(R.id.b0p)).getText().toString());
        // The bar starts at the middle, and that start reaches the presenter.
        assertEquals(Arrays.asList("span 50"), presenter.calls);
        assertTrue(panel.twoSelectedImage.isSelected());

        panel.singleSelectedImage.performClick();
        assertTrue(panel.singleSelectedImage.isSelected());
        assertFalse(panel.twoSelectedImage.isSelected());
        panel.twoSelectedImage.performClick();
        SeekBar bar = panel.rootView.findViewById(R.id.adt);
        bar.setProgress(80);
        panel.rootView.findViewById(R.id.an6).performClick();
        assertEquals(Arrays.asList("span 50", "columns 0", "columns 1", "span 80", "apply"), presenter.calls);
    }

    @Test
    public void thumbnailListChecksTheTappedEntry() {
        ToolMenuProvider registry = new ToolMenuProvider();
        ThumbnailListFragment panel = new ThumbnailListFragment(registry);
        FrameLayout container = container();
        panel.show(container);

        ProviderResult tool = new ProviderResult(30000);
        ProviderResult first = new ProviderResult(30001);
        first.titleRes = R.string.p06b_single;
        first.iconRes = R.drawable.am3;
        first.selectedIconRes = R.drawable.ai_;
        ProviderResult second = new ProviderResult(30002);
        second.titleRes = R.string.p06b_two;
        ProviderResult locked = new ProviderResult(30003);
        locked.titleRes = R.string.a9a;
        locked.locked = true;
        tool.children = Arrays.asList(first, second, locked);
        panel.setSelectedItem(tool);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = panel.rootView.findViewById(R.id.aix);
        list.measure(1080, 200);
        list.layout(0, 0, 1080, 200);
        assertEquals(3, list.getChildCount());
        assertEquals("One image", ((TextView) list.getChildAt(0).findViewById(R.id.b0o)).getText().toString());
        ItemController firstItem = registry.getOrCreateController(first);
        ItemController secondItem = registry.getOrCreateController(second);

        // The tapped entry is the tool's chosen one; a later tap moves the check.
        list.getChildAt(0).performClick();
        assertTrue(firstItem.isChecked());
        assertEquals(firstItem, registry.getPresenter(tool).getFilterRule());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.getChildAt(1).performClick();
        assertFalse(firstItem.isChecked());
        assertTrue(secondItem.isChecked());

        // A locked entry, and a tap straight after another, change nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertTrue(secondItem.isChecked());
        assertFalse(registry.getOrCreateController(locked).isChecked());
    }
}
