package com.syneno.editor.state.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.editor.gl.utils.gles.Quad;
import imaging.core.render.filters.blend.BlendMode;

import org.junit.Test;

public class LayerStateTest {

    @Test
    public void maskConstructorsFillInOnlyTheMaskedParts() {
        Brightness brightness = new Brightness(true, 0.4f);
        Adjustments adjust = new Adjustments(brightness, null, null, null, null, null, null, null, 0xFE, null);
        assertSame(brightness, adjust.getBrightness());
        assertTrue(adjust.getBrightness().isEnabled());
        assertFalse(adjust.getContrast().isEnabled());
        assertEquals(0f, adjust.getTemperature().getTint(), 0f);
        assertFalse(adjust.getShadows().isEnabled());

        Blur blur = new Blur(true, BlurType.None, 3f, 0f, CropGuide.None, 5, 6, 0f, 9f, true, 0x100, null);
        assertTrue(blur.isEnabled());
        assertEquals(3f, blur.getBlurSize(), 0f);
        assertEquals(0f, blur.getRadius(), 0f);
        assertTrue(blur.isTest());

        BlendLayer blend = new BlendLayer(false, BlendMode.Normal, 0.3f, 4, null);
        assertFalse(blend.isEnabled());
        assertEquals(1f, blend.getOpacity(), 0f);
    }

    @Test
    public void bitmapLayersKeepTheirActiveFlagAndAFreshRect() {
        BitmapLayer first = new BitmapLayer(false, null, null, true, 5, null);
        BitmapLayer second = new BitmapLayer(false, null, null, true, 5, null);
        assertTrue(first.getFlag());
        assertTrue(first.isLrFlip());
        assertNotSame(first.getRect(), second.getRect());
        FeatheredRegionLayer lut = new FeatheredRegionLayer(true, null, new Quad(), 0.5f);
        assertTrue(lut.getFlag());
        assertFalse(lut.isLrFlip());
        assertNull(new Lut3D(true, null, 1f).getCubeData());
    }

    @Test
    public void aMaskPairDescribesItsOriginAndItsMaskAsTheirLayersHoldThem() {
        MaskPair pair = new MaskPair(null, null, 3, null);
        pair.getOrigin().getPicture().setLrFlip(true);
        pair.getOrigin().getBlend().setOpacity(0.5f);
        String origin = pair.describe(true, false);
        assertTrue(origin.startsWith("origin data:\nbegin\nsize=(0,0)"));
        assertTrue(origin.contains(",picture=[enable=true,bitmap=null"));
        assertTrue(origin.contains(",LRflip=true]"));
        assertTrue(origin.contains(",blend=[enable=true,mode=Normal,intensity=0.5]"));
        assertTrue(pair.describe(false, true).contains("mask data:\nbegin\nsize=(0,0)\n,picture=[enable=false"));
        assertEquals("", pair.describe(false, false));

        MaskPair copy = pair.copy();
        assertNotSame(pair.getOrigin(), copy.getOrigin());
        assertSame(pair.getOrigin().getPicture(), copy.getOrigin().getPicture());
    }
}
