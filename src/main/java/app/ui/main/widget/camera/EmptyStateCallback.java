package app.ui.main.widget.camera;

import app.media.capture.lib.camera.AdCache;

public final class EmptyStateCallback implements AdCache.StateListener {
}
