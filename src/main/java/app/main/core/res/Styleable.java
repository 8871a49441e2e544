package app.main.core.res;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class Styleable {
    public static final int[] CircularRingFrameLayout = R.styleable.CircularRingFrameLayout;
    public static final int CircularRingFrameLayout_normal_color = R.styleable.CircularRingFrameLayout_normal_color;
    public static final int CircularRingFrameLayout_ring_width = R.styleable.CircularRingFrameLayout_ring_width;
    public static final int CircularRingFrameLayout_selected_color = R.styleable.CircularRingFrameLayout_selected_color;

    private Styleable() {
    }
}
