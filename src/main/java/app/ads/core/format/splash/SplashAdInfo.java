package app.ads.core.format.splash;

import app.ads.core.format.base.BaseAdInfo;

public class SplashAdInfo extends BaseAdInfo {
	@Override
	public String toString() {
		return super.toString();
	}
}
