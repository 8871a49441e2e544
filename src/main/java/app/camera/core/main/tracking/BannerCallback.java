package app.camera.core.main.tracking;

import app.common.base.ui.watcher.EventLogger;

/**
 * The host's watcher for the text widgets (registered by DeepLinkRegistrar).
 */
public class BannerCallback implements EventLogger {
}
