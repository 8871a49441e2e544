/*
 * Keeps one shared Config, created lazily by either getInstance overload, whose banner adapter and
 * settings the static getters read back. Callers fill it through the chained setters, then call
 * validate, which throws unless the instance and both fields are set.
 */
package app.sdk.core.config2;

import android.content.Context;
import app.main.base.common.BannerAdapter2;

public class ConfigHolder {

	public static Config instance;

	/**
	 * Returns null until setSettings has been called, because getInstance only creates an empty
	 * Config.
	 */
	public static SdkSettings getSettings() {
		return getInstance().settings;
	}

	public static BannerAdapter2.Adapter getBannerAdapter() {
		return getInstance().bannerAdapter;
	}

	public static class Config {

		public BannerAdapter2.Adapter bannerAdapter;
		public SdkSettings settings;

		public void validate() throws Exception {
			checkConfig();
		}

		public Config setBannerAdapter(BannerAdapter2.Adapter bannerAdapter) {
			this.bannerAdapter = bannerAdapter;
			return this;
		}

		public Config setSettings(SdkSettings settings) {
			this.settings = settings;
			return this;
		}

	}
	
	public static void checkConfig() throws Exception {
		if (instance == null || instance.bannerAdapter == null || instance.settings == null) {
			throw new Exception("config must not be null");
		}
	}
	
	/**
	 * Also stores the given context in AppContextHolder on every call, replacing whatever was
	 * stored before.
	 */
	public static Config getInstance(Context context) {
		if (instance == null) {
			synchronized (ConfigHolder.class) {
				if (instance == null) {
					instance = new Config();
				}
			}
		}
		AppContextHolder.setContext(context);
		return instance;
	}
	
	public static synchronized Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

}
