/*
 * Builds a graph that runs a color-adjust node, an edge filter, a blur stage and a lookup filter
 * in sequence. With async true, the lookup filter is the terminal and feeds the group itself. With
 * async false, the lookup output and an IntensityFilter both feed a MixFilter in input slots 0 and
 * 1, and the mix becomes the terminal. setParameter turns the saturation key into the stored
 * intensity and forwards every other key to the color-adjust node.
 */
package photoeditor.effects.filter.chain;

import android.content.Context;

import imaging.gl.pipeline.filter.BaseFilter;
import imaging.gl.pipeline.filter.FilterGroup;
import imaging.gl.pipeline.filter.FilterNode;
import imaging.gl.pipeline.filter.blend.MixFilter;
import imaging.gl.pipeline.filter.colour.IntensityFilter;
import imaging.gl.pipeline.filter.processing.EdgeFilter;
import imaging.gl.pipeline.filter.processing.ParamFilter;
import photoeditor.effects.filter.FilterKeys;
import app.imaging.filters.blur.BlurFilter;
import photoeditor.effects.support.graphics.FeatureFlags;

public class FilterChain extends FilterGroup {

    public ColorAdjustFilter graph;
    public IntensityFilter saturationNode;
    public float intensity = 1f;

    public FilterChain(Context context, String path, int intensity, int type, boolean async, int edgeFilterSize) {
        BaseFilter terminal;
        // Type codes from FilterKeys: 1 picks LutFilter, 2 picks LutFilterPlain, and any other
        // value picks LutFilterAlt.
        if(type == FilterKeys.typeBasic) {
            terminal = new LutFilter(context, path, intensity);
        } else if (type == FilterKeys.typeAdvanced) {
            terminal = new LutFilterPlain(context, path, intensity);
        } else {
            terminal = new LutFilterAlt(context, path, intensity);
        }
        FilterNode blurFilter;
        // The flag decides whether a BlurFilter or a ParamFilter sits between the edge filter and
        // the lookup filter.
        if(FeatureFlags.useFancyFilter) {
            blurFilter = new BlurFilter(context, 2f, 2f);
        } else {
            blurFilter = new ParamFilter(-2f,1);
        }
        // Only the non-async graph creates saturationNode; without it, setParameter with the
        // saturation key only stores the value.
        if(async) {
            graph = new ColorAdjustFilter();
            EdgeFilter edgeFilter = new EdgeFilter(1,edgeFilterSize,0.03f);

            graph.addTarget(edgeFilter);
            edgeFilter.addTarget(blurFilter);
            blurFilter.addTarget(terminal);
            terminal.addTarget(this);


            addFilter(graph);
            appendFilter(edgeFilter);
            appendFilter(blurFilter);
            setTerminal(terminal);
        } else  {
            graph = new ColorAdjustFilter();
            EdgeFilter edgeFilter = new EdgeFilter(1,edgeFilterSize,0.03f);
            MixFilter mixFilter = new MixFilter();
            // The field intensity still holds its initializer value 1 here. The constructor
            // argument of the same name goes only to the lookup filter.
            saturationNode = new IntensityFilter(this.intensity);
            terminal.addTarget(mixFilter);
            saturationNode.addTarget(mixFilter);

            // Explicit slots fix the lookup result as mix input 0 and the intensity node as input
            // 1.
            mixFilter.setInput(terminal,0);
            mixFilter.setInput(saturationNode,1);

            graph.addTarget(edgeFilter);
            edgeFilter.addTarget(blurFilter);
            blurFilter.addTarget(terminal);


            mixFilter.addTarget(this);

            addFilter(graph);
            // saturationNode is added with addFilter, like graph, since no node in this group
            // targets it.
            addFilter(saturationNode);
            appendFilter(edgeFilter);
            appendFilter(blurFilter);
            appendFilter(terminal);
            setTerminal(mixFilter);        }
    }



    public void setParameter(String key, float value) {
        if(key.equals(FilterKeys.saturationKey)) {
            // saturation control
            intensity = value/10f;
            if(saturationNode != null) {
                saturationNode.setIntensity(intensity);
            }
        } else {
            graph.setParameter(key,value);
        }

    }


}
