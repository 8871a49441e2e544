package app.sdk.ads.mediation.reward;

import app.photo.editor.core.ads.store.ConfigSource;

/**
 * 广告配置信息，包括{@link #getConfigSource()} 配置来源、{@link #isEnabled()} 广告启用状态、{@link #getMaxRetries()} 广告重试次数
 */
public interface AdConfig {

    /**
     * 获取配置来源
     *
     * @return 配置来源{@link ConfigSource}
     */
    ConfigSource getConfigSource();

    /**
     * 获取最大重试次数
     *
     * @return 重试次数
     */
    int getMaxRetries();

    /**
     * 广告是否启用
     *
     * @return 广告是否启用
     */
    boolean isEnabled();
}
