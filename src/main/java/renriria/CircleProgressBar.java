package renriria;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round progress indicator of the benefits/uninstall layout; it shows, hides and spins as ProgressBarView does.
 */
public class CircleProgressBar extends ProgressBarView {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
