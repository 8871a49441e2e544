/*
 * Installs a BannerCallback as the watcher held by WatcherHolder, and each call to register passes
 * a fresh instance.
 */
package core.editor.base.feature.startup.init;

import app.camera.core.main.tracking.BannerCallback;
import app.text.widget.adapter.WatcherHolder;

/**
 * 监听注册类
 */
public final class DeepLinkRegistrar {
    public static final DeepLinkRegistrar INSTANCE = new DeepLinkRegistrar();

    /**
     * 注册监听实现
     */
    public final void register() {
        WatcherHolder.INSTANCE.setWatcher(new BannerCallback());
    }
}
