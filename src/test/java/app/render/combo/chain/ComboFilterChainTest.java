package app.render.combo.chain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.render.combo.chain.data.ComboData;
import editor.render.gl.shader.FilterManager;
import imaging.core.render.filters.blend.BlendMode;
import photo.editor.layers.options.NamedLayer;

@RunWith(RobolectricTestRunner.class)
public class ComboFilterChainTest {

    private static ComboData combo() {
        ComboData combo = new ComboData(null, null, 3, null);
        ComboData.Region shape = combo.getConfig().getLayout().getShape();
        shape.enabled = true;
        shape.centerX = 500;
        shape.centerY = 200;
        shape.width = 400;
        shape.height = 100;
        shape.color = 0xFF00FF00;
        shape.style = 6;
        ComboData.Region region = combo.getConfig().getLayout().getTextureRegion();
        region.centerX = 500;
        region.centerY = 200;
        region.width = 1000;
        region.height = 100;
        combo.getConfig().getBlend().mode = BlendMode.Multiply;
        combo.getConfig().getBlend().opacity = 0.5f;
        return combo;
    }

    @Test
    public void aNamedLayerPlacesItsShapeFromACopyOfTheComboAndRendersOutputShapeBlendThenToggle() {
        FilterManager manager = new FilterManager();
        manager.init();
        ComboData combo = combo();
        NamedLayer layer = new NamedLayer("Magnifier", 7777);
        layer.setup(combo, manager);
        combo.getConfig().getLayout().getShape().width = 0;
        assertEquals(Arrays.asList(layer.getOutputStage(), layer.getInputStage(), layer.getToggleFilter(), layer.getShapeStage()), layer.getNodes());
        assertEquals(5, layer.getProcessors().size());
        layer.setSize(500, 500);
        int texture = layer.getProcessors().get(0).getTexture();
        layer.setSize(1000, 1000);
        assertEquals(texture, layer.getProcessors().get(0).getTexture());
        layer.update(0f);

        assertTrue(layer.isEnabled());
        float[] quad = layer.getOutputStage().getQuad().toArray();
        assertArrayEquals(new float[]{-0.4f, 0.5f, 0.4f, 0.5f, -0.4f, 0.7f, 0.4f, 0.7f}, quad, 1e-6f);
        assertArrayEquals(new float[]{0f, 0.75f, 1f, 0.75f, 0f, 0.85f, 1f, 0.85f}, layer.getOutputStage().getTextureCoords(), 1e-6f);
        assertArrayEquals(quad, layer.getShapeStage().getTransform().toArray(), 0f);
        assertEquals(1f, layer.getShapeStage().greenParam.getValue2(), 0f);
        assertEquals(6, layer.getShapeStage().borderWidth.getSecond());
        assertEquals(manager.getProgramIds().get("MultiplyBlend"), (Integer) layer.getInputStage().getProgram());
        assertEquals(0.5f, layer.getInputStage().opacity, 0f);

        layer.render(new int[]{42}, 1000, 1000);
        assertEquals(layer.getProcessors().get(3).getTexture(), layer.getOutputTexture());
        assertEquals(10, layer.getProcessors().size());

        layer.releaseAll();
        assertTrue(layer.getNodes().isEmpty());
        assertTrue(layer.getProcessors().isEmpty());
    }

    @Test
    public void aChainWhoseShapeIsOffPassesItsInputThrough() {
        FilterManager manager = new FilterManager();
        manager.init();
        ComboData combo = combo();
        combo.getConfig().getLayout().getShape().enabled = false;
        ShapeFilterChain chain = new ShapeFilterChain();
        chain.setup(combo, manager);
        chain.setSize(100, 100);
        chain.update(0f);
        assertFalse(chain.isEnabled());
        chain.render(new int[]{42}, 100, 100);
        assertEquals(42, chain.getOutputTexture());
        assertEquals(5, chain.getProcessors().size());
    }
}
