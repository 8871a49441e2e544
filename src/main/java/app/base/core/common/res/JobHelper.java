package app.base.core.common.res;

import com.solvidor.xprojects.R;

/** The string resources of the art filter list (FilterItemFactory), under the names it uses. */
public final class JobHelper {
    public static final int origin = R.string.origin;
    public static final int filter_label_canvas = R.string.filter_label_canvas;
    public static final int filter_label_coal = R.string.filter_label_coal;
    public static final int filter_label_color_pencil = R.string.filter_label_color_pencil;
    public static final int filter_label_flow = R.string.filter_label_flow;
    public static final int filter_label_frappa = R.string.filter_label_frappa;
    public static final int filter_label_gradient = R.string.filter_label_gradient;
    public static final int filter_label_group = R.string.filter_label_group;
    public static final int filter_label_hatch = R.string.filter_label_hatch;
    public static final int filter_label_oil = R.string.filter_label_oil;
    public static final int filter_label_pencil = R.string.filter_label_pencil;
    public static final int filter_label_pixy = R.string.filter_label_pixy;
    public static final int filter_label_rich = R.string.filter_label_rich;
    public static final int filter_label_ringo = R.string.filter_label_ringo;
    public static final int filter_label_sketch = R.string.filter_label_sketch;
    public static final int filter_label_stamp = R.string.filter_label_stamp;
    public static final int filter_label_watercolor = R.string.filter_label_watercolor;

    private JobHelper() {
    }
}
