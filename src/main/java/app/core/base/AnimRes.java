package app.core.base;

import com.solvidor.xprojects.R;

/** The window fade animations that a page's link opens with. */
public final class AnimRes {
    public static final int tersearch_window_fade_in = R.anim.tersearch_window_fade_in;
    public static final int tersearch_window_fade_out = R.anim.tersearch_window_fade_out;
}
