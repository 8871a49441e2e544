package photo.editor.layers.factory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import photo.editor.layers.options.LayerOptions;
import photo.editor.layers.options.LayerPair;

public class AdjustFactoryTest {

    @Test
    public void aLayersOptionsAreAllOnOrAllOffButTheSizeAndThePicturesFourthSwitch() {
        LayerOptions on = AdjustFactory.INSTANCE.create(true);
        assertTrue(on.isEnabled());
        assertFalse(on.getSize().getWidth() || on.getSize().getHeight());
        assertTrue(on.getPicture().getBaseFlag() && on.getPicture().getVisible() && on.getPicture().isEnabled());
        assertFalse(on.getPicture().isSelected());
        assertTrue(on.getLut().getBaseFlag() && on.getLut3d().isLocked() && on.getBlur().getEighthFlag());
        assertTrue(on.getAdjust().getBrightness().getFlag() && on.getAdjust().getTemperature().isLocked());
        assertFalse("hue, highlights and shadows start off", on.getAdjust().getHue().getFlag());
        assertTrue(on.getErase().getFlag());
        assertFalse(on.getErase().getTouchRectUpdateLabel().getTop());
        assertNotSame(on.getErase().getTouchRectUpdateLabel(), on.getErase().getShowRectUpdateLabel());

        LayerOptions off = AdjustFactory.INSTANCE.create(false);
        assertFalse(off.isEnabled() || off.getBlur().getFirstFlag() || off.getLut().getBaseFlag() || off.getErase().getFlag());

        LayerPair pair = new LayerPair();
        assertNotSame(pair.getFirst().getBlur(), pair.getSecond().getBlur());
        assertFalse(pair.getFirst().isEnabled() || pair.getFirst().getAdjust().getShadows().getFlag());
    }
}
