package soldenor.oflfjased.deassof.mimerel.oflfjased.sa;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The slider bubble's timer (FilterProgressBar): message 100 hides the bubble (onHide), message
 * 101 shows it again (onCancel).
 */
public class CallbackHandler extends Handler {
    public Function0<Unit> onHide;
    public Function0<Unit> onCancel;

    public CallbackHandler() {
        super(Looper.getMainLooper());
    }

    public void setOnHide(Function0<Unit> onHide) {
        this.onHide = onHide;
    }

    public void setOnCancel(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100 && onHide != null) {
            onHide.invoke();
        } else if (msg.what == 101 && onCancel != null) {
            onCancel.invoke();
        }
    }
}
