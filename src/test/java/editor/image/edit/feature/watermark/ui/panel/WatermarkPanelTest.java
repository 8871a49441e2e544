package editor.image.edit.feature.watermark.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.solvidor.xprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.editor.core.feature.ui.contract.ProgressBarView;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * The watermark panel as a host shows it: the saved style picks its option and bars, the add and
 * remove options come only with entry 21101; a picked option, a dragged bar, reset and close go to
 * the operation.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPanelTest {

    @Test
    public void theSavedStyleShowsAndEachChangeGoesToTheOperation() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        List<String> calls = new ArrayList<>();
        WatermarkParams saved = new WatermarkParams();
        saved.type = 2;
        saved.size = 30;
        saved.blurAngle = 40;
        WatermarkPanel panel = new WatermarkPanel();
        panel.setListener(new ProgressBarView() {
            public void setProgress(int val) { calls.add("blur " + val); }
            public ProviderResult getRange() { return new ProviderResult(21101); }
            public void reset() { calls.add("reset"); }
            public void setStep(int val) { calls.add("step " + val); }
            public void setMax(int val) { calls.add("size " + val); }
            public WatermarkParams getStyle() { return saved; }
            public void onShow() { calls.add("show"); }
            public void finish() { calls.add("finish"); }
            public void beginAdjust() { calls.add("begin"); }
            public void endAdjust() { calls.add("end"); }
            public void close() { calls.add("close"); }
            public void onHidden() { }
            public void apply() { }
        });
        panel.show(parent);

        assertEquals(9, panel.options.size());
        assertEquals(3, panel.indexOfType(saved));
        assertEquals(30, panel.sizeSeekBar.getProgress());
        assertEquals(40, panel.blurSeekBar.getProgress());
        assertEquals(View.VISIBLE, panel.blurTouchView.getVisibility());

        panel.optionList.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        panel.optionList.layout(0, 0, 3000, 300);
        panel.optionList.getChildAt(4).performClick();
        assertEquals(View.GONE, panel.blurTouchView.getVisibility());
        panel.sizeSeekBar.setProgress(60);
        panel.rootView.findViewById(R.id.an6).performClick();
        panel.rootView.findViewById(R.id.ja).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(List.of("show", "step 3", "size 60", "reset", "close"), calls);
    }
}
