package app.gallery.core.album;

import com.solvidor.xprojects.R;

/**
 * Animations of the album pages.
 */
public final class AnimIds {
    public static final int slide_top_in = R.anim.slide_top_in;
    public static final int slide_top_out = R.anim.slide_top_out;

    private AnimIds() {
    }
}
