package app.editor.main.ui.panel.layer.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.data.store.prefs.local.guide.tip.TipPrefs;
import app.editor.core.feature.ui.contract.PageView;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The layer blend panel as a host shows it: its menu entry's title, the blend names of its table; a
 * tapped name and a slid opacity go to the presenter as one BlendParams, the buttons close and apply.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendPanelTest {

    @Test
    public void aTappedBlendAndTheOpacityReachThePresenter() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        List<String> calls = new ArrayList<>();
        BlendParams[] shown = new BlendParams[1];
        BlendPanel panel = new BlendPanel(true);
        panel.setListener(new PageView() {
            public BlendParams getPageModel() { return null; }
            public void showLoading() { }
            public void hideLoading() { calls.add("hideLoading"); }
            public void setPageModel(BlendParams model) { shown[0] = model; }
            public void onSeekFinished() { calls.add("seekFinished"); }
            public void close() { calls.add("close"); }
            public void onHidden() { }
            public void apply() { calls.add("apply"); }
        });
        ProviderResult entry = new ProviderResult(7);
        entry.title = "Blend";
        panel.setController(entry);
        panel.show(parent);

        assertEquals("Blend", panel.titleText.getText().toString());
        assertEquals(19, panel.blendList.items.size());
        assertEquals(100f, panel.opacityBar.pendingProgress, 0f);
        // The tip shows once per menu entry.
        assertFalse(TipPrefs.shouldShowTip("7"));

        panel.blendList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        panel.blendList.layout(0, 0, 1000, 100);
        panel.blendList.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        float x = panel.blendList.itemXs[1] + 1;
        long now = SystemClock.uptimeMillis();
        panel.blendList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        panel.blendList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        // Light position 1 is Screen, code 15.
        assertEquals(15, shown[0].blendMode);
        panel.opacityBar.seekBarListener.onProgressChanged(57.9f);
        assertEquals(57, shown[0].opacity);
        assertEquals(15, shown[0].blendMode);

        panel.rootView.findViewById(R.id.ja).performClick();
        panel.rootView.findViewById(R.id.an6).performClick();
        assertEquals(List.of("hideLoading", "close", "apply"), calls);
        // The tip's timed dismiss is dropped when the panel goes.
        assertTrue(panel.handler.hasMessages(2));
        panel.hide();
        assertFalse(panel.handler.hasMessages(2));
    }
}
