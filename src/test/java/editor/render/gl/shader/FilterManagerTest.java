package editor.render.gl.shader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoeditor.render.gl.filter.ShaderFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

    @Test
    public void initRegistersEachFilterUnderItsOwnLabelOnceUntilDestroyed() {
        FilterManager manager = new FilterManager();
        manager.init();
        int count = manager.filters.size();
        assertEquals(58, count);
        for (String label : new String[]{"Color", "ColorBorder", "ColorDrift", "GaussianBlur", "Highlights", "LUT3D"}) {
            assertTrue(label, manager.getProgramIds().containsKey(label));
        }
        assertEquals("each filter's label is its own", count, manager.getProgramIds().size());
        for (BaseFilter filter : manager.filters) {
            ShaderTextTest.assertStagesMatch(filter);
            assertTrue(filter.getClassName(), filter.canUse());
            assertEquals(filter.getProgramId(), (int) manager.getProgramIds().get(filter.getLabel()));
            if (filter instanceof ShaderFilter) {
                assertEquals(new TextureVertexBase().getVertexSource(), filter.getVertexSource());
                assertTrue(filter.getFragmentSource().contains("uTexture1, vTextureCoord1"));
            }
        }
        manager.init();
        assertEquals(count, manager.filters.size());

        BaseFilter first = manager.filters.get(0);
        manager.destroy();
        assertFalse(first.canUse());
        assertTrue(manager.getProgramIds().isEmpty());
        manager.init();
        assertEquals(count, manager.getProgramIds().size());
    }
}
