package app.ads.core.session;

/**
 * 加载广告请求，结果经回调返回
 */
public interface AdLoader<
        C extends AdRequestBase,
        T extends AdSession<?, C>> {

    void load(C request, LoadCallback<T> callback);
}
