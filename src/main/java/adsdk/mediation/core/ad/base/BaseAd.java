package adsdk.mediation.core.ad.base;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import codec.text.core.decoder.StringDecoder;

import adsdk.mediation.core.resolve.data.AdResolveData;
import adsdk.mediation.core.ad.crawler.AdvertiserCrawler;

import jalrito.wslo.deassof.Api;

import java.util.HashSet;
import java.util.Set;

import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;

/**
 * 封装了广告的基本属性.
 *
 * @param <Parmeter> 对应的 adParameter 类型
 * @see AdParameter 广告属性参数
 */
public abstract class BaseAd<Parmeter extends AdParameter> {
    public Long mExpireTime;
    public Long mTimestamp;
    public Parmeter mBaseAdParameter;
    public AdResolveData mResolveAdData;
    public String sampleClassName;
    public String sourceTag;
    public String SessionId;
    public String sourceTypeTag;

    public Set<String> mImpressionTrackers = new HashSet<>();
    public Set<String> mClickTrackers = new HashSet<>();

    @NonNull
    public Optional<Integer> eCPM() {
        return mBaseAdParameter != null ? Optional.of(mBaseAdParameter.ecpm) : Optional.<Integer>absent();
    }

    @NonNull
    public Optional<String> getAdPositionId() {
        return mBaseAdParameter != null ? Optional.fromNullable(mBaseAdParameter.adPositionId) : Optional.<String>absent();
    }

    /**
     * 请求策略拦截该广告来源时, 视为已过期
     */
    @CallSuper
    public boolean isExpired() {
        return AdStrategyVerifier.getInstance().shouldInterceptAdRequest(sourceTag)
                || adsdk.mediation.core.strategy.AdRequestLimiter.getInstance(Api.getContext()).isLimited(sourceTag,StringDecoder.decode(""));
    }

    /**
     * 广告物料有效期
     */
    public abstract long getExpiredTime();

    /**
     * 该广告是否有效
     */
    public abstract boolean isValidAd();

    /**
     * 成本
     */
    public int getCost() {
        return 0;
    }

    /**
     * 解析之后广告的标题
     */
    @NonNull
    public Optional<String> getAdTitle() {
        Optional<AdResolveData> resolveAdDataOptional = getResolveAdDataOptional();
        return resolveAdDataOptional.isPresent() ? Optional.fromNullable(resolveAdDataOptional.get().title) : Optional.<String>absent();
    }

    /**
     * 获取 App 图标
     */
    @NonNull
    public Optional<String> getAppIconUrl() {
        return Optional.absent();
    }

    /**
     * 获取 App 名
     */
    @NonNull
    public Optional<String> getAppName() {
        return Optional.absent();
    }

    /**
     * 广告的包名
     */
    @NonNull
    public Optional<String> getAppPackageName() {
        return Optional.absent();
    }

    public int getInteractionType() {
        return -1;
    }

    public String getPlacementId() {
        return "";
    }

    public String getSampleClassName() {
        return "";
    }

    @Deprecated
    @Nullable public AdResolveData getResolveAdData() {
        return getResolveAdDataOptional().orNull();
    }

    @NonNull
    public Optional<AdResolveData> getResolveAdDataOptional() {
        if (mResolveAdData == null) {
            Optional<AdResolveData> optional = getAdvertiserCrawler().safeCrawl(this);
            if (optional.isPresent()) {
                AdResolveData adResolveData = optional.get();

                if (mBaseAdParameter != null) {
                    mBaseAdParameter.adTitle = adResolveData.title;
                    mBaseAdParameter.appName = adResolveData.appName;
                    mBaseAdParameter.adPackageName = adResolveData.packageName;
                }

                mResolveAdData = adResolveData;
            }

        }
        return Optional.fromNullable(mResolveAdData);
    }

    @NonNull
    public AdvertiserCrawler<?> getAdvertiserCrawler() {
        return AdvertiserCrawler.EMPTY;
    }
}
