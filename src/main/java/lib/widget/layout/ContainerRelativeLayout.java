package lib.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The box inside a feed row that holds the row's content (and the first row's hint).
 */
public class ContainerRelativeLayout extends RelativeLayout {
    public ContainerRelativeLayout(Context context) {
        super(context);
    }

    public ContainerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
