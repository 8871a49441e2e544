package app.feature.core.ui.banner.core.core;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner strip of a home card. */
public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
