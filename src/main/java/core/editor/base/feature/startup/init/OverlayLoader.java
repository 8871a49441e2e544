package core.editor.base.feature.startup.init;

import android.content.Context;
import android.widget.FrameLayout;

import app.gallery.core.media.model.Filler;
import app.home.feature.impl.misc.OverlayAdLoader;

/**
 * The overlay ad loader OverlayInit gives the overlay module: it fills an overlay with the app's
 * overlay ad.
 */
public final class OverlayLoader implements Filler {
    public static final OverlayLoader INSTANCE = new OverlayLoader();

    private OverlayLoader() {
    }

    @Override
    public void fill(Context context, FrameLayout overlay) {
        new OverlayAdLoader().fill(context, overlay);
    }
}
