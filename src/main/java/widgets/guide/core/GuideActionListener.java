package widgets.guide.core;

import android.view.View;

/** Called when the highlighted area of a guide is tapped. */
public interface GuideActionListener {
    void onAction(View view);
}
