package app.main.editor.paint.panel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.editor.photo.edit.canvas.BrushStroke;
import app.main.editor.paint.drawing.Tools;
import app.main.editor.paint.panel.fragment.brush.BrushPanelFragment;
import app.main.editor.paint.panel.fragment.color.ColorPanelFragment;
import app.main.editor.paint.panel.presenter.BrushPresenter;
import app.main.editor.paint.panel.presenter.ColorPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The paint panels: the brush panel's size bar and eraser tab, the colour panel's swatches, reaching their presenters. */
@RunWith(RobolectricTestRunner.class)
public class PaintPanelsTest {

    private static FrameLayout host() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent, new ViewGroup.LayoutParams(1080, 1920));
        return parent;
    }

    /** Records what a panel sends to its presenter. */
    static class Recorder implements BrushPresenter, ColorPresenter {
        final List<String> calls = new ArrayList<>();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        int size;
        int color;
        Tools.Mode mode;
        Bitmap pattern;

        @Override public Bitmap getBitmap() { return picture; }
        @Override public void setBitmap(Bitmap bitmap) { calls.add("bitmap"); }
        @Override public void setSize(int size) { this.size = size; }
        @Override public void setMode(Tools.Mode mode) { this.mode = mode; calls.add("mode " + mode); }
        @Override public void setPreview(Bitmap pattern) { this.pattern = pattern; }
        @Override public void show() { calls.add("show"); }
        @Override public void setAlpha(int color) { this.color = color; }
        @Override public void startDragging() { calls.add("drag"); }
        @Override public void stopDragging() { calls.add("drop"); }
        @Override public void close() { calls.add("close"); }
        @Override public void confirm() { calls.add("confirm"); }
    }

    @Test
    public void brushPanelSizeBarEraserTabAndPatternReachThePresenter() {
        FrameLayout parent = host();
        Recorder presenter = new Recorder();
        presenter.picture.eraseColor(Color.RED);
        BrushPanelFragment panel = new BrushPanelFragment();
        panel.setListener(presenter);
        View root = panel.show(parent);
        shadowOf(Looper.getMainLooper()).idle();

        // The panel hands the presenter a blurred copy of its picture and starts with the brush.
        assertNotNull(panel.blurredBitmap);
        assertEquals(Tools.Mode.HAND, presenter.mode);

        SeekBar bar = root.findViewById(R.id.ape);
        bar.setProgress(50);
        assertEquals(50 * BrushStroke.sizeRange / 100 + 4, presenter.size);

        // The second tab is the eraser: the brush row hides.
        panel.tabLayout.onTabClicked(1);
        assertEquals(Tools.Mode.ERASER, presenter.mode);
        assertEquals(View.GONE, panel.recyclerView.getVisibility());

        // Back on the brush tab, a brush icon in the row becomes the stroke pattern.
        panel.tabLayout.onTabClicked(0);
        RecyclerView row = root.findViewById(R.id.aak);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(presenter.pattern);

        root.findViewById(R.id.an6).performClick();
        assertEquals("confirm", presenter.calls.get(presenter.calls.size() - 1));
    }

    @Test
    public void colourPanelSwatchAndSizeReachThePresenter() {
        FrameLayout parent = host();
        Recorder presenter = new Recorder();
        ColorPanelFragment panel = new ColorPanelFragment();
        panel.setListener(presenter);
        View root = panel.show(parent);
        shadowOf(Looper.getMainLooper()).idle();

        int[] colors = root.getResources().getIntArray(R.array.f);
        // Shown, the first swatch's colour is the paint colour.
        assertEquals(colors[0], presenter.color);
        assertEquals("show", presenter.calls.get(0));

        RecyclerView row = root.findViewById(R.id.aak);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(colors[1], presenter.color);

        ((SeekBar) root.findViewById(R.id.ape)).setProgress(100);
        assertEquals(BrushStroke.sizeRange + 4, presenter.size);
    }
}
