package app.network;

/**
 * 网络请求事件监听接口
 */

public interface RetryListener {

    /**
     * 网络请求重试时会回调此方法
     */
    void onRetry();

    void onEvent(String tag, long monotonicTimeMillis);
}
