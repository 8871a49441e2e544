/*
 * Chains a ColorAdjustFilter, a BlurFilter and an AdManager group. A MixFilter then combines the
 * AdManager output in slot 0 with an IntensityFilter built from boost in slot 1. The mix is the
 * group terminal and sends its result to the group itself.
 */
package photoeditor.effects.filter.chain;

import android.content.Context;

import imaging.gl.pipeline.filter.FilterGroup;
import imaging.gl.pipeline.filter.blend.MixFilter;
import imaging.gl.pipeline.filter.colour.IntensityFilter;
import app.imaging.filters.blur.BlurFilter;

public class LevelsChain extends FilterGroup {

    public ColorAdjustFilter graph;
    public IntensityFilter levelsNode;
    public float boost = 1.2f;

    public LevelsChain(Context context, String path, int intensity) {
        graph = new ColorAdjustFilter();
        BlurFilter blurFilter = new BlurFilter(context, 2f, 2f);
        AdManager terminal = new AdManager(context, path, intensity);
        // boost is read once here, so assigning it later does not change levelsNode.
        levelsNode = new IntensityFilter(boost);
        MixFilter mixFilter = new MixFilter();
        graph.addTarget(blurFilter);
        blurFilter.addTarget(terminal);
        terminal.addTarget(mixFilter);
        levelsNode.addTarget(mixFilter);
        mixFilter.addTarget(this);
        mixFilter.setInput(terminal,0);
        mixFilter.setInput(levelsNode,1);

        addFilter(graph);
        addFilter(levelsNode);
        appendFilter(terminal);
        appendFilter(blurFilter);
        setTerminal(mixFilter);
    }
}
