package soldenor.oflfjased.deassof.mimerel.sa.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LocalHost.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.base.ui.gameplay.ClickGuard;
import app.editor.core.media.effect.filter.FilterManager;
import app.editor.main.operation.edit.presenter.FilterPresenter;
import app.media.image.effect.render.filter.FilterInfo;
import renriria.ExceptionLayout;
import testing.LocalHost;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    /** The editor's side: what the panel reports. */
    static class Editor implements FilterPresenter {
        final List<String> calls = new ArrayList<>();
        @Override public void onShow() { calls.add("show"); }
        @Override public void onItemChanged(FilterInfo filter, int intensity) { calls.add(filter.name + " " + intensity); }
        @Override public void onIntensityChanged(FilterInfo filter, int intensity) { calls.add("intensity " + intensity); }
        @Override public void onProgressStart() { calls.add("start"); }
        @Override public void onProgressUpdated() { calls.add("updated"); }
    }

    private FilterFragment panel;
    private final Editor editor = new Editor();
    private LocalHost host;

    @Before
    public void openThePanel() throws Exception {
        FilterManager.cameraFilterMap.clear();
        host = new LocalHost("filter.host");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        panel = new FilterFragment(16);
        panel.setListener(editor);
        panel.show(host);
    }

    /** Sunny and Amber are downloaded (Sunny's strength 60), Mint's archive is at the host, which has none. */
    @After
    public void stopTheHost() {
        host.stop();
    }

    private void cacheTheFilterList() throws Exception {
        FilterManager.INSTANCE.cacheRawResponse(16, new JSONObject("{\"classifyList\":[{\"classifyId\":3,\"classifyName\":\"Warm\","
                + "\"filters\":[{\"id\":11,\"name\":\"Sunny\",\"zipUrl\":\"/sunny.7z\"},{\"id\":12,\"name\":\"Amber\",\"zipUrl\":\"/amber.7z\"},"
                + "{\"id\":13,\"name\":\"Mint\",\"zipUrl\":\"" + host.base + "mint.7z\"}]}]}"));
        for (String name : new String[] {"sunny", "amber"}) {
            File folder = new File(FilterManager.INSTANCE.buildFilterPath("/" + name + ".7z"));
            folder.mkdirs();
            Files.write(new File(folder, "filter_info.json").toPath(), ("{\"type\":1,\"percent\":" + ("sunny".equals(name) ? 60 : 75) + "}").getBytes());
            Files.write(new File(folder, "filter").toPath(), new byte[] {1});
        }
    }

    private void tap(int position) throws Exception {
        java.lang.reflect.Field last = ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        panel.filterView.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineWithoutACachedListTheRetryLoadsItOnceItIsThere() throws Exception {
        waitFor(() -> panel.reloadView.getCurrentState() == ExceptionLayout.LayoutState.EMPTY);
        assertEquals(View.VISIBLE, panel.reloadView.getVisibility());
        assertEquals("show", editor.calls.get(0));

        cacheTheFilterList();
        panel.reloadView.findViewById(R.id.tv_reload).performClick();
        waitFor(() -> panel.filterView.adapter.getItemCount() == 4);
        assertEquals(View.GONE, panel.reloadView.getVisibility());
    }

    @Test
    public void aPickedFilterShowsItsNameAndKeepsItsIntensityTheOriginalHidesTheSlider() throws Exception {
        cacheTheFilterList();
        panel.reloadFilters();
        waitFor(() -> panel.filterView.adapter.getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.intensityPanel.getVisibility());

        tap(1);
        assertEquals(View.VISIBLE, panel.listContainer.getVisibility());
        assertEquals("Sunny", ((TextView) panel.titleView).getText().toString());
        assertEquals(View.VISIBLE, panel.intensityPanel.getVisibility());
        assertEquals("Sunny 60", editor.calls.get(editor.calls.size() - 1));

        panel.seekBar.getProgressListener().onProgressChanged(45);
        tap(2);
        assertEquals("Amber 75", editor.calls.get(editor.calls.size() - 1));
        tap(1);
        assertEquals("Sunny 45", editor.calls.get(editor.calls.size() - 1));

        // Mint has no files: its pick downloads it first, and the host's answer fails it.
        tap(3);
        FilterInfo mint = panel.filterView.items.get(3).filterInfo;
        assertTrue(mint.downloaded);
        assertEquals("Sunny 45", editor.calls.get(editor.calls.size() - 1));
        waitFor(() -> !mint.downloaded && panel.rootView.getContext().getString(R.string.ame).equals(ShadowToast.getTextOfLatestToast()));

        tap(0);
        assertEquals(View.GONE, panel.intensityPanel.getVisibility());
        assertEquals("Original 100", editor.calls.get(editor.calls.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, panel.listContainer.getVisibility());
    }
}
