package jalrito.oflfjased.deassof.wsjsd;

import java.io.IOException;

public class OkHttpFailureRunnable implements Runnable{
    public final OkHttpCallback callback;
    public final IOException error;

    public OkHttpFailureRunnable(OkHttpCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback.outer.request.callback != null) {
            callback.outer.request.callback.onError(-4113,
                    error.getMessage());
            callback.outer.request.callback.onFinish();
        }
    }
}
