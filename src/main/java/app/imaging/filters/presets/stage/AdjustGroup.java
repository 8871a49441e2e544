/*
 * Mixes a colour-adjusted copy of the input with the output of a shader-only filter. It then
 * passes the mix through an image-asset filter chosen by name and type.
 */
package app.imaging.filters.presets.stage;

import android.content.Context;

import photoeditor.effects.filter.chain.ColorAdjustFilter;
import app.imaging.filters.components.ImageAssetFilter;

import glimage.engine.core.filter.FilterGroup;
import glimage.engine.core.filter.blend.MixBlendFilter;

public class AdjustGroup extends FilterGroup {
    public AdjustGroup(Context context, String imageName, int imageType) {
        // This must be assigned before the wiring below reads this field. setParameter forwards
        // every value here, so this is the only stage a caller can tune.
        sourceGroup = new ColorAdjustFilter();
        TextLeaf textLeaf = new TextLeaf();
        MixBlendFilter seekFilter = new MixBlendFilter();
        ImageAssetFilter outputFilter = new ImageAssetFilter(context, imageName, imageType);
        sourceGroup.addTarget(seekFilter);
        textLeaf.addTarget(seekFilter);
        seekFilter.addTarget(outputFilter);
        seekFilter.registerFilterLocation(sourceGroup, 0);
        seekFilter.registerFilterLocation(textLeaf, 1);
        outputFilter.addTarget(this);

        registerInitialFilter(sourceGroup);
        registerInitialFilter(textLeaf);
        registerFilter(seekFilter);
        registerTerminalFilter(outputFilter);
    }

    public void setParameter(String paramName, float paramValue) {
        sourceGroup.setParameter(paramName, paramValue);
    }

    public ColorAdjustFilter sourceGroup;
}
