package adsdk.core.sdk.ads.callback;

import java.lang.reflect.Method;

public interface AdDismissListener {
	/**
	 * 广告关闭后回调
	 * @param method 关闭广告的方法
	 */
	void onAdDismissed(Method method);
}
