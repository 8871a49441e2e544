package app.editor.main.feature.model.layout;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.window.split.layout.view.SplitView;

/** A collage layout comes back from a parcel as it was written: its split groups, cells and spacing. */
@RunWith(RobolectricTestRunner.class)
public class LayoutConfigTest {

    @Test
    public void aLayoutSurvivesTheParcelWithItsGroupsAndCells() {
        LayoutGroup row = new LayoutGroup();
        row.orientation = 1;
        row.rows = 2;
        row.count = 3;
        Parcel rect = Parcel.obtain();
        for (float side : new float[]{0f, 0f, 0.5f, 1f}) {
            rect.writeFloat(side);
        }
        rect.setDataPosition(0);
        FloatRect cell = FloatRect.CREATOR.createFromParcel(rect);
        Parcel out = Parcel.obtain();
        out.writeInt(7);
        out.writeTypedList(java.util.Arrays.asList(row));
        out.writeTypedList(java.util.Arrays.asList(cell));
        for (int i = 0; i < 2; i++) {
            out.writeFloat(i + 1f);
        }
        out.writeInt(2);
        for (int i = 0; i < 4; i++) {
            out.writeFloat(10f + i);
        }
        out.setDataPosition(0);
        LayoutConfig config = LayoutConfig.CREATOR.createFromParcel(out);
        assertEquals(7, config.type);
        assertEquals(SplitView.Orientation.VERTICAL, config.layouts.get(0).getOrientation());
        assertEquals(3, config.layouts.get(0).count);
        assertEquals(0.5f, config.regions.get(0).right, 0f);
        assertEquals(2f, config.offsetY, 0f);
        assertEquals(2, config.mode);
        assertEquals(13f, config.alpha, 0f);

        Parcel again = Parcel.obtain();
        config.writeToParcel(again, 0);
        again.setDataPosition(0);
        LayoutConfig copy = LayoutConfig.CREATOR.createFromParcel(again);
        assertEquals(SplitView.Orientation.VERTICAL, copy.layouts.get(0).getOrientation());
        assertEquals(11f, copy.padding, 0f);
        assertEquals(12f, copy.cornerRadius, 0f);
        rect.recycle();
        out.recycle();
        again.recycle();
    }
}
