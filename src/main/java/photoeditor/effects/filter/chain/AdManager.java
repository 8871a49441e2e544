/*
 * Groups a sharpen node feeding a LutFilterAlt into one filter. The sharpen node is added as the
 * entry, and the lookup filter is the terminal, whose output goes to the group itself.
 */
package photoeditor.effects.filter.chain;

import android.content.Context;

import imaging.gl.pipeline.filter.FilterGroup;
import imaging.gl.pipeline.filter.processing.SharpenFilter;

public class AdManager extends FilterGroup  {
    public AdManager(Context context, String path, int intensity) {
        SharpenFilter node = new SharpenFilter(1,2f);
        LutFilterAlt terminal = new LutFilterAlt(context, path, intensity);
        node.addTarget(terminal);
        terminal.addTarget(this);
        addFilter(node);
        setTerminal(terminal);

    }
}
