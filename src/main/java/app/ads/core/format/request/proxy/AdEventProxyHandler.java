package app.ads.core.format.request.proxy;

import adsdk.core.sdk.ads.callback.AdDismissListener;
import app.ads.core.listener.AdCallback;

import lib.text.codec.util.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 广告回调代理，关闭方法被调用时通知关闭监听者
 *
 */
public class AdEventProxyHandler implements InvocationHandler {

    public AdCallback target;


    public AdDismissListener dismissListener;

    public AdEventProxyHandler(AdCallback target) {
        this.target = target;
    }

    public void release() {
        setDismissListener(null);
        this.target = null;
    }

    public void setDismissListener(AdDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (method.getName().equals(StringDecoder.decode(""))) {
            if (dismissListener != null) {
                dismissListener.onAdDismissed(method);
            }
        }
        if (target == null) {
            return null;
        }
        return method.invoke(target, args);
    }

    public AdCallback getTarget() {
        return target;
    }
}
