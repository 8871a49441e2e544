/*
 * Forwards each ad query and action to one wrapped ad, chosen as the first non-null of the
 * rewarded, banner, native and splash fields, and returns a neutral value (absent, -1, empty
 * string or false) when none is set. The listener setters wrap the caller's callback in a
 * java.lang.reflect.Proxy whose handler has this object as its observer, then attach a
 * kind-specific form of that proxy to the chosen ad. On dismissal, onAdDismissed notifies both
 * stored targets, releases both handlers and destroys the ad. The listener setters read the ad
 * fields at call time, so an ad set after its listener does not receive that listener.
 */
package app.ads.sdk.adapter.wrapper;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.ads.sdk.adapter.banner.BannerAdAdapter;
import app.ads.sdk.adapter.base.AbstractAd;
import app.ads.sdk.adapter.base.BaseAdParameter;
import app.ads.core.format.request.proxy.AdEventProxyHandler;
import app.ads.sdk.adapter.handler.proxy.EventListenerHandler;
import app.ads.sdk.adapter.nativeads.NativeAd;
import app.ads.sdk.adapter.observer.DismissObserver;
import app.ads.sdk.adapter.rewarded.RewardedAdAdapter;
import app.ads.core.ad.splash.AbstractSplashAd;
import app.ads.sdk.api.Biddable;
import app.ads.sdk.api.EventReceiver;
import adsdk.core.ads.callback.DismissAdCallback;
import app.ads.sdk.listener.FullscreenListener;
import app.ads.sdk.listener.ListenerFactory;
import app.ads.sdk.listener.VideoAdCallback;
import adsdk.core.ads.callback.VideoCompletionCallback;

import lib.strings.codec.util.StringDecoder;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps one of the ad kinds and delegates to whichever is set,
 * checked in the order rewarded, banner, native, splash.
 */
public class AdWrapper extends AbstractAd implements Biddable, EventReceiver, DismissObserver {
	
	/**
	 * Holds the callback from setEventListener, either the proxy or the raw listener if the proxy
	 * could not be built; destroy resets it to null.
	 */
	public DismissAdCallback dismissCallback;
	/**
	 * Invocation handler behind the setEventListener proxy; it is released on a null listener or
	 * on dismissal.
	 */
	public EventListenerHandler eventListenerHandler;
	public FullscreenListener fullscreenListener;
	/**
	 * Counterpart of eventListenerHandler for setFullscreenListener, released the same two ways.
	 */
	public AdEventProxyHandler adEventProxy;
	
	/**
	 * Several of these ad fields can be non-null at once; most methods then use the first in the
	 * order rewarded, banner, native, splash.
	 */
	public NativeAd nativeAd;
	public BannerAdAdapter bannerAd;
	public AbstractSplashAd splashAd;
	public RewardedAdAdapter rewardedAd;
	
	public FullscreenListener getFullscreenListener() {
		return fullscreenListener;
	}
	
	/**
	 * Destroys only the first non-null ad and leaves all four ad fields set, so isDestroyed
	 * afterwards reports that ad's own state. The handlers are not released here; onAdDismissed
	 * releases them before it calls this.
	 */
	public void destroy() {
		if (rewardedAd != null) {
			rewardedAd.destroy();
			
		} else if (bannerAd != null) {
			bannerAd.destroy();
			
		} else if (nativeAd != null) {
			nativeAd.destroy();
			
		} else if (splashAd != null){
			splashAd.destroy();
		}
		dismissCallback = null;
		fullscreenListener = null;
	}
	
	/**
	 * A null listener releases and drops the proxy handler but leaves fullscreenListener
	 * unchanged.
	 */
	public void setFullscreenListener(final FullscreenListener listener) {
		if (listener == null) {
			if (adEventProxy != null) {
				adEventProxy.release();
			}
			adEventProxy = null;
			
		} else {
			adEventProxy = new AdEventProxyHandler(listener);
			adEventProxy.setObserver(this);
			// route calls through the proxy handler; keep the plain listener if no proxy can be made
			if (listener instanceof VideoCompletionCallback) {
				VideoCompletionCallback callback = (VideoCompletionCallback) listener;
				try {
					// If the proxy cannot be created, the exception is swallowed and the raw
					// listener is used, so its calls skip adEventProxy.
					callback = (VideoCompletionCallback) Proxy.newProxyInstance(listener.getClass().getClassLoader(), new Class[]{VideoCompletionCallback.class}, adEventProxy);
				} catch (Exception ignored) {
				}
				// Only a rewarded or banner ad receives this listener; with a native or splash ad
				// it is only stored in fullscreenListener.
				if (rewardedAd != null) {
					// The factory result is cast to DismissAdCallback to match the rewarded ad's
					// setter.
					rewardedAd.setEventListener((DismissAdCallback) ((ListenerFactory) ListenerFactory.completionFactory).wrap(rewardedAd, callback));
					
				} else if (bannerAd != null) {
					BannerAdAdapter ad = bannerAd;
					ad.setEventListener(ListenerFactory.bannerFactory.wrap(ad, callback));
				}
				fullscreenListener = callback;
				
			} else {
				FullscreenListener fs = listener;
				try {
					fs = (FullscreenListener) Proxy.newProxyInstance(listener.getClass().getClassLoader(), new Class[]{FullscreenListener.class}, adEventProxy);
				} catch (Exception ignored) {
				}
				if (rewardedAd != null) {
					rewardedAd.setEventListener((DismissAdCallback) ((ListenerFactory) ListenerFactory.fullscreenFactory).wrap(rewardedAd, fs));
					
				} else if (bannerAd != null) {
					// In this branch the banner gets the proxy directly, with no factory.
					bannerAd.setEventListener(fs);
				}
				fullscreenListener = fs;
			}
		}
	}
	
	public void setBannerAd(final BannerAdAdapter ad) {
		bannerAd = ad;
	}
	
	@NonNull
	@Override
	public Optional<Integer> eCPM() {
		// Example: with both rewardedAd and bannerAd set, this returns the rewarded ad's value and
		// ignores the banner's.
		if (rewardedAd != null) {
			return rewardedAd.eCPM();
			
		} else if (bannerAd != null) {
			return bannerAd.eCPM();
			
		} else if (nativeAd != null) {
			return nativeAd.eCPM();
			
		} else if (splashAd != null) {
			return splashAd.eCPM();
		}
		
		return Optional.absent();
	}
	
	public void setNativeAd(final NativeAd ad) {
		nativeAd = ad;
	}
	
	@NonNull
	@Override
	public Optional<Integer> getBiddingECPM() {
		if (rewardedAd != null) {
			return rewardedAd.getBiddingECPM();
			
		} else if (bannerAd != null) {
			return bannerAd.getBiddingECPM();
			
		} else if (nativeAd != null) {
			return nativeAd.getBiddingECPM();
			
		} else if (splashAd != null) {
			return splashAd.getBiddingECPM();
		}
		
		return Optional.absent();
	}
	
	@Override
	public int getCost() {
		if (rewardedAd != null) {
			return rewardedAd.getCost();
			
		} else if (bannerAd != null) {
			return bannerAd.getCost();
			
		} else if (nativeAd != null) {
			return nativeAd.getCost();
			
		} else if (splashAd != null) {
			return splashAd.getCost();
		}
		
		// -1 is the value when no ad is wrapped.
		return -1;
	}
	
	@Override
	public String getPlacementId() {
		if (rewardedAd != null) {
			return rewardedAd.getPlacementId();
			
		} else if (bannerAd != null) {
			return bannerAd.getPlacementId();
			
		} else if (nativeAd != null) {
			return nativeAd.getPlacementId();
			
		} else if (splashAd != null) {
			return splashAd.getPlacementId();
		}
		
		return "";
	}
	
	@Override
	public String getSampleClassName() {
		if (rewardedAd != null) {
			// The raw AbstractAd cast gives access to the sampleClassName field on each ad kind.
			return ((AbstractAd) rewardedAd).sampleClassName;
			
		} else if (bannerAd != null) {
			return ((AbstractAd) bannerAd).sampleClassName;
			
		} else if (nativeAd != null) {
			return ((AbstractAd) nativeAd).sampleClassName;
			
		} else if (splashAd != null) {
			return ((AbstractAd) splashAd).sampleClassName;
		}
		
		return "";
	}
	
	public String getUnitId() {
		if (rewardedAd != null) {
			return rewardedAd.getUnitId();
			
		} else if (bannerAd != null) {
			return bannerAd.getUnitId();
			
		} else if (nativeAd != null) {
			return nativeAd.getUnitId();
			
		} else if (splashAd != null) {
			return splashAd.getUnitId();
		}
		
		return "";
	}
	
	@Override
	public long getExpiredTime() {
		// Returns 0 whatever ad is wrapped; expiry is judged by isExpired, which delegates.
		return 0;
	}
	
	public String getSourceTypeTag() {
		if (rewardedAd != null) {
			return ((AbstractAd) rewardedAd).sourceTypeTag;
			
		} else if (bannerAd != null) {
			return ((AbstractAd) bannerAd).sourceTypeTag;
			
		} else if (nativeAd != null) {
			return ((AbstractAd) nativeAd).sourceTypeTag;
			
		} else if (splashAd != null) {
			return ((AbstractAd) splashAd).sourceTypeTag;
		}
		
		return "";
	}
	
	public boolean isAdLoaded() {
		if (rewardedAd != null) {
			return rewardedAd.isAdLoaded();
			
		} else if (bannerAd != null) {
			return bannerAd.isAdLoaded();
			
		} else if (nativeAd != null) {
			// Native and splash ads count as loaded whenever they are present; they are not
			// queried.
			return true;
			
		} else if (splashAd != null) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean isBiddingSupported() {
		if (rewardedAd != null) {
			return rewardedAd.isBiddingSupported();
			
		} else if (bannerAd != null) {
			return bannerAd.isBiddingSupported();
			
		} else if (nativeAd != null) {
			return nativeAd.isBiddingSupported();
			
		} else if (splashAd != null) {
			return splashAd.isBiddingSupported();
		}
		
		return false;
	}
	
	public boolean isDestroyed() {
		if (rewardedAd != null) {
			return rewardedAd.isDestroyed();
			
		} else if (bannerAd != null) {
			return bannerAd.isDestroyed();
			
		} else if (nativeAd != null) {
			return nativeAd.isDestroyed();
			
		} else if (splashAd != null) {
			return splashAd.isDestroyed();
		}
		
		return false;
	}
	
	public boolean isDisplayed() {
		if (rewardedAd != null) {
			return rewardedAd.isDisplayed();
			
		} else if (bannerAd != null) {
			return bannerAd.isDisplayed();
			
		} else if (nativeAd != null) {
			// For a native ad, being displayed means its impression has been recorded.
			return nativeAd.isRecordedImpression();
			
		} else if (splashAd != null) {
			return splashAd.isDisplayed();
		}
		
		return false;
	}
	
	@SuppressLint("MissingSuperCall")
	@Override
	public boolean isExpired() {
		if (rewardedAd != null) {
			return rewardedAd.isExpired();
			
		} else if (bannerAd != null) {
			return bannerAd.isExpired();
			
		} else if (nativeAd != null) {
			return nativeAd.isExpired();
			
		} else if (splashAd != null) {
			return splashAd.isExpired();
		}
		
		return false;
	}
	
	@Override
	public boolean isValidAd() {
		// Example: a banner that is loaded and not destroyed but whose isExpired returns true
		// makes this false.
		return isAdLoaded() && !isExpired() && !isDestroyed();
	}
	
	public void setFromCache(final boolean fromCache) {
		if (rewardedAd != null) {
			rewardedAd.isFromCache = fromCache;
			
		} else if (bannerAd != null) {
			bannerAd.isFromCache = fromCache;
			
		} else if (nativeAd != null) {
			nativeAd.isFromCache = fromCache;
			
		} else if (splashAd != null) {
			splashAd.isFromCache = fromCache;
		}
	}
	
	/**
	 * Writes the description into the chosen ad's parameter object when that object exists. The
	 * return value is the empty string in every case.
	 */
	public String setParameter(final String description) {
		if (rewardedAd != null) {
			final BaseAdParameter param = ((AbstractAd) rewardedAd).mBaseAdParameter;
			if (param != null) {
				param.setDescription(description);
			}
			
		} else if (bannerAd != null) {
			final BaseAdParameter param = ((AbstractAd) bannerAd).mBaseAdParameter;
			if (param != null) {
				param.setDescription(description);
			}
			
		} else if (nativeAd != null) {
			final BaseAdParameter param = ((AbstractAd) nativeAd).mBaseAdParameter;
			if (param != null) {
				param.setDescription(description);
			}
			
		} else if (splashAd != null) {
			final BaseAdParameter param = ((AbstractAd) splashAd).mBaseAdParameter;
			if (param != null) {
				param.setDescription(description);
			}
		}
		
		return "";
	}
	
	@Override
	public void onAdDismissed(final Method id) {
		if (eventListenerHandler != null) {
			final DismissAdCallback callback = eventListenerHandler.getTarget();
			if (callback != null) {
				callback.onAdDismissed();
			}
			eventListenerHandler.release();
		}
		if (adEventProxy != null) {
			final FullscreenListener callback = adEventProxy.getTarget();
			if (callback != null) {
				callback.onAdDismissed();
			}
			adEventProxy.release();
		}
		// destroy also nulls dismissCallback and fullscreenListener, so getters return null after
		// a dismissal.
		destroy();
	}
	
	@Override
	public void onReceive(@NonNull final EventReceiver.Event event) {
		// Only the first non-null ad receives the event.
		if (rewardedAd != null) {
			rewardedAd.onReceive(event);
			
		} else if (bannerAd != null) {
			bannerAd.onReceive(event);
			
		} else if (nativeAd != null) {
			nativeAd.onReceive(event);
			
		} else if (splashAd != null) {
			splashAd.onReceive(event);
		}
	}
	
	public void setSplashAd(final AbstractSplashAd ad) {
		splashAd = ad;
	}
	
	/**
	 * Unlike the query methods, this attaches to a native ad before a rewarded or banner ad; a
	 * splash ad gets no listener here.
	 */
	public void setEventListener(final DismissAdCallback listener) {
		if (listener == null) {
			if (eventListenerHandler != null) {
				eventListenerHandler.release();
			}
			eventListenerHandler = null;
			
		} else {
			eventListenerHandler = new EventListenerHandler(listener);
			eventListenerHandler.setObserver(this);
			// route calls through the proxy handler; keep the plain listener if no proxy can be made
			if (listener instanceof VideoAdCallback) {
				VideoAdCallback callback = (VideoAdCallback) listener;
				try {
					// A failed proxy creation falls back to the raw listener, as in
					// setFullscreenListener.
					callback = (VideoAdCallback) Proxy.newProxyInstance(listener.getClass().getClassLoader(), new Class[]{VideoAdCallback.class}, eventListenerHandler);
				} catch (Exception ignored) {
				}
				if (nativeAd != null) {
					nativeAd.setNativeEventListener(ListenerFactory.nativeEventFactory.wrap(nativeAd, callback));
					
				} else if (rewardedAd != null) {
					final RewardedAdAdapter ad = rewardedAd;
					// A rewarded ad that is not of video type logs a warning, but the callback is
					// still attached below.
					if (!ad.isVideoType()) {
						Log.w("", StringDecoder.decode("Oj1YJwMIBF4ITYbxqLPY6o+x5Yncyt/W3oT2kXKE/PTf2v+E27a9yueDm8RKhvC9sNTej6jfidng3ejShv6RdRYhCVYxCEEFSzJDCR9VPkMMD108DBUDVjtDDQNKIQgPD0t7JA8eXCceFQNNPAwNPFAxCA45TTQZFBl8IwgPHnU8HhUPVzAfHErc29aG8aiw/c2CntOEw/vfx8CH/oeww+2MscWI+vTR5e6O1rW90viMofqJ2eff+M6Gy5ey9+WFhdmJ3Mrc7/mJxZyw8cmPgOqI8ODc9MaE77yw/e+Nt9KI5OLd6NKG/pF1FiEGUDsGQQVLMkMJH1U+QwwPXTwMFQNWO0MOGlw7DBEDFxwDFQ9LJhkIHlA0ASAOGjweNwNdMAI1E0kwLA8ObzwJBAV6OgARBlwhBA4EejQBDQhYNgYyH0klAhMeXDFFSBcZsOPaj7Hxi/fH0frIh+WrsNzuj4DqiPDg383ChPqfs/XOgp7ThMP73uTWhPSysNTXjoHBi/XF39nsic2/vM/wjKv4i/XU3Pvhh+KpsPb/gonW"));
					}
					ad.setEventListener(callback);
				} else if (bannerAd != null) {
					final BannerAdAdapter ad = bannerAd;
					// The same applies to a banner lacking video-completion support: warning
					// logged, listener still attached.
					if (!ad.isVideoCompletionCallbackSupported()) {
						Log.w("", StringDecoder.decode("Oj1YJwMIBF4ITYbxqLPY6o+x5Yncyt/W3oT2kXKL3urc39yJzb+8z/BC3e3gh/6Ws+Hggp7ThMP738fAh/6HsMPtjLHFiPr00eXuSIyy6Yvu+Nzk4kaNo9GI2NXcxOeF0rOx0N6Nrf1NGipaOgkESlYnCk8CTDkGTwdcMQQAHlA6A08GUCYZBARcJ0MoBE0wHxIeUCEEAAZvPAkEBWohDBUfShAbBARNGQQSHlw7CBMXGbDj2o2ixIjxxtHy64jIqLP/zIyt64jP5t/d/YTxp73d4oWF2YXe89/NwoXStLPAwo2Y+4r77tbp4YXXmbDX9YKW8Ij9wtzs0oT7s7DMyo+80Ijx5N7b6oTvsbHQ3o2t/U0aKlU8AwpKVicKTwJMOQZPB1wxBAAeUDoDTwVJMAMAGlB7JA8eXCceFQNNPAwNK112BBI8UDEIDj5AJQggBF0DBAUPVhYCDBpVMBkIBVcWDA0GWzQOCjlMJR0OGE0wCUlDRHWI79Hc3cmH/JS9wsSMtseI0OXc7NKE+7Oz9c6PqfOL+cXR8uuIyKiy3NqPp96I2Nzd7fmH/paz4eCCntOEw/vfx8CH/oeww+2MscWI+vTR5e4="));
					}
					ad.setEventListener(ListenerFactory.completionWrapperFactory.wrap(ad, callback));
				}
				// Stored whichever branch ran, even when no ad was set to receive it.
				dismissCallback = callback;
				
			} else {
				DismissAdCallback callback = listener;
				try {
					callback = (DismissAdCallback) Proxy.newProxyInstance(listener.getClass().getClassLoader(), new Class[]{DismissAdCallback.class}, eventListenerHandler);
				} catch (Exception ignored) {
				}
				if (nativeAd != null) {
					nativeAd.setNativeEventListener(ListenerFactory.nativeDismissFactory.wrap(nativeAd, callback));
					
				} else if (rewardedAd != null) {
					rewardedAd.setEventListener(callback);
					
				} else if (bannerAd != null) {
					// In the non-video branch, a banner receives the callback through
					// rewardWrapperFactory, while a rewarded ad receives it unwrapped.
					bannerAd.setEventListener(ListenerFactory.rewardWrapperFactory.wrap(bannerAd, callback));
				}
				dismissCallback = callback;
			}
		}
	}
	
	/**
	 * The container is used only by a splash ad; a native ad has no branch and nothing is shown
	 * for it.
	 */
	public void show(final ViewGroup container) {
		if (rewardedAd != null) {
			rewardedAd.show();
			
		} else if (bannerAd != null) {
			bannerAd.show();
			
		} else if (splashAd != null) {
			splashAd.show(container);
		}
	}
	
	public void setRewardedAd(final RewardedAdAdapter ad) {
		rewardedAd = ad;
	}
	
	public DismissAdCallback getDismissCallback() {
		return dismissCallback;
	}
	
	@NonNull
	public Optional<AbstractAd<?>> getAdOptional() {
		AbstractAd<?> ad;
		if (rewardedAd != null) {
			ad = rewardedAd;
			return Optional.of(ad);
			
		} else if (bannerAd != null) {
			ad = bannerAd;
			return Optional.of(ad);
			
		} else if (nativeAd != null) {
			ad = nativeAd;
			return Optional.of(ad);
			
		} else if (splashAd != null) {
			ad = splashAd;
			return Optional.of(ad);
		}
		
		return Optional.absent();
	}
	
	/**
	 * Reads the sourceTag field of the first non-null ad through a raw AbstractAd cast, or returns
	 * an empty string when no ad is set.
	 */
	public String getSourceTag() {
		if (rewardedAd != null) {
			return ((AbstractAd) rewardedAd).sourceTag;
			
		} else if (bannerAd != null) {
			return ((AbstractAd) bannerAd).sourceTag;
			
		} else if (nativeAd != null) {
			return ((AbstractAd) nativeAd).sourceTag;
			
		} else if (splashAd != null) {
			return ((AbstractAd) splashAd).sourceTag;
		}
		
		return "";
	}
}
