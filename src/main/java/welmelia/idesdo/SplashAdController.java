/*
 * Drives a splash ad through a state machine held in state. requestSplash checks the cancel flag,
 * the cloud position ids, whether SplashAdManager has the groMore id registered, and the frequency
 * limiter. It then loads a fresh ad, serves a cached one, or records Unavailable, and calls
 * onSuccess or onFailure. showInto marks the ad shown, attaches a listener that starts the main
 * screen at most once, and renders it. cancel sets a lock-guarded flag and cancels any loader
 * still in flight. Several paths also call preload with the same position ids.
 */
package welmelia.idesdo;

import android.view.ViewGroup;

import core.config.remote.cloud.data.store.ad.CloudConfig;
import core.stats.event.ad.page.StatsTracker;

import feature.splash.limit.SplashFrequencyLimiter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lib.mediation.ads.res.SplashAdManager;
import app.mediation.ads.res.config.BaiduNetworkRequest;
import app.mediation.ads.res.config.BaseNetworkRequest;
import app.mediation.ads.res.config.GdtNetworkRequest;
import app.mediation.ads.res.config.KsNetworkRequest;
import lib.mediation.ads.res.request.MediationAdConfiguration;
import app.mediation.ads.res.config.PangleNetworkRequest;
import lib.mediation.ads.splash.ad.MediationAd;
import lib.mediation.ads.splash.ad.MediationAdListener;
import lib.mediation.ads.splash.loader.SplashAdLoaderCancelable;
import lib.report.ad.trace.AdTracker;
import jalrito.wslo.deassof.Api;

// 管理开屏广告的加载、展示
public final class SplashAdController implements SplashAd {
	// 当前开屏广告所处的状态
	public SplashState state = Idle.INSTANCE;
	/**
	 * Shared by all instances. Each accessor call reads cloud config again, so the ids can differ
	 * between load and requestSplash.
	 */
	public static final PosIds posIds = new PosIds();
	/**
	 * Once cancel sets it, nothing here clears it, so every later requestSplash returns without
	 * calling either callback.
	 */
	public final AtomicBoolean cancelled = new AtomicBoolean(false);
	/**
	 * Guards only reads and writes of cancelled. state is assigned without it.
	 */
	public final ReentrantLock lock = new ReentrantLock();

	// 从云控配置读取开屏广告位 id
	public static final class PosIds {
		public final String amPosId() {
			return CloudConfig.getString("adPosId.am.splash");
		}

		public final String groMorePosId() {
			return CloudConfig.getString("adPosId.groMore.splash");
		}
	}

	public static final class Idle implements SplashState {
		public static final Idle INSTANCE = new Idle();
	}

	/**
	 * It is entered with an empty cancelable, and the real one from submitWithCallback is swapped
	 * in afterwards. A cancel that arrives in between reaches only the empty placeholder.
	 */
	public static final class Loading implements SplashState {
		public SplashAdLoaderCancelable cancelable;

		public Loading(SplashAdLoaderCancelable splashAdLoaderCancelable) {
			this.cancelable = splashAdLoaderCancelable;
		}

		public final SplashAdLoaderCancelable getCancelable() {
			return cancelable;
		}

		public final void setCancelable(SplashAdLoaderCancelable cancelable) {
			this.cancelable = cancelable;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Loading)) {
				return false;
			}
			Loading other = (Loading) o;
			if (!Intrinsics.areEqual(cancelable, other.cancelable)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return cancelable.hashCode();
		}

		@Override
		public String toString() {
			return "Loading(splashAdLoaderCancelable=" + cancelable + ")";
		}
	}

	/**
	 * because holds the readable reason that requestSplash builds for each refusal.
	 */
	public static final class Unavailable implements SplashState {
		public final String because;

		public Unavailable(String because) {
			this.because = because;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Unavailable)) {
				return false;
			}
			Unavailable other = (Unavailable) o;
			if (!Intrinsics.areEqual(because, other.because)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return because.hashCode();
		}

		@Override
		public String toString() {
			return "Unavailable(because=" + because + ")";
		}
	}

	/**
	 * source is "Remote" for an ad delivered by the load callback and "Cache" for one taken from
	 * SplashAdManager's cache.
	 */
	public static final class Ready implements SplashState {
		public final MediationAd<MediationAdConfiguration> ad;
		public final String source;

		public Ready(MediationAd<MediationAdConfiguration> ad, String source) {
			this.ad = ad;
			this.source = source;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Ready)) {
				return false;
			}
			Ready other = (Ready) o;
			if (!Intrinsics.areEqual(ad, other.ad)) {
				return false;
			}
			if (!Intrinsics.areEqual(source, other.source)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return ad.hashCode() * 31 + source.hashCode();
		}

		@Override
		public String toString() {
			return "Ready(ad=" + ad + ", source=" + source + ")";
		}
	}

	public static final class ShownState implements SplashState {
		public static final ShownState INSTANCE = new ShownState();
	}

	/**
	 * Set by the load completion callback, which also preloads and then calls onFailure.
	 */
	public static final class CompletedState implements SplashState {
		public static final CompletedState INSTANCE = new CompletedState();
	}

	public interface SplashState {
	}

	@Override
	public void cancel() {
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		try {
			cancelled.set(true);
		} finally {
			reentrantLock.unlock();
		}
		// state is copied to a local first so the type check and the cast see the same object.
		SplashState current = this.state;
		Loading loading = null;
		if ((current instanceof Loading)) loading = (Loading) current;
		if (loading != null) {
			loading.getCancelable().cancel();
		}
	}

	@Override
	public void load(LaunchType launchType) {
		String groMorePosId = posIds.groMorePosId();
		boolean z = true;
		if (!(groMorePosId == null || groMorePosId.length() == 0)) z = false;
		if (z) return;
		String amPosId = posIds.amPosId();
		z = true;
		if (!(amPosId == null || amPosId.length() == 0)) z = false;
		if (z) return;
		SplashAdManager.preload$default(SplashAdManager.INSTANCE, groMorePosId, amPosId, groMorePosId, CloudConfig.getThirdPartySplashRequest(), null, 16, null);
	}

	@Override
	public long timeoutMillis() {
		// The cloud value is in milliseconds. If the key is absent, the fallback is 15000, which
		// is 15 seconds.
		Long getSplashTimeoutWithUnit = CloudConfig.getLong("timeout.millis.splash");
		if (getSplashTimeoutWithUnit == null) return (long) 15000;
		return getSplashTimeoutWithUnit.longValue();
	}

	@Override
	public void requestSplash(LaunchType launchType, final Function1<? super MediationAd<MediationAdConfiguration>, Unit> onSuccess, final Function0<Unit> onFailure) {
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		boolean isCancelled;
		try {
			isCancelled = this.cancelled.get();
		} finally {
			reentrantLock.unlock();
		}
		// Returns with neither onSuccess nor onFailure invoked.
		if (isCancelled) return;
		final String groMorePosId = posIds.groMorePosId();
		boolean z = true;
		if (!(groMorePosId == null || groMorePosId.length() == 0)) z = false;
		if (z) {
			this.state = new Unavailable("没有从云控获取到groMoreSplashAdPosId");
			onFailure.invoke();
			return;
		}
		// The registered branch below expects a cached ad, so this branch requests one from the
		// network instead.
		if (!SplashAdManager.INSTANCE.isRegistered(groMorePosId)) {
			final String amPosId = posIds.amPosId();
			z = true;
			if (!(amPosId == null || amPosId.length() == 0)) z = false;
			if (z) {
				this.state = new Unavailable("没有从云控获取到amSplashAdPosId");
				onFailure.invoke();
				return;
			}
			final BaseNetworkRequest toiePadId = CloudConfig.getThirdPartySplashRequest();
			// Used only in the refusal message. A null request or an unlisted subclass yields the
			// literal text "null".
			String tiePadSdkSource;
			if (toiePadId instanceof PangleNetworkRequest) {
				tiePadSdkSource = "Pangolin";
			} else if (toiePadId instanceof BaiduNetworkRequest) {
				tiePadSdkSource = "Baidu";
			} else if (toiePadId instanceof KsNetworkRequest) {
				tiePadSdkSource = "Kwad";
			} else {
				if ((toiePadId instanceof GdtNetworkRequest)) tiePadSdkSource = "GDT";
				else tiePadSdkSource = "null";
			}
			if (SplashFrequencyLimiter.INSTANCE.canShow(Api.getApplicationContext())) {
				// Set before submitWithCallback so that state already reads Loading while the
				// request is in flight.
				this.state = new Loading(SplashAdLoaderCancelable.Companion.empty());
				final class LoadCallback extends Lambda implements Function1 {
					public final void onLoaded(MediationAd<MediationAdConfiguration> it) {
						// state becomes Ready before onSuccess runs, so the callback sees the ad
						// as ready.
						SplashAdController.this.state = new Ready(it, "Remote");
						onSuccess.invoke(it);
					}

					@Override
					public Object invoke(Object o) {
						onLoaded((MediationAd) o);
						return Unit.INSTANCE;
					}

					LoadCallback() {
						super(1);
					}
				}
				final class LoadCompletion extends Lambda implements Function0 {
					public final void complete() {
						// Preloads again, moves to CompletedState, then reports failure, in that
						// order.
						SplashAdManager.preload$default(SplashAdManager.INSTANCE, groMorePosId, amPosId, groMorePosId, toiePadId, null, 16, null);
						SplashAdController.this.state = CompletedState.INSTANCE;
						onFailure.invoke();
					}

					@Override
					public Object invoke() {
						complete();
						return Unit.INSTANCE;
					}

					LoadCompletion() {
						super(0);
					}
				}
				final Function0 OnCompletion = new LoadCompletion();
				SplashAdLoaderCancelable phase = SplashAdManager.INSTANCE.submitWithCallback(groMorePosId, amPosId, groMorePosId, toiePadId, null, true, new LoadCallback(), OnCompletion);
				// state is read again because a callback may already have replaced Loading during
				// submit. In that case the returned cancelable is simply dropped.
				SplashState phase2 = this.state;
				Loading splashAdLoaderCancelable = null;
				if ((phase2 instanceof Loading)) splashAdLoaderCancelable = (Loading) phase2;
				if (splashAdLoaderCancelable != null) {
					splashAdLoaderCancelable.setCancelable(phase);
					return;
				}
				return;
			}
			// toiePadId may be null, so its fields are read null-safely for the message.
			String build = new StringBuilder().append("由于开屏广告展示频率限制，不请求 amSplashAdPosId(").append(amPosId).append("), groMoreSplashAdPosId(").append(groMorePosId).append(")，兜底位(").append("thirdPartyAdPosId: ").append(toiePadId == null ? null : toiePadId.getAdPosId()).append(", appId: ").append(toiePadId == null ? null : toiePadId.getAppId()).append(", type: ").append(tiePadSdkSource).append(" )对应的开屏广告, 但会进行预加载.").toString();
			// Preloads even though nothing is shown this time, as the message says.
			SplashAdManager.preload$default(SplashAdManager.INSTANCE, groMorePosId, amPosId, groMorePosId, toiePadId, null, 16, null);
			this.state = new Unavailable(build);
			onFailure.invoke();
			return;
		}
		// Reached only when the groMore id is already registered.
		if (SplashFrequencyLimiter.INSTANCE.canShow(Api.getApplicationContext())) {
			MediationAd<MediationAdConfiguration> cacheSplashAd = SplashAdManager.INSTANCE.getCacheSplashAd(groMorePosId);
			if (cacheSplashAd != null) {
				this.state = new Ready(cacheSplashAd, "Cache");
				onSuccess.invoke(cacheSplashAd);
				return;
			}
			// A registered id with no cached ad throws instead of calling onFailure.
			throw new IllegalStateException("getCacheSplashAd is Absent!".toString());
		}
		// The limiter refused, so the cached ad is not used and onFailure fires.
		this.state = new Unavailable("缓存中存在 groMoreSplashAdPosId(" + groMorePosId + ") 对应的开屏广告，但展示间隔频率过高，所以此次不展示");
		onFailure.invoke();
	}

	@Override
	public void showInto(final ViewGroup container, final MediationAd<MediationAdConfiguration> ad, final Function0<Unit> startMainActivityRunner) {
		// Marked shown before the listener is attached and the ad is rendered.
		this.state = ShownState.INSTANCE;
		ad.setAdListener(new MediationAdListener() {
			// 保证只启动一次主界面
			public boolean finished;

			@Override
			public void onAdFailedToShow() {
				logEvent("ad_click", 1, "onAdFailedToShow");
				// Preloads a replacement with the failed ad's own request info, then starts the
				// main screen unless a callback already did.
				SplashAdManager.preload$default(SplashAdManager.INSTANCE, ad.getGroMorePosId(), ad.getAmPosId(), ad.getGroMorePosId(), ad.useMediationAdConfiguration(FailedShowConfigExtractor.INSTANCE), null, 16, null);
				if (!this.finished) {
					startMainActivityRunner.invoke();
					this.finished = true;
				}
			}

			@Override
			public void onAdDismissed() {
				logEvent("ad_click", 1, "onAdDismissed");
				if (!this.finished) {
					startMainActivityRunner.invoke();
					this.finished = true;
				}
			}

			@Override
			public void onAdImpression() {
				// Reports the show, preloads a replacement, and records the show with the same
				// limiter that requestSplash asks through canShow.
				reportEvent(1, "ad_show");
				SplashAdManager.preload$default(SplashAdManager.INSTANCE, ad.getGroMorePosId(), ad.getAmPosId(), ad.getGroMorePosId(), ad.useMediationAdConfiguration(ImpressionConfigExtractor.INSTANCE), null, 16, null);
				SplashFrequencyLimiter.INSTANCE.recordShow(Api.getApplicationContext());
			}

			@Override
			public void onAdClicked() {
				logEvent("ad_click", 1, "clicked");
			}

			@Override
			public void onAdFinished() {
				if (!this.finished) {
					startMainActivityRunner.invoke();
					this.finished = true;
				}
			}
		});
		// The listener is attached before renderView, so events raised while rendering reach it.
		ad.renderView(container);
		AdTracker.record("splash_screen", ad.getAmPosId(), "S");
	}

	public final void logEvent(String action, int type, String message) {
		// type is sent as its decimal string. Every caller in this class passes "ad_click" and 1.
		StatsTracker.logClick$default("splash_screen", null, action, message, String.valueOf(type), null, null, null, null, null, null, null, null, null, null, null, null, 129024, null);
	}

	/**
	 * pageType is sent as its decimal string, and the page is always "splash_screen".
	 */
	public final void reportEvent(int pageType, String pageAction) {
		StatsTracker.logShow$default("splash_screen", null, pageAction, String.valueOf(pageType), null, null, null, null, null, null, null, 1984, null);
	}
}
