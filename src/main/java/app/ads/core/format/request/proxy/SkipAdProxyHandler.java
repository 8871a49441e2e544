package app.ads.core.format.request.proxy;

import android.text.TextUtils;

import adsdk.core.sdk.ads.callback.AdDismissListener;
import adsdk.core.ads.callback.SkipAdCallback;

import lib.text.codec.util.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 广告回调代理，关闭方法被调用时通知关闭监听者
 *
 */
public class SkipAdProxyHandler implements InvocationHandler {

    public SkipAdCallback target;


    public AdDismissListener dismissListener;

    public SkipAdProxyHandler(SkipAdCallback target) {
        this.target = target;
    }

    public void release() {
        setDismissListener(null);
        this.target = null;
    }

    public void notifyDismiss(Method m) {
        if (target != null) {
            if (TextUtils.equals(m.getName(), StringDecoder.decode(""))) {
                target.onAdSkip();
            } else {
                target.onAdTimeOver();
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (isDismissMethod(method)) {
            if (dismissListener != null) {
                dismissListener.onAdDismissed(method);
            }
        }

        if (target == null) {
            return null;
        }
        return method.invoke(target, args);
    }

    public void setDismissListener(AdDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final boolean isDismissMethod(Method method) {
        return method.getName().equals(StringDecoder.decode(""))
                || method.getName().equals(StringDecoder.decode(""));
    }
}
