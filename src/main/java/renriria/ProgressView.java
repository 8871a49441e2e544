package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Progress bar of the upload dialog; the dialog only shows or hides it. */
public class ProgressView extends View {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
