package common.ui.widget.res;

import com.solvidor.xprojects.R;

/** The styleable resources of this code, under the names it uses. */
public final class Styleables {
    public static final int[] HorizontalSeekBarView = R.styleable.HorizontalSeekBarView;
    public static final int HorizontalSeekBarView_centerPointRadius = R.styleable.HorizontalSeekBarView_centerPointRadius;
    public static final int HorizontalSeekBarView_centerPointSelect = R.styleable.HorizontalSeekBarView_centerPointSelect;
    public static final int HorizontalSeekBarView_selectedLineColor = R.styleable.HorizontalSeekBarView_selectedLineColor;

    private Styleables() {
    }
}
