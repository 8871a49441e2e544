/*
 * Builds an overlay group whose output blends a processed branch in slot 0 over the untouched
 * input, which a pass-through node carries to slot 1. With the feature flag on, the processed
 * branch is a single chain: brightness lowered by 0.2, then exposure, a Gaussian blur, a bitmap
 * input filter and a second blur. Otherwise a Gaussian blur feeds the bitmap input filter, and a
 * mask blend combines its output with an overlay source, which gives three initial filters instead
 * of two.
 */
package app.filter.effect.preset.overlay;

import android.content.Context;

import photoeditor.effects.support.graphics.FeatureFlags;
import photoeditor.effects.filter.chain.ColorParamFilter;
import photoeditor.effects.filters.composite.chain.BitmapInputFilter;
import app.imaging.filters.blur.BlurFilter;

import gpu.image.core.filter.FilterGroup;
import gpu.image.core.filter.adjust.ExposureFilter;
import gpu.image.core.filter.adjust.GaussianBlurFilter;
import gpu.image.core.filter.blend.MaskBlendFilter;
import gpu.image.core.filter.blend.SourceOverBlendFilter;
import gpu.image.core.filter.input.OverlaySourceFilter;
import gpu.image.core.filter.input.PassThroughFilter;

public class TextureOverlayChain extends FilterGroup {
    public GaussianBlurFilter blurFilter;
    /**
     * Read only when the blur filters are constructed; changing it afterwards does not resize an
     * existing blur.
     */
    public float radius = 8;
    public PassThroughFilter passthroughNode =new PassThroughFilter();
    public SourceOverBlendFilter filterNode = new SourceOverBlendFilter();
    public ColorParamFilter startNode;
    public TextureOverlayChain(Context context) {
        super();
        if(FeatureFlags.useFancyFilter){
            startNode = new ColorParamFilter();
            startNode.setBrightness(-0.2f);
            ExposureFilter colorNode = new ExposureFilter(-1f,2);
            BlurFilter lowBlur = new BlurFilter(context,2,2);
            // Field initializers run before this body, so radius is 8 here.
            blurFilter = new GaussianBlurFilter(1,radius,0.01f);
            BitmapInputFilter imageFilter = new BitmapInputFilter(context,"LkTHSI2h7");
            startNode.addTarget(colorNode);
            colorNode.addTarget(blurFilter);
            blurFilter.addTarget(imageFilter);
            imageFilter.addTarget(lowBlur);
            lowBlur.addTarget(filterNode);
            passthroughNode.addTarget(filterNode);
            filterNode.addTarget(this);
            // Slot order decides which image is drawn over which; the processed chain takes slot 0
            // in both branches.
            filterNode.registerFilterLocation(lowBlur,0);
            filterNode.registerFilterLocation(passthroughNode,1);
            registerInitialFilter(startNode);
            registerInitialFilter(passthroughNode);
            registerFilter(colorNode);
            registerFilter(blurFilter);
            registerFilter(imageFilter);
            registerFilter(lowBlur);
            registerTerminalFilter(filterNode);

        }else{
            blurFilter = new GaussianBlurFilter(1,radius);
            OverlaySourceFilter skyOverlayNode = new OverlaySourceFilter();
            BitmapInputFilter imageFilter = new BitmapInputFilter(context,"LkTHSI2h7");
            MaskBlendFilter maskEffect = new MaskBlendFilter();
            blurFilter.addTarget(imageFilter);
            skyOverlayNode.addTarget(maskEffect);
            imageFilter.addTarget(maskEffect);
            maskEffect.registerFilterLocation(imageFilter,0);
            maskEffect.registerFilterLocation(skyOverlayNode,1);
            maskEffect.addTarget(filterNode);
            passthroughNode.addTarget(filterNode);
            filterNode.addTarget(this);
            filterNode.registerFilterLocation(maskEffect,0);
            filterNode.registerFilterLocation(passthroughNode,1);
            registerInitialFilter(blurFilter);
            registerInitialFilter(passthroughNode);
            // Unlike the flagged chain, the overlay source is its own initial filter, so it also
            // receives the group's input.
            registerInitialFilter(skyOverlayNode);
            registerFilter(imageFilter);
            registerFilter(maskEffect);
            registerTerminalFilter(filterNode);

        }
    }
}
