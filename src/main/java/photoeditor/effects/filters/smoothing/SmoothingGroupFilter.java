/*
 * Builds one of two smoothing graphs, chosen by FeatureFlags.useFancyFilter at construction. In
 * the fancy graph, textureInput feeds SigmaFilter and then EdgeFilter into slot 1 of a
 * SigmaBlendFilter, while a FixedSizeFilter feeds slot 0. Both textureInput and that
 * FixedSizeFilter receive the group's input. The plain graph chains a FixedSizeFilter, a
 * GaussianBlurFilter and a second FixedSizeFilter.
 */
package photoeditor.effects.filters.smoothing;

import android.content.Context;

import glrender.engine.pipeline.filter.GroupFilter;
import glrender.engine.pipeline.filter.blur.GaussianBlurFilter;
import glrender.engine.pipeline.filter.sizing.FixedSizeFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

public class SmoothingGroupFilter extends GroupFilter {

    public SmoothingGroupFilter(Context context, float radius, float threshold) {
        if (FeatureFlags.useFancyFilter) {
            TextureInputFilter textureInput = new TextureInputFilter();
            SigmaFilter blurHorizontal = new SigmaFilter(radius);
            EdgeFilter blurVertical = new EdgeFilter();
            FixedSizeFilter decent = new FixedSizeFilter(-4f, 1);
            this.blurPass = new SigmaBlendFilter();
            // The threshold argument becomes the blend's u_Sigma value.
            this.blurPass.setValue(threshold);

            textureInput.addTarget(blurHorizontal);
            blurHorizontal.addTarget(blurVertical);
            decent.addTarget(blurPass);
            blurVertical.addTarget(blurPass);
            blurPass.registerInput(decent, 0);
            blurPass.registerInput(blurVertical, 1);
            blurPass.addTarget(this);

            registerInitialFilter(textureInput);
            registerInitialFilter(decent);

            registerFilter(blurHorizontal);
            registerFilter(blurVertical);
            registerTerminalFilter(blurPass);
        } else {
            FixedSizeFilter decent = new FixedSizeFilter(-2f, 1);
            GaussianBlurFilter gaussFilter = new GaussianBlurFilter(2, 1);
            // This local is a different FixedSizeFilter from the blurPass field, which is
            // therefore left null in this branch.
            FixedSizeFilter blurPass = new FixedSizeFilter(-0.0f, 1);

            decent.addTarget(gaussFilter);
            gaussFilter.addTarget(blurPass);
            blurPass.addTarget(this);

            registerInitialFilter(decent);
            registerFilter(gaussFilter);
            registerTerminalFilter(blurPass);
        }
    }

    public SigmaBlendFilter blurPass;


}
