package adsdk.core.sdk.ads.crawler;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import adsdk.core.sdk.ads.base.AbstractAd;
import adsdk.core.sdk.creative.model.Creative;
import adsdk.core.sdk.provider.AdProvider;
import adsdk.core.sdk.stats.EventLog;

import toolkit.text.codec.core.StringCodec;

import java.lang.reflect.Field;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class Crawler<T> {
	public final static String TAG = StringCodec.decode("");

	@NonNull
	public final AdProvider<T> thirdPartyAdProvider;

	public Crawler(@NonNull AdProvider<T> thirdPartyAdProvider) {
		this.thirdPartyAdProvider = thirdPartyAdProvider;
	}

	@CheckResult
	@NonNull
	public abstract Optional<Creative> crawl(@NonNull T target) throws CrawlException;

	@NonNull
	public final static Crawler<?> EMPTY = new Crawler<Object>(Optional::absent) {
		@NonNull
		@Override
		public final Optional<Creative> crawl(@NonNull Object target) {
			return Optional.<Creative>absent();
		}
	};

	@CheckResult
	@NonNull
	public final Optional<Creative> safeCrawl(@NonNull final AbstractAd<?> ad) {
		Optional<Creative> creativeOpt = null;
		try {
			Optional<T> targetOpt = thirdPartyAdProvider.provide();
			if (targetOpt.isPresent()) {
				creativeOpt = crawl(targetOpt.get());
				if (creativeOpt.isPresent()) {
					crawlingSucceed(ad, creativeOpt.get());
				} else {
					throw new Exception(StringCodec.decode(""));
				}
			} else {

				throw new Exception(StringCodec.decode(""));
			}
		} catch (Throwable t) {
			crawlingFailed(ad, t);
			return Optional.absent();
		}

		return creativeOpt;
	}

	@NonNull
	public Optional<CrawlResult> thirdPartyLibrary() {
		return Optional.absent();
	}

	private void crawlingFailed(@NonNull final AbstractAd<?> ad, @NonNull final Throwable t) {
		//记录日志
		String adClass = ad.getClass().getName();
		String adType = ad.sourceTypeTag;
		String placementId = ad.getPlacementId();
		String adOrder = ad.getAdPositionId().orNull();
		String thirdPartyCrawlResult = thirdPartyLibrary().transform(CrawlResult::toString).orNull();
		//上传日志
		//adClass,adType,adOrder,placementId,thirdPartyCrawlResult
		EventLog eventLog = new EventLog();
		eventLog.setCategory(StringCodec.decode(""));
		eventLog.setAction(StringCodec.decode(""));
		eventLog.setAdOrder(adOrder);
		eventLog.setPlacementId(placementId);
		eventLog.setAdType(adType);
		eventLog.setAdClass(adClass);
		eventLog.setThirdPartyResult(thirdPartyCrawlResult);
		eventLog.setErrorMessage(t.getMessage());
		eventLog.build().send();
	}

	private void crawlingSucceed(@NonNull final AbstractAd<?> ad, @NonNull final Creative creative) {
		//日志记录
		String adClass = ad.getClass().getName();
		String adType = ad.sourceTypeTag;
		String placementId = ad.getPlacementId();
		String adOrder = ad.getAdPositionId().orNull();
		String thirdPartyCrawlResult = thirdPartyLibrary().transform(CrawlResult::toString).orNull();

		//上传日志
		//adClass,adType,adOrder,placementId,thirdPartyCrawlResult
		if (Strings.isNullOrEmpty(creative.content)) {
			EventLog eventLog = new EventLog();
			eventLog.setCategory(StringCodec.decode(""));
			eventLog.setAction(StringCodec.decode(""));
			eventLog.setAdOrder(adOrder);
			eventLog.setPlacementId(placementId);
			eventLog.setAdType(adType);
			eventLog.setAdClass(adClass);
			eventLog.setThirdPartyResult(thirdPartyCrawlResult);
			eventLog.build().send();
		}
	}

	public static class CrawlResult {
		public @Nullable
		String error;
		public @Nullable
		String result;

		public void setError(@Nullable String error) {
			this.error = error;
		}

		public void setResult(@Nullable String result) {
			this.result = result;
		}

		@NonNull
		@Override
		public String toString() {
			MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(StringCodec.decode(""));
			toStringHelper.add(StringCodec.decode(""), error);
			toStringHelper.add(StringCodec.decode(""), result);
			return toStringHelper.toString();
		}
	}

	@NonNull
	public static <T> Optional<T> getDeclaredFieldInstance(final @Nullable Class<?> typeCls, final @Nullable Object target, final @NonNull String fieldName, final @NonNull Class<T> fieldCls) {
		if (typeCls == null)
			return Optional.absent();
		try {
			Field queryStringInfo = typeCls.getDeclaredField(fieldName);
			queryStringInfo.setAccessible(true);
			return Optional.fromNullable(fieldCls.cast(queryStringInfo.get(target)));
		} catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
			return Optional.absent();
		}
	}

	@NonNull
	public static <T> Optional<Class<? super T>> superclassOf(final @Nullable Class<T> typeCls) {
		if (typeCls == null)
			return Optional.absent();
		return Optional.fromNullable(typeCls.getSuperclass());
	}
}
