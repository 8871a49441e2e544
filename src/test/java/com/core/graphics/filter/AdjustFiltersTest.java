package com.core.graphics.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.graphics.engine.gl.ShaderAttribute;
import com.core.graphics.gl.BasicShaderProgram;
import imaging.core.util.geometry.Matrix2D;
import imaging.core.util.geometry.Orientation;
import imaging.core.util.geometry.Point2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustFiltersTest {

    private static Object uniform(ShaderFilter filter, String name) {
        ShaderAttribute attribute = ((BasicShaderProgram) filter.getShaderProgram()).getAttributes().get(name);
        assertNotNull(name, attribute);
        return attribute.getValue();
    }

    @Test
    public void eachFilterSetsTheUniformItsShaderReads() {
        assertEquals(1.4F, uniform(new ContrastFilter(1.4F), "filter_contrast"));
        assertEquals(0.3F, uniform(new HighlightsAdjustFilter(0.3F), "hightlights"));
        assertEquals(0.2F, uniform(new SaturationFilter(0.2F), "saturation"));
        VignetteFilter vignette = new VignetteFilter(0.4F, 0.9F);
        assertEquals(0.4F, uniform(vignette, "innerRadius"));
        assertEquals(0.9F, uniform(vignette, "alpha"));
    }

    @Test
    public void whiteBalanceScalesBelowAndAbove5000KelvinDifferently() {
        WhiteBalanceFilter filter = new WhiteBalanceFilter(4250F, 0.5F);
        assertEquals(-0.3F, (Float) uniform(filter, "temperature"), 1e-5F);
        assertEquals(0.5F, uniform(filter, "tint"));
        filter.setTemperature(5750F);
        assertEquals(0.045F, (Float) uniform(filter, "temperature"), 1e-5F);
    }

    @Test
    public void sharpenTakesOneTexelOfTheTargetPerAxis() {
        SharpenFilter filter = new SharpenFilter(0.5F);
        filter.onSizeChanged(1000, 500);
        assertEquals(0.001F, (Float) uniform(filter, "imageWidthFactor"), 1e-7F);
        assertEquals(0.002F, (Float) uniform(filter, "imageHeightFactor"), 1e-7F);
        assertEquals(0.5F, uniform(filter, "sharpness"));
    }

    @Test
    public void orientationTransformIsRebuiltAfterTheOrientationChanges() {
        ContrastFilter filter = new ContrastFilter(1F);
        Matrix2D up = filter.getRenderOrientation();
        assertTrue(up == filter.getRenderOrientation());
        filter.setTextureOrientation(Orientation.DOWN);
        Matrix2D down = filter.getRenderOrientation();
        assertTrue(!up.equals(down));
    }

    @Test
    public void curveBitmapAddsEachChannelsCurveToTheIdentity() {
        Point2[] straight = {new Point2(0F, 0F), new Point2(128F, 128F), new Point2(255F, 255F)};
        Point2[] lifted = {new Point2(0F, 0F), new Point2(128F, 160F), new Point2(255F, 255F)};
        RgbCurveFilter filter = new RgbCurveFilter(lifted, straight, straight);
        Bitmap curve = filter.buildCurveBitmap();
        assertEquals(256, curve.getWidth());
        int mid = curve.getPixel(128, 0);
        assertTrue("red lifted at mid-grey", ((mid >> 16) & 0xFF) > 150);
        assertEquals(128, (mid >> 8) & 0xFF);
        assertEquals(128, mid & 0xFF);
        assertNotNull(filter.getGpuFilter().getSecondaryTexture());
        ToneCurveFilter empty = new ToneCurveFilter();
        assertNull(empty.getSecondaryTexture());
    }
}
