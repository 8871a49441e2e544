package app.photo.core.module.face;

import com.solvidor.xprojects.R;

/** Colour resources of the face-play result views, under the names they use. */
public final class Colors {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int color_666666 = R.color.color_666666;

    private Colors() {
    }
}
