package jalrito.oflfjased.deassof.wsjsd;

/**
 * 执行okhttp请求回调的消息处理
 */

public class OkHttpSuccessRunnable implements Runnable {

    public final OkHttpCallback callback;

    public OkHttpSuccessRunnable(OkHttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.outer.request.callback != null) {
            try {
                if (callback.outer.request.parser == null) {
                    callback.outer.request.callback.onSuccess(callback.body);
                } else {
                    Object object = callback.outer.request.parser.parse(
                            false, callback.body);
                    callback.outer.request.callback.onSuccess(object);
                }
            } catch (ApiException e) {
                callback.outer.request.callback.onError(e.getCode(), e.getMessage());
            }
            callback.outer.request.callback.onFinish();
        }
    }
}
