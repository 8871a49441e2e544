package studio.selnorex.layer.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syneno.editor.state.layers.BlurType;
import com.syneno.editor.state.layers.CropGuide;
import com.syneno.editor.state.layers.EditLayer;
import com.syneno.editor.state.layers.FitMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import editor.render.gl.shader.FilterManager;
import imaging.core.render.filters.blend.BlendMode;
import photo.editor.layers.options.Layer;
import photo.editor.layers.options.LayerMode;
import renriria.PhotoGLView;
import studio.selnorex.layer.model.LayerOperation;
import studio.selnorex.layer.model.settings.LayerSettings;
import studio.selnorex.layer.preset.flags.Flags;

/**
 * The photo editor's layer renderer without GL: which values an operation carries over to a
 * layer, which filters a layer's values switch on and in what order, and how the queue is drained.
 */
@RunWith(RobolectricTestRunner.class)
public class LayerRendererTest {

    private static LayerOperation op(photo.editor.layers.options.LayerOperation type, LayerMode mode, int layerId, int index) {
        LayerOperation op = new LayerOperation();
        op.setOperation(type);
        op.setMode(mode);
        op.setLayerId(layerId);
        op.setIndex(index);
        op.setSource(new LayerSettings(null, 0, null, 7, null));
        return op;
    }

    @Test
    public void modifyCopiesOnlyTheFlaggedValuesAndTheBackgroundKeepsNoBlend() {
        LayerRenderer renderer = new LayerRenderer();
        LayerOperation op = op(photo.editor.layers.options.LayerOperation.Modify, LayerMode.Background, 0, 0);
        EditLayer values = op.getSource().getProps().getOrigin();
        values.getAdjust().getBrightness().setEnabled(true);
        values.getAdjust().getBrightness().setValue(0.3f);
        values.getAdjust().getContrast().setEnabled(true);
        values.getAdjust().getContrast().setValue(2f);
        values.getBlend().setEnabled(true);
        op.getOptions().getFirst().getAdjust().getBrightness().setBaseFlag(true);
        op.getOptions().getFirst().getAdjust().getBrightness().setFlag(true);
        renderer.enqueueOperation(op);
        assertEquals(0f, renderer.getBackgroundLayer().getProps().getOrigin().getAdjust().getBrightness().getValue(), 0f);

        renderer.onDrawFrame(null);
        Layer background = renderer.getBackgroundLayer();
        assertEquals(0.3f, background.getProps().getOrigin().getAdjust().getBrightness().getValue(), 0f);
        assertFalse(background.getProps().getOrigin().getAdjust().getContrast().isEnabled());
        assertEquals(Arrays.asList(background.content.brightness), background.content.chain());
        // The background's overlay is switched off whatever the operation asks.
        assertFalse(background.getProps().getOrigin().getBlend().isEnabled());
        assertFalse(background.content.blendOn);

        // A common layer's index out of range changes nothing; the mask type goes to the mask filter.
        Layer common = new Layer("a", 1);
        renderer.getLayers().add(common);
        LayerOperation mask = op(photo.editor.layers.options.LayerOperation.Modify, LayerMode.Common, 0, 0);
        mask.getSource().getProps().getMask().setMaskType(FitMode.Shear);
        mask.getOptions().getSecond().setEnabled(true);
        LayerOperation outside = op(photo.editor.layers.options.LayerOperation.Modify, LayerMode.Common, 3, 0);
        outside.getSource().getProps().getMask().setMaskType(FitMode.Cover);
        outside.getOptions().getSecond().setEnabled(true);
        renderer.enqueueOperation(mask);
        renderer.enqueueOperation(outside);
        renderer.onDrawFrame(null);
        assertEquals(FitMode.Shear, common.maskType);
        assertEquals(FitMode.Shear.ordinal(), common.maskFilter.getType());
    }

    @Test
    public void anAddEndsTheDrainAndSwitchAndRemoveKeepToTheList() {
        LayerRenderer renderer = new LayerRenderer();
        Layer a = new Layer("a", 1);
        Layer b = new Layer("b", 2);
        renderer.getLayers().addAll(Arrays.asList(a, b));
        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.Remove, LayerMode.Common, 5, 0));
        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.Switch, LayerMode.Common, 0, 1));
        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.Add, LayerMode.Common, 0, 0));
        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.Remove, LayerMode.Common, 0, 0));

        assertTrue(renderer.updateLayers());
        assertEquals(Arrays.asList(b, a), renderer.getLayers());
        assertEquals(1, renderer.pendingOps.size());
        assertEquals(3, renderer.completedOperations.size());
        assertSame(photo.editor.layers.options.LayerOperation.Add, renderer.completedOperations.get(2).getOperation());

        assertFalse(renderer.updateLayers());
        assertEquals(Arrays.asList(a), renderer.getLayers());

        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.ExportOneLayerWithoutWatermark, LayerMode.Common, 0, 0));
        renderer.enqueueOperation(op(photo.editor.layers.options.LayerOperation.ExportAllLayersWithoutWatermark, LayerMode.None, 0, 0));
        renderer.updateLayers();
        assertTrue(renderer.exportOneLayerPending && renderer.exportAllPending && renderer.exportWithoutWatermark);
        assertEquals(0, renderer.exportLayerIndex);
    }

    @Test
    public void aLayersValuesSwitchOnItsFiltersInDrawingOrder() {
        LayerRenderer renderer = new LayerRenderer();
        Layer layer = new Layer("a", 1);
        LayerSettings settings = new LayerSettings(null, 0, null, 7, null);
        EditLayer values = settings.getProps().getOrigin();
        values.getErase().setEnabled(true);
        values.getBlur().setEnabled(true);
        values.getBlur().setBlurType(BlurType.Motion);
        values.getBlur().setShapeType(CropGuide.Circle);
        values.getAdjust().getContrast().setEnabled(true);
        values.getAdjust().getBrightness().setEnabled(true);
        values.getLut3d().setEnabled(true);
        values.getLut().setFlag(true);
        values.getLut().setFeather(0.4f);
        values.getBlend().setMode(BlendMode.Multiply);
        renderer.applyLayerChanges(layer, newAllFlags(), settings);

        Layer.Stage s = layer.content;
        assertEquals(Arrays.asList(s.lutMix, s.lut3d, s.brightness, s.contrast, s.motion, s.shape, s.erase), s.chain());
        assertTrue(s.blendOn);

        // A blur with no type draws nothing, and its shape goes with it.
        values.getBlur().setBlurType(BlurType.None);
        renderer.applyLayerChanges(layer, newAllFlags(), settings);
        assertEquals(Arrays.asList(s.lutMix, s.lut3d, s.brightness, s.contrast, s.erase), s.chain());
    }

    @Test
    public void theMagnifierTakesTheFlaggedRectanglesAsItsRegions() {
        LayerRenderer renderer = new LayerRenderer();
        // As the surface's first change does: the magnifier is set up with the shader manager.
        renderer.getMagnifierLayer().setup(renderer.getMagnifierLayer().getComboData(), new FilterManager());
        LayerOperation op = op(photo.editor.layers.options.LayerOperation.Modify, LayerMode.Magnifier, 0, 0);
        EditLayer values = op.getSource().getProps().getOrigin();
        values.getErase().getTouchRect().setCenterX(40);
        values.getErase().getTouchRect().setRight(30);
        values.getErase().getShowRect().setCenterX(70);
        values.getErase().getShowRect().setRight(50);
        values.getErase().getShowRect().setBottom(20);
        op.getOptions().getFirst().getErase().getTouchRectUpdateLabel().setLeft(true);
        op.getOptions().getFirst().getErase().getShowRectUpdateLabel().setBottom(true);
        renderer.enqueueOperation(op);
        renderer.onDrawFrame(null);

        app.render.combo.chain.data.ComboData.Layout layout = renderer.getMagnifierLayer().getComboData().getConfig().getLayout();
        assertEquals(40, layout.getTextureRegion().getCenterX());
        assertEquals(0, layout.getTextureRegion().getWidth());
        assertEquals(0, layout.getShape().getCenterX());
        assertEquals(50, layout.getShape().getWidth());
        assertEquals(20, layout.getShape().getHeight());
    }

    @Test
    public void thePhotoViewsLutJobTurnsTheCubeOnAndTheFilterImageOff() {
        PhotoGLView view = new PhotoGLView(RuntimeEnvironment.getApplication(), null);
        view.initRenderer();
        view.setBackgroundBitmap(android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888), 0.5f, "white");
        Layer background = view.renderer.getBackgroundLayer();
        assertTrue(background.content.lutImageOn);
        assertFalse(background.content.lut3dOn);

        view.applyLut(-1, 0.7f, new byte[2 * 2 * 2 * 3]);
        assertTrue(background.content.lut3dOn);
        assertFalse(background.content.lutImageOn);
        assertEquals(0.7f, background.getProps().getOrigin().getLut3d().getIntensity(), 0f);
        assertEquals(Arrays.asList(background.content.lut3d), background.content.chain());
    }

    private static photo.editor.layers.options.LayerPair newAllFlags() {
        photo.editor.layers.options.LayerPair pair = new photo.editor.layers.options.LayerPair();
        pair.setFirst(Flags.create(true));
        pair.setSecond(Flags.create(true));
        return pair;
    }
}
