package photo.editor.render.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syneno.editor.state.layers.BlurType;
import com.syneno.editor.state.layers.CropGuide;
import com.syneno.editor.state.layers.FitMode;
import com.syneno.editor.state.layers.MaskPair;
import editor.render.gl.shader.FilterManager;

@RunWith(RobolectricTestRunner.class)
public class RenderPipelineTest {

    private static FilterManager manager() {
        FilterManager manager = new FilterManager();
        manager.init();
        return manager;
    }

    /** The layer's state: its picture on (the default), a Gaussian blur of 0.5 and contrast 1.5. */
    private static MaskPair state() {
        MaskPair combo = new MaskPair(null, null, 3, null);
        combo.getOrigin().getBlur().enabled = true;
        combo.getOrigin().getBlur().setBlurType(BlurType.Gaussian);
        combo.getOrigin().getBlur().setBlurSize(0.5f);
        combo.getOrigin().getAdjust().getContrast().enabled = true;
        combo.getOrigin().getAdjust().getContrast().setValue(1.5f);
        return combo;
    }

    @Test
    public void aLayerStateRendersSourceThenBlurPassesThenAdjustmentsIntoFreshBuffers() {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.setEffectType(BlurType.Gaussian);
        MaskPair combo = state();
        pipeline.configure(combo, manager());
        assertEquals(46, pipeline.filters.size());
        assertEquals(10, pipeline.frameBuffers.size());
        pipeline.setSize(100, 100);
        pipeline.render(new int[]{42}, 0, 0);
        // source 0, five horizontal and vertical blur pairs 1-10, contrast 11, the blend with the input 12, output 13
        assertEquals(pipeline.frameBuffers.get(13).getTexture(), pipeline.getOutputTexture());
        assertTrue(pipeline.frameBuffers.size() >= 16);
        pipeline.release();
        assertTrue(pipeline.filters.isEmpty() && pipeline.frameBuffers.isEmpty());
    }

    @Test
    public void configuringAgainKeepsOneSetOfFilters() {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.configure(state(), manager());
        pipeline.configure(state(), manager());
        assertEquals(46, pipeline.filters.size());
    }

    @Test
    public void anOutputLayerBypassesEveryPassAndAnUnshownPictureHandsItsInputBack() {
        RenderPipeline pipeline = new RenderPipeline();
        MaskPair combo = state();
        combo.getOrigin().setOutput(true);
        pipeline.configure(combo, manager());
        pipeline.render(new int[]{42}, 0, 7);
        assertEquals(7, pipeline.getOutputTexture());

        pipeline = new RenderPipeline();
        combo = state();
        combo.getOrigin().getPicture().setFlag(false);
        pipeline.configure(combo, manager());
        pipeline.render(new int[]{42}, 0, 7);
        assertEquals(42, pipeline.getOutputTexture());
    }

    @Test
    public void effectStrengthIsScaledByTheEffectTypeAndACropGuideAddsTheShapePass() {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.setEffectType(BlurType.Motion);
        MaskPair combo = state();
        combo.getOrigin().getBlur().setShapeType(CropGuide.Circle);
        combo.getOrigin().getBlur().setRadius(30f);
        combo.getMask().setMaskType(FitMode.Cover);
        pipeline.configure(combo, manager());
        assertEquals(50f, pipeline.motionFilter.blurSize, 0f);
        assertEquals(1, pipeline.cropFilter.width);
        assertEquals(30f, pipeline.cropFilter.radius, 0f);
        assertEquals(0, pipeline.maskFilter.getType());
        pipeline.setSize(100, 100);
        pipeline.render(new int[]{42}, 0, 0);
        // source 0, motion 1, crop 2, contrast 3, blend 4, output 5
        assertEquals(pipeline.frameBuffers.get(5).getTexture(), pipeline.getOutputTexture());
    }

    @Test
    public void theOutputSizeReachesTheMotionBlurAsTheWidthAndHeightItDrawsWith() {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.setEffectType(BlurType.Motion);
        pipeline.configure(state(), manager());
        pipeline.setSize(720, 1280);
        assertEquals(720, pipeline.motionFilter.getInputTexture());
        assertEquals(1280, pipeline.motionFilter.getOutputTexture());
    }
}
