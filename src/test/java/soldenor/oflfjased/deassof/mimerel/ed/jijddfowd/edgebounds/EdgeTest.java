package soldenor.oflfjased.deassof.mimerel.ed.jijddfowd.edgebounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeTest {

    @Test
    public void eachSideFollowsTheRatioAndCrossingIsTestedAgainstTheBounds() {
        Edge.LEFT.setPosition(0);
        Edge.TOP.setPosition(0);
        Edge.RIGHT.setPosition(200);
        Edge.BOTTOM.setPosition(50);
        Edge.BOTTOM.recalculate(2f);
        assertEquals(100f, Edge.BOTTOM.getPosition(), 0.01f);
        Edge.RIGHT.recalculate(4f);
        assertEquals(400f, Edge.RIGHT.getPosition(), 0.01f);
        Edge.LEFT.recalculate(1f);
        assertEquals(300f, Edge.LEFT.getPosition(), 0.01f);
        Edge.TOP.recalculate(1f);
        assertEquals(0f, Edge.TOP.getPosition(), 0.01f);
        // TOP moved 20 up to the bound at a 1:1 ratio puts LEFT at 260: inside the first bounds, left of the second
        assertFalse(Edge.LEFT.isCrossing(Edge.TOP, new RectF(0, -20, 500, 200), 1f));
        assertTrue(Edge.LEFT.isCrossing(Edge.TOP, new RectF(290, -20, 500, 200), 1f));
        assertTrue(Edge.LEFT.isCrossing(Edge.RIGHT, new RectF(0, -20, 500, 200), 1f));
    }
}
