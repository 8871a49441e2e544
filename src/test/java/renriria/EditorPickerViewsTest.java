package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.common.util.support.AspectRatio;
import com.filter.camera.lite.R;

/**
 * The blend/effect panels' text picker and the camera's grid overlay (their panels and camera view are
 * left out), used as those would use them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPickerViewsTest {

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pickerReadsItsStyleAndMovesOneSlotPerHalfSlotDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hsv_visible_count, "4")
                .addAttribute(R.attr.hsv_selected_color, "#FF0000")
                .addAttribute(R.attr.hsv_normal_color, "#00FF00")
                .build();
        HSelectView picker = new HSelectView(activity, attrs);
        assertEquals(4, picker.visibleCount);
        assertEquals(Color.RED, picker.selectedPaint.getColor());
        assertEquals(Color.GREEN, picker.normalPaint.getColor());

        List<Integer> picked = new ArrayList<>();
        picker.setOnItemSelectListener(picked::add);
        picker.setData(new ArrayList<>(Arrays.asList("Normal", "Multiply", "Screen")));
        picker.layout(0, 0, 400, 100);
        picker.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));

        touch(picker, MotionEvent.ACTION_DOWN, 200);
        touch(picker, MotionEvent.ACTION_MOVE, 170);   // less than half a slot (50): stays
        touch(picker, MotionEvent.ACTION_MOVE, 140);   // past half a slot: next item
        touch(picker, MotionEvent.ACTION_UP, 140);
        assertEquals(Arrays.asList(1), picked);
        assertEquals("Multiply", picker.getSelectedString());

        picker.setSelectItem(0);
        touch(picker, MotionEvent.ACTION_DOWN, 100);
        touch(picker, MotionEvent.ACTION_MOVE, 200);   // dragging right at the first item moves nothing
        assertEquals(0, picker.selectedIndex);
        assertEquals(Arrays.asList(1), picked);
    }

    @Test
    public void gridFitsTheChosenRatioCentredOnTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridOverlayView grid = new GridOverlayView(activity, null);
        int width = grid.viewWidth;
        int height = grid.viewHeight;
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));

        grid.setAspectRatio(1, AspectRatio.of(1, 1));
        grid.onDraw(canvas);
        assertEquals(width, grid.viewHeight);
        assertEquals((height - width) / 2, grid.offsetY);
        assertEquals(0, grid.offsetX);

        grid.setAspectRatio(1, AspectRatio.of(1, 3));
        grid.onDraw(canvas);
        assertEquals(height, grid.viewHeight);
        assertEquals(height / 3, grid.viewWidth);
        assertEquals((width - height / 3) / 2, grid.offsetX);

        grid.setAspectRatio(0, AspectRatio.of(1, 1));   // mode 0: the whole screen
        grid.onDraw(canvas);
        assertEquals(width, grid.viewWidth);
        assertEquals(height, grid.viewHeight);
        assertFalse(grid.offsetX != 0 || grid.offsetY != 0);
    }
}
