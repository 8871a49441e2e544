package soldenor.oflfjased.deassof.mimerel.jalrito.dosf.itempreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.main.edit.menu.listener.PreviewPanelListener;
import soldenor.solsaro.wsjsd.ProviderResult;

@RunWith(RobolectricTestRunner.class)
public class ItemPreviewPanelTest {

    @Test
    public void thePanelShowsTheItemAndItsButtonsTellTheEditorCloseOnlyOnceSlidOut() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        List<String> calls = new ArrayList<>();
        ItemPreviewPanel panel = new ItemPreviewPanel();
        panel.setListener(new PreviewPanelListener() {
            @Override public void onHidden() { calls.add("hidden"); }
            @Override public void onBuyClick() { calls.add("buy"); }
            @Override public void close() { calls.add("close"); }
        });
        ProviderResult item = new ProviderResult(7);
        item.title = "Neon";
        panel.setController(item);
        panel.show(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("Neon", panel.titleView.getText().toString());
        assertNotNull(((TextView) panel.rootView.findViewById(R.id.buy_view)).getCompoundDrawables()[0]);
        panel.rootView.findViewById(R.id.done_view).performClick();
        panel.rootView.findViewById(R.id.buy_view).performClick();
        panel.rootView.findViewById(R.id.close_view).performClick();
        assertEquals(List.of("hidden", "buy"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("hidden", "buy", "close"), calls);
    }
}
