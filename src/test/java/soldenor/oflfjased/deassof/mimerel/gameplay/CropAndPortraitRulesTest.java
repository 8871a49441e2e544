package soldenor.oflfjased.deassof.mimerel.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;

import org.robolectric.RuntimeEnvironment;

import app.core.base.feature.crop.widget.handle.CropHandle;
import app.gallery.core.media.model.Picture;
import app.portrait.data.local.room.model.Portrait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropAndPortraitRulesTest {

    @Test
    public void cropTouchPicksCornerThenEdgeThenInside() {
        assertSame(CropHandle.TOP_RIGHT, CropGeometry.hitTest(98, 2, 0, 0, 100, 100, 10));
        assertSame(CropHandle.BOTTOM, CropGeometry.hitTest(50, 95, 0, 0, 100, 100, 10));
        assertSame(CropHandle.CENTER, CropGeometry.hitTest(50, 50, 0, 0, 100, 100, 10));
        assertNull(CropGeometry.hitTest(200, 200, 0, 0, 100, 100, 10));
        PointF offset = new PointF();
        CropGeometry.computeHandleOffset(CropHandle.LEFT, 14, 30, 10, 0, 100, 100, offset);
        assertEquals(-4f, offset.x, 0f);
        assertEquals(0f, offset.y, 0f);
    }

    @Test
    public void portraitEntriesMatchByIdAndPath() {
        Picture picture = new Picture(RuntimeEnvironment.getApplication());
        picture.setPictureId(7);
        picture.setPath("/sdcard/a.jpg");
        List<Portrait> entries = PortraitFaces.toCacheEntries(Arrays.asList(picture), true);
        assertEquals(true, entries.get(0).getHasFace());
        assertSame(entries.get(0), PortraitFaces.findEntry(entries, picture));
        picture.setPath("/sdcard/b.jpg");
        assertNull(PortraitFaces.findEntry(entries, picture));
    }
}
