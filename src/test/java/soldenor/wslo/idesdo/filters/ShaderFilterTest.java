package soldenor.wslo.idesdo.filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import editor.render.gl.shader.FilterManager;

@RunWith(RobolectricTestRunner.class)
public class ShaderFilterTest {

    @Test
    public void eachFilterDrawsWithTheProgramLinkedUnderItsLabelUntilDestroyed() {
        FilterManager manager = new FilterManager();
        manager.init();
        for (ShaderFilter filter : new ShaderFilter[]{new SaturationFilter(), new ShadowsFilter(),
                new SharpnessFilter(), new RadialBlurFilter(), new OneInputFilter(), new PixelationFilter(), new RadialZoomBlurFilter(),
                new ContrastFilter(), new BrightnessFilter(), new ToggleFilter(), new BlurSizeFilter(), new EraseFilter(), new MaskFilter(),
                new ShapeFilter(), new HueFilter()}) {
            filter.initShaderManager(manager);
            assertEquals(filter.getSimpleName(), manager.getProgramIds().get(filter.getInputName()), (Integer) filter.getProgram());
            assertTrue(filter.getProgramReady());
            float[] quad = new float[8];
            filter.getVertexBuffer().get(quad);
            assertArrayEquals(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}, quad, 0f);
            filter.onDestroy();
            assertEquals(-2, filter.getProgram());
            assertFalse(filter.getProgramReady());
        }
        GroundTileFilter tile = new GroundTileFilter();
        tile.initShaderManager(manager);
        assertEquals(manager.getProgramIds().get("GroundTile"), (Integer) tile.getProgramHandle());
        assertTrue(tile.isShaderReady());
        tile.onDestroy();
        assertFalse(tile.isShaderReady());
    }

    @Test
    public void aFilterWhoseLabelHasNoProgramIsNotReadyAndDrawsNothing() {
        FilterManager manager = new FilterManager();
        manager.init();
        for (ShaderFilter filter : new ShaderFilter[]{new IdentityFilter(), new HueFilter(), new HighlightsFilter(), new TemperatureFilter(),
                new GaussianBlurFilter(), new MotionBlurFilter(), new ColorBorderFilter(), new LutFilter()}) {
            filter.initShaderManager(manager);
            assertEquals(manager.getProgramIds().containsKey(filter.getInputName()), filter.getProgramReady());
        }
        assertFalse(manager.getProgramIds().containsKey(new TemperatureFilter().getInputName()));
    }

    @Test
    public void aTwoInputFilterOwnsBothItsTexturesUntilDestroyed() {
        FilterManager manager = new FilterManager();
        manager.init();
        MaskFilter filter = new MaskFilter();
        filter.initShaderManager(manager);
        assertTrue(filter.getTextureId() > 0);
        assertTrue(filter.getTexture1Id() > 0 && filter.getTexture1Id() != filter.getTextureId());
        filter.onDestroy();
        assertEquals(-1, filter.getTextureId());
        assertEquals(-1, filter.getTexture1Id());
    }

    @Test
    public void aLutTakesItsEdgeFromTheCubeOfTriplesAndAColorBorderSplitsArgb() {
        LutFilter lut = new LutFilter();
        lut.setDataReady(false);
        lut.setLutData(null);
        assertEquals(8, lut.getLutSize());
        assertFalse(lut.isDataReady());
        lut.setLutData(new byte[17 * 17 * 17 * 3]);
        assertEquals(17, lut.getLutSize());
        assertTrue(lut.isDataReady());

        ColorBorderFilter border = new ColorBorderFilter();
        border.setColor(0x80FF0000);
        assertEquals(128 / 255f, border.alphaParam.getValue2(), 1e-6f);
        assertEquals(1f, border.redParam.getValue2(), 0f);
        assertEquals(0f, border.greenParam.getValue2(), 0f);
    }

    @Test
    public void aOneInputFilterKeepsOnlyFullTextureCoordinatesAcrossInitAndOwnsItsTextureUntilDestroyed() {
        PixelationFilter filter = new PixelationFilter();
        filter.setTextureCoords(new float[]{1, 1, 0, 1});
        float[] flipped = {0, 1, 1, 1, 0, 0, 1, 0};
        filter.setTextureCoords(flipped);
        flipped[0] = 9;
        FilterManager manager = new FilterManager();
        manager.init();
        filter.initShaderManager(manager);
        float[] coords = new float[8];
        filter.getTextureCoordBuffer().get(coords);
        assertArrayEquals(new float[]{0, 1, 1, 1, 0, 0, 1, 0}, coords, 0f);
        assertTrue(filter.getTextureId() > 0);
        filter.onDestroy();
        assertEquals(-1, filter.getTextureId());

        filter.setPixelSize(-3f);
        assertEquals(0f, filter.pixelSize, 0f);
        filter.setPixelSize(12f);
        assertEquals(12f, filter.pixelSize, 0f);
    }

    @Test
    public void aBitmapTextureUploadsOnlyAUsableBitmapOnceItChanged() {
        BitmapTexture texture = new BitmapTexture();
        Bitmap recycled = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        texture.setBitmap(recycled);
        assertFalse(texture.isDirty());
        texture.setBitmap(Bitmap.createBitmap(4, 3, Bitmap.Config.ALPHA_8));
        assertTrue(texture.isDirty());
        assertEquals(4, texture.getWidth());
        texture.onBindTexture(7);
        assertFalse(texture.isDirty());
        texture.setBitmap(null);
        assertEquals(null, texture.getBitmap());
        assertEquals(3, texture.getHeight());
    }
}
