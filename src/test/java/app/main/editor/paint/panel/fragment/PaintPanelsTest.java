package app.main.editor.paint.panel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import org.robolectric.annotation.GraphicsMode;

import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPage;
import soldenor.oflfjased.deassof.mimerel.jalrito.dosf.PhotoEditPageToolsTest;
import soldenor.oflfjased.deassof.mimerel.jalrito.jijddfowd.MenuPresenter;

import java.util.ArrayList;
import java.util.List;

/** The paint panels: the brush panel's size bar and eraser tab, reaching its presenter; the colour panel painting the editor's picture. */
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

    /**
     * The photo editor's colour tool (MenuPresenter entry 10009): the second swatch picked, a stroke
     * drawn across the picture paints it in that colour, and confirm keeps the painted picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourStrokeInTheEditorPaintsThePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditPage page = new PhotoEditPage(activity, new MenuPresenter(false, false));
        activity.setContentView(page.createView(LayoutInflater.from(activity)));
        page.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        page.bitmap.eraseColor(Color.rgb(10, 100, 200));
        page.refresh();
        ColorPanelFragment panel = (ColorPanelFragment) PhotoEditPageToolsTest.panel(page, 10009);
        page.showPanel(panel);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView row = panel.rootView.findViewById(R.id.aak);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((SeekBar) panel.rootView.findViewById(R.id.ape)).setProgress(100);
        // A finger drawn from (5, 10) to (35, 10) of the picture, in the view's points.
        float[] line = {5, 10, 35, 10};
        page.canvasView.getImageMatrix().mapPoints(line);
        page.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, line[0], line[1], 0));
        page.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, line[2], line[3], 0));
        panel.rootView.findViewById(R.id.an6).performClick();

        assertEquals(activity.getResources().getIntArray(R.array.f)[1], page.bitmap.getPixel(20, 10));
        assertNull(page.openPanel);
    }
}
