package app.camera.core.main.tracking;

import app.common.base.ui.watcher.EventLogger;

/**
 * The host's watcher for the text widgets (registered by DeepLinkRegistrar) and the share-policy
 * config's logger (WxShareHelper).
 */
public class BannerCallback implements EventLogger, app.sdk.core.policy.log.EventLogger {
}
